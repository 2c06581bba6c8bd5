/*
 * Disconnects the shared Google API client through reflection, but only when a client exists and
 * reports itself connected; otherwise it does nothing.
 */
package com.vellerio.sdk.internal

internal object GoogleApiDisconnector : () -> Unit {
    override fun invoke() {
        val client = GoogleApiHolder.getSharedClient()
        val isConnected = client?.let {
            it.googleApiClientClass.getMethod("isConnected").invoke(it.instance) as Boolean
        } ?: false

        if (isConnected) {
            GoogleApiHolder.getSharedClient()?.let {
                it.googleApiClientClass.getMethod("disconnect").invoke(it.instance)
            }
        }
    }
}
