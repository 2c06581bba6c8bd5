/*
 * Starts a SafetyNet attest call entirely through reflection, so Play services classes are looked
 * up by name at run time. It passes the owning GoogleApiHolder's client and a fresh nonce to
 * attest. It then attaches a proxied ResultCallback to the returned pending result, and that
 * callback hands the outcome to JwsResultHandler.
 */
package com.vellerio.sdk.internal

import java.lang.reflect.Proxy
import java.security.SecureRandom

internal class AttestInvoker(@JvmField val owner: GoogleApiHolder) : () -> Unit {
    override fun invoke() {
        val safetyNet = SafetyNetApiHolder()
        // Throws if the holder has no client yet, so the client must be set before invoke runs.
        val client = GoogleApiHolder.getApiClient(owner)!!
        val method = (safetyNet.safetyNetApiClass)
            .getMethod("attest", Class.forName("com.google.android.gms.common.api.GoogleApiClient"), ByteArrayType.byteArrayClass)

        // 16 random bytes serve as the nonce, so no response can be replayed or made in advance.
        val pendingResult = method.invoke(safetyNet.safetyNetApi, client.instance,
            ByteArray(16).also { SecureRandom().nextBytes(it) })

        val resultBinding = GmsResultBinding(pendingResult!!)

        val attestCallback = JwsResultHandler(this)

        val setResultCallback =
            resultBinding.pendingResultClass.getMethod("setResultCallback", resultBinding.resultCallbackClass)

        val resultCallbackClass = Class.forName("com.google.android.gms.common.api.ResultCallback")
        // The proxy routes every ResultCallback call into CallbackInvocationHandler, which holds
        // the JWS handler built above.
        val resultCallback = Proxy.newProxyInstance(resultCallbackClass.classLoader,
            arrayOf(resultCallbackClass),
            CallbackInvocationHandler(attestCallback))

        setResultCallback.invoke(resultBinding.instance, resultCallback)
    }
}
