/*
 * Queued step that installs the captured keywords into the shared configuration when they are
 * non-empty; null or empty keywords only log an error.
 */
package com.vellerio.sdk.internal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class KeywordsOverrideTask extends Lambda implements Function0 {
    final KeywordsOverride keywordsTask;

    KeywordsOverrideTask(KeywordsOverride keywordsOverride) {
        super(0);
        this.keywordsTask = keywordsOverride;
    }

    @Override
    public final Object invoke() {
        CharSequence keywords = this.keywordsTask.keywords;
        if (keywords != null && keywords.length() != 0) {
            // Mask 8183 is 8191 minus 8, so keywords is the single field taken from the arguments.
            SdkCore.setConfig(SdkConfiguration.copy$default(SdkCore.getConfig(), null, 0, false, this.keywordsTask.keywords, null, null, null, null, null, false, false, 0, 0, 8183));
            SdkLog.debugMessage("New keywords: " + this.keywordsTask.keywords);
        } else {
            SdkLog.errorMessage("Unable to override keywords");
        }
        return Unit.INSTANCE;
    }
}
