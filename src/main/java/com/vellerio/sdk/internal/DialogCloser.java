package com.vellerio.sdk.internal;

import android.app.Dialog;

public final class DialogCloser extends FunctionBlock implements ActionBlock {

    final Dialog dialog;

    public DialogCloser(Dialog dialog) {
        super(0);
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        // Dismissing runs any OnDismissListener registered on the dialog.
        this.dialog.dismiss();
        return Unit.INSTANCE;
    }
}
