/*
 * HTTP methods a request can use; POST is the only one.
 */
package com.brarotra.sdk.internal.server.request;

public enum HttpMethod {
    POST
}
