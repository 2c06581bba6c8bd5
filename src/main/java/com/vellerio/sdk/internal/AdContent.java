package com.vellerio.sdk.internal;

/**
 * Ad content delivered inline with the request, instead of loaded from its url.
 */
public interface AdContent {
}
