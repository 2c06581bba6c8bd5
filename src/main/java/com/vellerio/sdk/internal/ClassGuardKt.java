/*
 * Runs a block only when Class.forName can load each class named by the given GmsApi entries. The
 * first missing class is logged as a warning and the block is skipped. Anything the block throws
 * is caught and logged, never rethrown.
 */
package com.vellerio.sdk.internal;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ClassGuardKt {

    public static final void runIfClassesPresent(String blockName, GmsApi[] classEnum, Function0 block) {
        Intrinsics.checkParameterIsNotNull(blockName, "blockName");
        Intrinsics.checkParameterIsNotNull(classEnum, "classEnum");
        Intrinsics.checkParameterIsNotNull(block, "block");
        for (GmsApi api : classEnum) {
            try {
                Class.forName(api.className);
            } catch (ClassNotFoundException e) {
                String className = api.className;
                SdkLog.warn("Class ", className, " not present, block " + blockName + " skipped over.");
                return;
            }
        }
        try {
            block.invoke();
        } catch (IncompatibleClassChangeError e) {
            SdkLog.warnMessage("Incompatible Play Services version");
        } catch (Throwable error) {
            SdkLog.error("Unable to execute block", error);
        }
    }
}
