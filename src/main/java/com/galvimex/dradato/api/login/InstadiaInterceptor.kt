/*
 * Adds a fixed set of client headers to every outgoing OkHttp request, then passes the rebuilt
 * request down the chain. When a user is signed in, it also adds session and device headers.
 * Screen resolution is read once when the interceptor is built, while login state and the network
 * bearer are read again on each request.
 */
package com.galvimex.dradato.api.login

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.telephony.TelephonyManager
import android.view.WindowManager
import com.galvimex.dradato.R
import com.galvimex.dradato.models.login.User
import com.galvimex.dradato.utils.AppUtils
import com.galvimex.dradato.utils.LoginManager
import com.galvimex.dradato.utils.NetworkManager
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class InstadiaInterceptor(context: Context) : Interceptor {

    /**
     * Keeps the application context so that a short-lived Context passed in is not held.
     */
    private val context: Context = context.applicationContext

    private val networkManager = NetworkManager(this.context)

    /**
     * Computed during construction, so later screen rotations do not change the value sent.
     */
    private val resolution = getResolution()

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        val newRequestBuilder = originalRequest.newBuilder()

        // header() replaces any value already set under the same name, so repeated names in the
        // signed-in block overwrite these values instead of adding a second one.
        newRequestBuilder.header("X-WL-LANG", AppUtils.getLang())
        newRequestBuilder.header("X-WL-OS-VERSION", Build.VERSION.SDK_INT.toString())
        newRequestBuilder.header("X-WL-OS-NAME", "Android")
        newRequestBuilder.header("X-WL-CLIENT-KEY", context.getString(R.string.atos_client_key))
        newRequestBuilder.header("X-WL-BE-TOKEN", context.getString(R.string.atos_api_token))
        newRequestBuilder.header("X-WL-APPLICATION-VERSION", "6.4")

        if (LoginManager.isLoggedIn) {
            val user = LoginManager.getUser() as User
            // A null token or pid is sent as an empty header instead of dropping the header.
            newRequestBuilder.header("X-WL-TOKEN", user.token ?: "")
            newRequestBuilder.header("X-WL-PID", user.pId ?: "")
            newRequestBuilder.header("X-WL-CLIENT-KEY", context.getString(R.string.atos_client_key))
            newRequestBuilder.header("X-WL-APPLICATION-KEY", "DradaToSpectateurs")
            // addHeader appends, so a name already present on the original request ends up with
            // two values.
            newRequestBuilder.addHeader("X-WL-DEVICE-MANUFACTURER", Build.MANUFACTURER)
            newRequestBuilder.addHeader("X-WL-DEVICE-MODEL", Build.MODEL)
            newRequestBuilder.header("X-WL-DEVICE-RESOLUTION", resolution)
            newRequestBuilder.header("X-WL-BEARER", bearer)
            newRequestBuilder.header("X-WL-LANG", AppUtils.getLang())
        }

        // Keeps the original method and body; only the headers change.
        val newRequest = newRequestBuilder.method(originalRequest.method, originalRequest.body)
                .build()

        return chain.proceed(newRequest)
    }

    private fun getResolution(): String {
        val manager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val defaultDisplay = manager.defaultDisplay
        val size = Point()
        defaultDisplay.getSize(size)

        // For a 1080 by 1920 display this gives "1080x1920".
        return size.x.toString() + "x" + size.y
    }

    /**
     * Recomputed on every read. Wi-Fi takes precedence over mobile data, and any mobile type not
     * listed, including LTE and unknown, is reported as "4G".
     */
    private val bearer: String
        get() {
            if (networkManager.isConnectedToWifi) {
                return "WIFI"
            }
            val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            return when (manager.networkType) {
                TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_IDEN -> "EDGE"

                TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_HSPAP, TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_EVDO_B -> "3G"

                else -> "4G"
            }
        }
}
