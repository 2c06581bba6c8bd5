/*
 * Function0 form of a dialog dismiss, usable wherever a block is expected. Invoking it dismisses
 * the held dialog.
 */
package com.vellerio.sdk.internal;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DialogCloser extends Lambda implements Function0 {

    final Dialog dialog;

    public DialogCloser(Dialog dialog) {
        super(0);
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        this.dialog.dismiss();
        return Unit.INSTANCE;
    }
}
