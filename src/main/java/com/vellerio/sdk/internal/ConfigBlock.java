/*
 * Supplies AdLoader's lazy countdown delay: it returns the countDownTime from SdkCore's current
 * configuration when invoked.
 */
package com.vellerio.sdk.internal;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ConfigBlock extends Lambda implements Function0 {

    public static final ConfigBlock INSTANCE = new ConfigBlock();

    ConfigBlock() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return SdkCore.getConfig().countDownTime;
    }
}
