package com.brarotra.sdk.internal.server.events;

import com.brarotra.sdk.internal.server.response.BaseResponse;

/**
 * What a request registered with BraroTraServiceListener reports: progress any number of times,
 * then one of success, error or cancel.
 */
public interface ResponseCallback {

    void onSuccess(BaseResponse response);

    void onProgress(BaseResponse response);

    void onError(BaseResponse response);

    /**
     * Takes no response, because a canceled request's response holds only its requestId.
     */
    void onCanceled();
}
