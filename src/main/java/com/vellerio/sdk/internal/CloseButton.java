package com.vellerio.sdk.internal;

import android.content.Context;
import android.graphics.Color;
import android.widget.Button;

/**
 * The button that closes the ad dialog, shown when the count-down has run out.
 */
public final class CloseButton extends Button {

    public CloseButton(Context context) {
        super(context);
        setText("Close");
        setTextColor(Color.WHITE);
        // Alpha 200 of 255 leaves the dark background slightly see-through over the ad.
        setBackgroundColor(Color.argb(200, 40, 40, 40));
    }
}
