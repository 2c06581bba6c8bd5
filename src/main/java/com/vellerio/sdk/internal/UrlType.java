/*
 * Kinds of url outcome a UrlResult can carry.
 */
package com.vellerio.sdk.internal;

public enum UrlType {
    normal,
    intent,
    rejected,
    ignoredFallback,
    fallback,
    unknown,
    validateIntentAction
}
