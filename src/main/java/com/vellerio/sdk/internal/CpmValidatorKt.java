/*
 * Checks that a cpm string is present and parses as a double, logging an error and returning false
 * otherwise; "1.5" passes, while null, "" and "abc" fail.
 */
package com.vellerio.sdk.internal;

public final class CpmValidatorKt {

    public static final boolean isValidCpm(String cpm) {
        boolean result;
        if (cpm == null || cpm.length() == 0) {
            SdkLog.errorMessage("Missing param: cpm");
            result = false;
        } else {
            try {
                Double.parseDouble(cpm);
                result = true;
            } catch (Throwable error) {
                SdkLog.errorMessage("Unable to parse cpm param, please validate it");
                result = false;
            }
        }
        return result;
    }
}
