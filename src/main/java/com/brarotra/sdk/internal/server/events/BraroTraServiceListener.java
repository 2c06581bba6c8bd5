/*
 * Routes results broadcast by BraroTraService to callbacks kept in a table keyed by request id.
 * One shared instance is created lazily and registered with the service as its receiver. Callers
 * get an id from register and send it with their request, and onReceive later finds the callback
 * by the response's requestId. register and onReceive both use the table, so both lock on it.
 * Progress results leave the entry in place, while success, error and cancel results remove it.
 */
package com.brarotra.sdk.internal.server.events;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brarotra.sdk.common.server.BraroTraService;
import com.brarotra.sdk.internal.util.IntentValidator;
import com.brarotra.sdk.internal.util.Logger;
import com.brarotra.sdk.internal.server.request.RequestStatus;
import com.brarotra.sdk.internal.server.response.BaseResponse;
import com.brarotra.sdk.internal.server.response.impl.ErrorResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Receives request results broadcast by BraroTraService and hands each one to the callback
 * registered under its request id.
 */
public class BraroTraServiceListener extends BroadcastReceiver {

    /**
     * Holds one callback per request id; every read and write happens while synchronized on this
     * map.
     */
    private final Map<Integer, ResponseCallback> requests;
    /**
     * Volatile so that the double-checked lazy creation in getInstance publishes a fully built
     * object to other threads.
     */
    private static volatile BraroTraServiceListener instance = null;
    private Integer nextRequestId;

    public BraroTraServiceListener() {
        requests = new HashMap<Integer, ResponseCallback>();
        nextRequestId = 0;
    }

    /**
     * Only the first call creates the instance and registers it with BraroTraService, using that
     * call's context; later contexts are ignored.
     */
    public static BraroTraServiceListener getInstance(Context context) {
        BraroTraServiceListener local = instance;
        if (local == null) {
            synchronized (BraroTraServiceListener.class) {
                local = instance;
                if (local == null) {
                    instance = local = new BraroTraServiceListener();
                    BraroTraService.addServerListener(context, instance);
                }
            }
        }
        return local;
    }

    /**
     * Returns the id the callback was stored under and then advances the counter, so the first
     * call returns 0, the next 1, and so on.
     */
    public int register(ResponseCallback callback) {
        synchronized (requests) {
            requests.put(nextRequestId, callback);
            return nextRequestId++;
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (!IntentValidator.isValid(context, intent)) return;
        final Bundle bundle = intent.getExtras();
        if (bundle != null) {
            final Object statusObj = bundle.get(BraroTraService.EXTRA_STATUS);
            final Bundle responseBundle = bundle.getBundle(BraroTraService.EXTRA_RESPONSE);
            final BaseResponse response = responseBundle.getParcelable(BraroTraService.EXTRA_RESPONSE);
            // The instanceof test also rejects a null status, so any broadcast without a
            // RequestStatus is ignored.
            if (response != null && statusObj != null && statusObj instanceof RequestStatus) {
                final RequestStatus status = (RequestStatus)statusObj;
                synchronized (requests) {
                    // Looked up under the lock, like every register and remove.
                    final ResponseCallback callback = requests.get(response.requestId);
                    // remove the request if onSuccess, onError or onCanceled were sent
                    boolean shouldRemove = true;
                    if (callback != null) {
                        try {
                            switch (status) {
                                case REQUEST_SUCCESS:
                                    callback.onSuccess(response);
                                    break;
                                case REQUEST_PROGRESS:
                                    callback.onProgress(response);
                                    // Keeping the entry lets the later success, error or cancel
                                    // for the same id reach this callback.
                                    shouldRemove = false;
                                    break;
                                case REQUEST_ERROR:
                                    callback.onError(response);
                                    break;
                                case REQUEST_CANCELED:
                                    callback.onCanceled();
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Logger.log("BraroTraServiceListener error response cast");
                            callback.onError(new ErrorResponse("", response.requestId, 0));
                        }
                    }
                    if (shouldRemove) requests.remove(response.requestId);
                }
            }
        }
    }
}
