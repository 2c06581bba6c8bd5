/*
 * Function0 that runs GoogleApiHolder.connect with the held context. Invoking it blocks as long as
 * connect waits on its latch, up to 2000 ms.
 */
package com.vellerio.sdk.internal;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SafetyNetCheckTask extends Lambda implements Function0 {

    final GoogleApiHolder tool;
    final Context context;

    public SafetyNetCheckTask(GoogleApiHolder tool, Context context) {
        super(0);
        this.tool = tool;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        GoogleApiHolder.connect(this.tool, this.context);
        return Unit.INSTANCE;
    }
}
