/*
 * The outcome a request reports with each result broadcast.
 */
package com.brarotra.sdk.internal.server.request;

public enum RequestStatus {
    REQUEST_SUCCESS, REQUEST_PROGRESS, REQUEST_ERROR, REQUEST_CANCELED
}
