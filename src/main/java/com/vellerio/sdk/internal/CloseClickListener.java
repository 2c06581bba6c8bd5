/*
 * Dismisses the given dialog when the view it is attached to is clicked.
 */
package com.vellerio.sdk.internal;

import android.app.Dialog;
import android.view.View;

public final class CloseClickListener implements View.OnClickListener {

    final Dialog dialog;

    public CloseClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
