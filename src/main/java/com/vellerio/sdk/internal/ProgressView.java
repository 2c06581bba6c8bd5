package com.vellerio.sdk.internal;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

/**
 * The count-down shown before the close button: value is the time left in milliseconds, shown in
 * whole seconds.
 */
public final class ProgressView extends TextView {
    private int value;

    public ProgressView(Context context) {
        super(context);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.argb(200, 40, 40, 40));
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
        // (value + 999) / 1000 rounds up: 1500 ms shows 2, 1000 shows 1, 1 shows 1 and 0 shows 0.
        setText(String.valueOf((value + 999) / 1000));
    }
}
