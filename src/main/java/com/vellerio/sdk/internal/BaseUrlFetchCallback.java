package com.vellerio.sdk.internal;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Receives the direct link's answer, the base url as plain text: stores it, then applies it to the
 * configuration on the SDK's queue, after the start-up task that is still running there.
 */
public final class BaseUrlFetchCallback implements Callback {
    private final ConfigStore configStore;

    public BaseUrlFetchCallback(ConfigStore configStore) {
        this.configStore = configStore;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // On failure the stored url and the current configuration stay as they were.
        SdkLog.warn("Unable to fetch base url: ", e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The body is read whole and trimmed, so a trailing newline or spaces never end up in the
        // stored url.
        final String baseUrl = response.body().string().trim();
        // Closing releases the connection. The status code is still readable afterwards.
        response.close();
        // Only an absolute http or https url passes. Anything else, such as an HTML error page,
        // leaves the current url in place.
        if (!response.isSuccessful() || !(baseUrl.startsWith("http://") || baseUrl.startsWith("https://"))) {
            SdkLog.warn("Unable to fetch base url: HTTP ", response.code());
            return;
        }
        // Stored before the queued block runs, so the next start within refreshInterval can use it
        // even if the process ends first.
        configStore.storeBaseUrl(baseUrl);
        SdkCore.enqueueBlock(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // Mask 8063 replaces only baseUrl.
                SdkCore.setConfig(SdkConfiguration.copy$default(SdkCore.getConfig(), null, 0, false, null, null, null, null, baseUrl, null, false, false, 0, 0, 8063));
                SdkLog.debug("Fetched base url: ", baseUrl);
                return Unit.INSTANCE;
            }
        });
    }
}
