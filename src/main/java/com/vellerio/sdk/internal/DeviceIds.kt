/*
 * Supplies two device identifiers: a random UUID stored in the default shared preferences, and the
 * Google advertising ID read by reflection. The UUID is created on the first request and reused
 * after that. Both lookups catch any Throwable, log a warning and return null, so callers must
 * handle a missing ID.
 */
package com.vellerio.sdk.internal

import android.content.Context
import android.preference.PreferenceManager
import java.util.UUID

class DeviceIds {
    companion object {
        private const val prefKey = "vellerio_sdk_uuid"

        @JvmStatic fun getUuid(context: Context): String? {
            return fetchOrCreateUuid(context)
        }

        @JvmStatic fun getAdvertisingId(context: Context): String? {
            return fetchAdvertisingId(context)
        }

        private fun fetchAdvertisingId(context: Context): String? {
            return try {
                val advertisingIdClient = Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient")
                // getAdvertisingIdInfo is a static method, hence the null receiver.
                val advertisingIdInfo = advertisingIdClient.getMethod("getAdvertisingIdInfo", Context::class.java).invoke(null, context)
                val infoClass = Class.forName(
                    "com.google.android.gms.ads.identifier.AdvertisingIdClient\$Info")
                infoClass.getMethod("getId").invoke(advertisingIdInfo) as String
            }catch(ex: Throwable) {
                SdkLog.warn("Failed to get advertisingId", ex)
                null
            }
        }

        private fun fetchOrCreateUuid(context: Context): String? {
            return try {
                val pref = PreferenceManager.getDefaultSharedPreferences(context)
                // Once stored, this value is returned on every later call, so the ID stays the
                // same across launches.
                if (pref.contains(prefKey)) {
                    pref.getString(prefKey, "")
                } else {
                    val uuid = UUID.randomUUID().toString()
                    // apply writes in the background, but the new UUID is returned at once, so the
                    // caller does not wait for the write.
                    pref.edit().putString(prefKey, uuid).apply()
                    uuid
                }
            }catch(ex: Throwable) {
                SdkLog.warn("Failed to get uuid", ex)
                null
            }
        }
    }

    /**
     * Volatile, so a value written on one thread is seen by reads on other threads.
     */
    @Volatile @JvmField var cachedUuid: String? = null
    @Volatile @JvmField var cachedAdvertisingId: String? = null
}
