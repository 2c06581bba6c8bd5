/*
 * Queued step that checks the captured CPM and, if it is valid, installs it into the shared
 * configuration; otherwise it logs an error and leaves the configuration unchanged.
 */
package com.vellerio.sdk.internal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CpmOverrideTask extends Lambda implements Function0 {
    final CpmOverride cpmTask;

    CpmOverrideTask(CpmOverride cpmOverride) {
        super(0);
        this.cpmTask = cpmOverride;
    }

    @Override
    public final Object invoke() {
        if (CpmValidatorKt.isValidCpm(this.cpmTask.cpm)) {
            // Mask 8175 is all thirteen bits (8191) minus 16, so cpm is the only field taken from
            // the arguments.
            SdkCore.setConfig(SdkConfiguration.copy$default(SdkCore.getConfig(), null, 0, false, null, this.cpmTask.cpm, null, null, null, null, false, false, 0, 0, 8175));
            SdkLog.debugMessage("New CPM value: " + this.cpmTask.cpm);
        } else {
            SdkLog.errorMessage("Unable to override CPM value");
        }
        return Unit.INSTANCE;
    }
}
