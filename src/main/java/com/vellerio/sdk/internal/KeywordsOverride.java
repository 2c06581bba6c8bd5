/*
 * Captures a keywords string and, when invoked, queues a KeywordsOverrideTask so the configuration
 * is updated later on the SDK's block queue.
 */
package com.vellerio.sdk.internal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class KeywordsOverride extends Lambda implements Function0 {
    final String keywords;

    public KeywordsOverride(String keywords) {
        super(0);
        this.keywords = keywords;
    }

    @Override
    public final Object invoke() {
        SdkCore.enqueueBlock(new KeywordsOverrideTask(this));
        return Unit.INSTANCE;
    }
}
