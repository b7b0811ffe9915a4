/*
 * Gathers constants shared by network code: HTTP status codes, custom header names and auth error
 * codes. It also provides helpers that validate an email address and hash text to a hex string.
 */
package com.galvimex.dradato.utils

import android.util.Patterns
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object RequestUtils {


    const val HTTP_OK: Int = 200

    const val HTTP_OK_CREATED: Int = 201

    const val X_WL_BE_TOKEN: String = "X-WL-BE-TOKEN"
    const val X_WL_CLIENT_KEY: String = "X-WL-CLIENT-KEY"
    const val X_WL_DEVICE_MANUFACTURER: String = "X-WL-DEVICE-MANUFACTURER"
    const val X_WL_DEVICE_MODEL: String = "X-WL-DEVICE-MODEL"
    const val X_WL_APPLICATION_VERSION: String = "X-WL-APPLICATION-VERSION"
    const val X_WL_DEVICE_RESOLUTION: String = "X-WL-DEVICE-RESOLUTION"
    const val X_WL_OS_NAME: String = "X-WL-OS-NAME"
    const val X_WL_OS_VERSION: String = "X-WL-OS-VERSION"
    const val X_WL_APPLICATION_KEY: String = "X-WL-APPLICATION-KEY"
    const val X_WL_TOKEN: String = "X-WL-TOKEN"
    const val X_WL_PID: String = "X-WL-PID"
    const val X_WL_BEARER: String = "X-WL-BEARER"
    const val X_WL_LANG: String = "X-WL-LANG"

    const val ERROR_MESSAGE_AUTH_PROBLEM = "auth-100"
    const val ERROR_MESSAGE_NO_ACCOUNT = "auth-302"
    const val ERROR_MESSAGE_NOT_FOUND = "auth-300"
    const val ERROR_MESSAGE_PWD_GENERATE_FAILED = "auth-301"

    fun isEmailValid(email: String?): Boolean {
        // Null and empty input give false before the platform email pattern is tried, and the
        // whole string must match, not just a part of it.
        return email != null && email.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    /**
     * Hashes the UTF-8 bytes of the text and returns 32 lowercase hex characters, or an empty
     * string if the MD5 algorithm is unavailable.
     */
    fun md5(text: String): String {
        try {
            val digest = MessageDigest.getInstance("MD5")
            digest.update(text.toByteArray(charset("UTF-8")))
            val messageDigest = digest.digest()

            val hexString = StringBuilder()
            for (aMessageDigest in messageDigest) {
                // Bytes are signed, so negative values widen to eight hex digits: -1 gives
                // "ffffffff" and only the last two, "ff", are kept, while 10 gives "a" and is
                // padded to "0a".
                val h = Integer.toHexString(aMessageDigest.toInt())
                if (h.length == 1) {
                    hexString.append('0')
                    hexString.append(h[h.length - 1])
                } else {
                    hexString.append(h.substring(h.length - 2))
                }
            }
            return hexString.toString()
        } catch (e: NoSuchAlgorithmException) {
            return ""
        }
    }
}
