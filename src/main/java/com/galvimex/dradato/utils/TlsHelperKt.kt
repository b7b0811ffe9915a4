/*
 * Configures an OkHttp builder for TLS 1.2 on devices below Lollipop. It installs
 * TLS12SocketFactory with TLSHelper.trustManager, then sets connection specs that try a TLS
 * 1.2-only modern spec first. On newer devices the builder is returned untouched.
 */
@file:JvmName("TlsHelperKt")

package com.galvimex.dradato.utils

import android.os.Build
import javax.net.ssl.SSLContext
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.TlsVersion

fun OkHttpClient.Builder.enableTLS12IfNeeded(): OkHttpClient.Builder {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
        try {
            val version = TlsVersion.TLS_1_2
            val sslContext = SSLContext.getInstance(version.javaName)
            // Null key managers, trust managers and random source select the platform defaults.
            sslContext.init(null, null, null)
            sslSocketFactory(
                TLS12SocketFactory(
                    sslContext.socketFactory,
                    version.javaName
                ), TLSHelper.trustManager
            )

            // OkHttp tries the specs in list order. MODERN_TLS limited to TLS 1.2 comes first,
            // COMPATIBLE_TLS next, and CLEARTEXT keeps plain http URLs usable.
            val cs = ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                .tlsVersions(TlsVersion.TLS_1_2)
                .build()

            val specs = ArrayList<ConnectionSpec>()
            specs.add(cs)
            specs.add(ConnectionSpec.COMPATIBLE_TLS)
            specs.add(ConnectionSpec.CLEARTEXT)

            connectionSpecs(specs)
        } catch (e: Exception) {
            // The exception is only printed. The builder keeps whatever calls completed before the
            // failure and is still returned.
            e.printStackTrace()
        }
    }
    // Returns the same builder so the call can be chained.
    return this
}
