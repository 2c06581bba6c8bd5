/*
 * Base for requests that report their outcome through BraroTraService broadcasts. A subclass
 * implements execute, sets response and status, and then calls serviceListener.register(this).
 * handleError and cancel follow the same steps for failure and cancellation. Each request builds
 * its own BraroTraService from the request context.
 */
package com.brarotra.sdk.internal.server.request;

import android.content.Context;
import android.os.Parcelable;

import com.brarotra.sdk.common.server.BraroTraService;
import com.brarotra.sdk.internal.server.response.BaseResponse;
import com.brarotra.sdk.internal.server.response.impl.ErrorResponse;

/**
 * A request with its data. requestId is the id BraroTraServiceListener.register gave the caller;
 * each serviceListener.register(this) delivers the current status and response to that callback.
 */
public abstract class BaseRequest<D extends Parcelable> {

    protected final RequestContext requestContext;
    protected final D data;
    protected final int requestId;
    /**
     * Public because BraroTraService.register reads it directly from the request.
     */
    public BaseResponse response;
    public RequestStatus status;
    protected final BraroTraService serviceListener;

    public BaseRequest(RequestContext requestContext, D data, int requestId) {
        this.requestContext = requestContext;
        this.data = data;
        this.requestId = requestId;
        this.serviceListener = new BraroTraService(requestContext.context);
    }

    public Context getContext() {
        return requestContext.context;
    }

    protected void handleError(String message, int status) {
        // status is passed through unchanged, whether it is an HTTP code or 0 when there was none.
        response = new ErrorResponse(message, requestId, status);
        this.status = RequestStatus.REQUEST_ERROR;
        serviceListener.register(this);
    }

    public abstract void execute();

    public void cancel() {
        // A cancellation carries an empty message and only the requestId.
        response = new BaseResponse("", requestId);
        status = RequestStatus.REQUEST_CANCELED;
        serviceListener.register(this);
    }
}
