package com.vellerio.sdk.internal;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the base url fetched from the direct link ("base_url") and when it was fetched
 * ("base_url_fetch_date"), so a start within refreshInterval uses the stored one.
 */
public final class ConfigStore {
    public static final ConfigStoreCompanion Companion = new ConfigStoreCompanion((byte) 0);
    /** 24 hours, in milliseconds. */
    public static final long refreshInterval = 24L * 60 * 60 * 1000;

    final SharedPreferences preferences;

    public ConfigStore(Context context) {
        // MODE_PRIVATE keeps the preferences file readable only by this app.
        this.preferences = context.getSharedPreferences("vellerio_sdk_config", Context.MODE_PRIVATE);
    }

    /**
     * The configuration the SDK started with, bundled settings merged: where the direct link is,
     * and the base url to use until one has been fetched.
     */
    public static SdkConfiguration getDefaults() {
        // Throws, like SdkCore.getConfig, while no configuration has been set.
        return SdkCore.getConfig();
    }

    /**
     * Both keys go in one edit, so the date always belongs to the stored url. apply returns at
     * once and writes to disk in the background.
     */
    final void storeBaseUrl(String baseUrl) {
        preferences.edit().putString("base_url", baseUrl).putLong("base_url_fetch_date", System.currentTimeMillis()).apply();
    }
}
