/*
 * Keeps a shared static error slot. fixIfNeeded fills it when updating the security provider
 * fails, and handleErrorIfNeeded, called later with an activity, reports and clears it. The two
 * must run in that order for a failure to be shown. trustManager separately supplies the
 * platform's default X509 trust manager for HTTP client setup.
 */
package com.galvimex.dradato.utils

import android.content.Context
import android.os.Build
import android.widget.Toast
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.security.ProviderInstaller
import com.galvimex.dradato.ui.base.BaseActivity
import java.security.KeyStore
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class TLSHelper {
    companion object {
        /**
         * A single slot: a later failure overwrites an earlier one, and access is not
         * synchronized.
         */
        private var error: Exception? = null

        /**
         * Built on first access only. init with a null KeyStore loads the system default trust
         * store, and first throws NoSuchElementException if no X509TrustManager is returned.
         */
        val trustManager: X509TrustManager by lazy {
            TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply {
                this.init(null as KeyStore?)
            }.trustManagers.first { it is X509TrustManager } as X509TrustManager
        }

        // Updates the security provider on pre-Lollipop devices; failures are kept for handleErrorIfNeeded
        fun fixIfNeeded(context: Context) {
            // API 21 and above skip the provider update entirely, leaving error untouched.
            if (Build.VERSION.SDK_INT < 21) {
                try {
                    ProviderInstaller.installIfNeeded(context)
                } catch (e: GooglePlayServicesRepairableException) {
                    error = e
                } catch (e: GooglePlayServicesNotAvailableException) {
                    error = e
                } catch (e: Exception) {
                    // Other exceptions are only printed and never stored, so handleErrorIfNeeded
                    // shows nothing for them.
                    e.printStackTrace()
                }
            }
        }

        fun handleErrorIfNeeded(activity: BaseActivity) {
            when (val currentError = error) {
                is GooglePlayServicesRepairableException -> {
                    val code = currentError.connectionStatusCode
                    // Posts a notification for the status code, through which the user can try to
                    // resolve the problem.
                    GoogleApiAvailability.getInstance().showErrorNotification(activity, code)
                }
                is GooglePlayServicesNotAvailableException -> {
                    val errorMessage = "Google Play Services is not available: " +
                            GoogleApiAvailability.getInstance().getErrorString(currentError.errorCode)
                    Toast.makeText(activity, errorMessage, Toast.LENGTH_LONG).show()
                }
            }
            // Cleared on every call, including when nothing matched, so each stored error is
            // reported at most once.
            error = null
        }
    }
}
