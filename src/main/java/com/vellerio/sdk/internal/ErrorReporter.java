/*
 * Shares one bounded log buffer across the whole process through a singleton. report appends under
 * the instance lock. flush checks two volatile flags and then hands send to the SDK queue. send
 * drains the buffer under the same lock and posts the batch asynchronously. reset clears the
 * buffer and both flags, so start and enableRemoteLogging must be called again after it.
 */
package com.vellerio.sdk.internal;

import android.app.Application;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Queues every line the SDK logs (the newest maxLines) and, once remote logging is on and the SDK
 * has started, sends them to the ad server (POST baseUrl/log, one line each) on flush. A flush runs
 * on the SDK's queue, after the start-up task that applies the base url.
 */
public final class ErrorReporter {
    public static final ErrorReporter INSTANCE = new ErrorReporter();
    /**
     * When the 201st line arrives, the oldest is dropped, so at most 200 lines are held.
     */
    private static final int maxLines = 200;
    /**
     * Indexed by priority & 7, which keeps any int in range: Android priorities 2 to 7 map to V,
     * D, I, W, E and A, for example 6 gives 'E', and 9 & 7 = 1 gives 'V'.
     */
    private static final char[] LEVELS = {'V', 'V', 'V', 'D', 'I', 'W', 'E', 'A'};

    private final List<String> lines = new ArrayList<String>();
    private volatile boolean remoteLogging;
    private volatile boolean started;
    /**
     * Stays "" until init, so earlier lines read like "I/: text".
     */
    private String packageName = "";

    private ErrorReporter() {
    }

    public void init(Application application) {
        packageName = application.getPackageName();
    }

    public void start() {
        started = true;
    }

    public void enableRemoteLogging() {
        remoteLogging = true;
        flush();
    }

    public synchronized void report(int priority, Object[] args) {
        // For example priority 5, package "pkg" and args {"n=", 3} give "W/pkg: n=3".
        lines.add(LEVELS[priority & 7] + "/" + packageName + ": " + LogFormatter.format(args));
        if (lines.size() > maxLines) {
            lines.remove(0);
        }
    }

    public void flush() {
        if (!remoteLogging || !started) {
            return;
        }
        SdkCore.enqueueBlock(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                send();
                return Unit.INSTANCE;
            }
        });
    }

    private void send() {
        StringBuilder body = new StringBuilder();
        // Copying and clearing under one lock puts each concurrent report into either this batch
        // or the next, never both.
        synchronized (this) {
            for (String line : lines) {
                // Newlines inside an entry, such as from a stack trace, become spaces, so each
                // entry is exactly one body line.
                body.append(line.replace('\n', ' ')).append('\n');
            }
            lines.clear();
        }
        // An empty buffer sends no request.
        if (body.length() == 0) {
            return;
        }
        Request request = new Request.Builder().url(SdkCore.getConfig().baseUrl + "/log")
                .post(RequestBody.create(body.toString(), MediaType.get("text/plain; charset=utf-8"))).build();
        new HttpClientBuilder().defaults().build().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The batch was already cleared, so lines from a failed send are lost.
                android.util.Log.w("VelleRioSDK", "Unable to send log lines: " + e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The body is ignored; closing releases the connection.
                response.close();
            }
        });
    }

    public synchronized void reset() {
        lines.clear();
        remoteLogging = false;
        started = false;
    }
}
