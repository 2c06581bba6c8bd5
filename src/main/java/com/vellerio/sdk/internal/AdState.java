/*
 * The loader's lifecycle: empty, then loading, then ready. Failure and disposal return it to
 * empty.
 */
package com.vellerio.sdk.internal;

public enum AdState {
    empty,
    loading,
    ready
}
