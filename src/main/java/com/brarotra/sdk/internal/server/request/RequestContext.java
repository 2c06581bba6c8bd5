package com.brarotra.sdk.internal.server.request;

import android.content.Context;

/**
 * What a request runs with: the app's context.
 */
public class RequestContext {

    public final Context context;

    public RequestContext(Context context) {
        // Keeps the application context, so a request never holds an activity.
        this.context = context.getApplicationContext();
    }
}
