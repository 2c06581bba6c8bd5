/*
 * Sends each request's status and response as a broadcast that only this app receives, and lets
 * receivers subscribe to those broadcasts. BaseRequest owns one instance and calls register after
 * it sets the status and response fields. addServerListener registers a receiver on the
 * application context, filtered by ACTION_RESPONSE.
 */
package com.brarotra.sdk.common.server;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import com.brarotra.sdk.internal.server.request.BaseRequest;

/**
 * Delivers request results: each register call broadcasts the request's current status and
 * response, within this app, to the receivers added with addServerListener.
 */
public class BraroTraService {

    public static final String ACTION_RESPONSE = "com.brarotra.sdk.RESPONSE";
    public static final String EXTRA_STATUS = "com.brarotra.sdk.EXTRA_STATUS";
    public static final String EXTRA_RESPONSE = "com.brarotra.sdk.EXTRA_RESPONSE";

    private final Context context;

    public BraroTraService(Context context) {
        // The application context outlives any activity, so holding it does not keep a screen
        // alive.
        this.context = context.getApplicationContext();
    }

    public static void addServerListener(Context context, BroadcastReceiver receiver) {
        IntentFilter filter = new IntentFilter(ACTION_RESPONSE);
        // From TIRAMISU onwards the export flag can be passed; RECEIVER_NOT_EXPORTED limits
        // delivery to broadcasts sent by this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.getApplicationContext().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.getApplicationContext().registerReceiver(receiver, filter);
        }
    }

    public void register(BaseRequest<?> request) {
        Bundle responseBundle = new Bundle();
        // The response is nested in its own Bundle, so a receiver first reads
        // getBundleExtra(EXTRA_RESPONSE) and then getParcelable(EXTRA_RESPONSE) from that Bundle.
        responseBundle.putParcelable(EXTRA_RESPONSE, request.response);
        Intent intent = new Intent(ACTION_RESPONSE);
        // setPackage restricts delivery to this app's receivers.
        intent.setPackage(context.getPackageName());
        // The enum status goes through the Serializable overload of putExtra.
        intent.putExtra(EXTRA_STATUS, request.status);
        intent.putExtra(EXTRA_RESPONSE, responseBundle);
        context.sendBroadcast(intent);
    }
}
