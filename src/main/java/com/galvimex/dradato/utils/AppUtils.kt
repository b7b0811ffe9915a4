/*
 * Gathers app-wide helpers on one object: language and locale choice, name capitalising, number
 * and price formatting, URL opening, day truncation, payment result messages, install and process
 * state, and a persisted device id. Every language helper comes back to the same test on
 * PreferenceUtils.currentLang, so any stored value other than FR_LANG falls back to English.
 * toMidnight works on one Calendar per thread, held in CALENDAR. getUUID both reads and writes
 * PreferenceUtils.deviceId, so once an id is stored, later calls return that same id.
 */
package com.galvimex.dradato.utils

import android.app.ActivityManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.browser.customtabs.CustomTabsIntent
import com.galvimex.dradato.R
import com.galvimex.dradato.api.hipay.HiPayError
import com.galvimex.dradato.services.payment.FoodTransaction
import com.galvimex.dradato.services.payment.LocalTransactionStatus
import com.galvimex.dradato.ui.webview.WebViewActivity
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Calendar
import java.util.Locale
import java.util.UUID

object AppUtils {

    /**
     * Format patterns with one %d to append after a name, e.g. String.format(PLAYER_SEED, 3) gives
     * " [3]" and LIVE_MATCH_COUNT with 5 gives " (5)".
     */
    const val PLAYER_SEED = " [%d]"
    const val LIVE_MATCH_COUNT = " (%d)"

    /**
     * Both price patterns end with the euro sign; the no-decimal one is only used once formatPrice
     * has found the value to be whole.
     */
    private const val PRICE_INT_FORMAT = "%.0f€"
    private const val PRICE_FLOAT_FORMAT = "%.2f€"
    val EN_LANG = "en"
    val FR_LANG = "fr"
    private const val EN_LANG_PRISMIC = "en-us"
    private const val FR_LANG_PRISMIC = "fr-fr"

    fun canInvertStatusBar() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

    /**
     * Any stored value other than FR_LANG yields EN_LANG, so an unknown or unset language reads as
     * English.
     */
    fun getLang(): String = if (PreferenceUtils.currentLang == FR_LANG) FR_LANG else EN_LANG
    fun isFrLang(): Boolean = getLang() == FR_LANG

    /**
     * Locale.FRENCH.language is "fr", the same value as FR_LANG, so only the French setting gives
     * Locale.FRENCH.
     */
    fun getLocale() = if (getLang() == Locale.FRENCH.language) Locale.FRENCH else Locale.ENGLISH

    /** The same values for the callers that read them as properties. */
    val lang: String @JvmName("lang") get() = getLang()
    val locale: Locale @JvmName("locale") get() = getLocale()
    val localeForPrismic: String @JvmName("localeForPrismic") get() = getLocaleForPrismic()
    /**
     * Repeats the FR_LANG test from getLang, giving "fr-fr" for French and "en-us" for everything
     * else.
     */
    fun getLocaleForPrismic() =
        if (PreferenceUtils.currentLang == FR_LANG) FR_LANG_PRISMIC else EN_LANG_PRISMIC

    /**
     * Always returns the code of DeviceDefinition.PHONE_HIDE, whatever the device.
     */
    val deviceDefinition get() = DeviceDefinition.PHONE_HIDE.code

    // Capitalizes every part separated by a dash, a space or a dot
    fun capitalize(str: String?): String = listOf("-", " ", ".").fold(str?.lowercase(Locale.getDefault())) { p, c ->
        p?.split(c)?.joinToString(c) { it.capitalize() }
    } ?: ""

    /**
     * Uppercases everything before the first dot and passes the rest, dot included, to capitalize;
     * e.g. "ab.cd-ef" gives "AB" plus ".Cd-Ef", so "AB.Cd-Ef". Text without a dot comes back
     * unchanged, and null gives "".
     */
    fun capitalizeShortName(str: String?): String {
        str?.let {
            if (it.contains(".")) {
                val indexOfDot = str.indexOfFirst { it.toString() == "." }
                val firstPart = str.substring(0, indexOfDot).uppercase(Locale.getDefault())
                val secondPart = capitalize(str.substring(indexOfDot, str.length))

                return "$firstPart${secondPart}"
            }
        }

        return str ?: ""
    }

    /**
     * The "$ " in the pattern is a literal prefix and the commas group digits by three, so 1234567
     * becomes "$ 1,234,567". A formatting exception is logged and gives "".
     */
    fun decimalFormat(number: Int): String {
        try {
            val symbol = DecimalFormatSymbols()
            symbol.groupingSeparator = ','

            val formatter = DecimalFormat("$ ###,###,###,###,###", symbol)

            return formatter.format(number.toLong())
        } catch (e: Exception) {
            Log.e("AppUtils", "decimalFormat() error: ${e.message}")
        }

        return ""
    }

    // Rounds to one decimal and hides the decimals of whole prices
    fun formatPrice(price: Float): String {
        // Scales by ten in double precision, rounds, and scales back: 12.04f gives 120.4, then
        // 120, then 12.0, which is whole, so "12€". 12.46f gives 124.6, then 125, then 12.5, which
        // prints as "12.50€", with the default locale's decimal separator.
        val round = Math.round(price * 10.0) / 10.0
        return if (round == Math.round(round).toDouble()) {
            String.format(Locale.getDefault(), PRICE_INT_FORMAT, round)
        } else {
            String.format(Locale.getDefault(), PRICE_FLOAT_FORMAT, round)
        }
    }

    /**
     * A null context makes this a no-op. When no app can handle the URL, the
     * ActivityNotFoundException is caught and only printed.
     */
    fun openUrl(context: Context?, url: String) {
        try {
            val intent = Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url))
            context?.startActivity(intent)
        } catch (ex: android.content.ActivityNotFoundException) {
            ex.printStackTrace()
        }
    }

    /**
     * Sets the given instant, then zeroes the hour, minute, second and millisecond fields, giving
     * the start of that day in the Calendar's default time zone.
     */
    fun toMidnight(currentTime: Long): Long {
        val calendar = CALENDAR.get()!!
        calendar.timeInMillis = currentTime
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)

        return calendar.timeInMillis
    }

    /**
     * Each thread gets its own Calendar, created on its first get, so concurrent toMidnight calls
     * never mutate a shared instance. initialValue never returns null, which the !! in toMidnight
     * relies on.
     */
    private val CALENDAR = object : ThreadLocal<Calendar>() {
        override fun initialValue(): Calendar {
            return Calendar.getInstance()
        }
    }

    /**
     * A null transaction gives null. ERROR gives the secured-code message only when hiPayErrorCode
     * equals HiPayError.CVC_MISSING, and the generic error otherwise. Statuses not listed use the
     * transaction's own resultMessage, falling back to the generic error.
     */
    fun getPaymentResultMessage(context: Context, foodTransaction: FoodTransaction?): String? {
        foodTransaction?.let {
            return when (foodTransaction.transactionStatus) {
                LocalTransactionStatus.ERROR -> {
                    if (foodTransaction.hiPayErrorCode == HiPayError.CVC_MISSING) {
                        context.getString(R.string.hipay_error_secured_code)
                    } else {
                        context.getString(R.string.login_error_unknown_error)
                    }
                }
                LocalTransactionStatus.CONNECTION_ERROR ->
                    context.getString(R.string.common_content_no_internet_connection)
                LocalTransactionStatus.VALIDATED ->
                    context.getString(R.string.food_payment_success_title)
                else ->
                    it.resultMessage ?: context.getString(R.string.login_error_unknown_error)
            }
        }

        return null
    }

    /**
     * Returns false only when the package's first install and last update times differ, so an app
     * that has been updated since install reports false.
     */
    fun isFreshInstall(context: Context): Boolean {
        var result = true
        context.apply {
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            try {
                if (packageInfo.firstInstallTime != packageInfo.lastUpdateTime) {
                    result = false
                }
            } catch (error: PackageManager.NameNotFoundException) {
                error.printStackTrace()
            }
        }
        return result
    }

    /**
     * getMyMemoryState fills the passed info for this process. Any importance other than
     * foreground or visible counts as background.
     */
    fun appInBackground(): Boolean {
        val RunningAppProcessInfo = ActivityManager.RunningAppProcessInfo()
        ActivityManager.getMyMemoryState(RunningAppProcessInfo)
        return RunningAppProcessInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                && RunningAppProcessInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE
    }

    /**
     * A missing or empty stored id is replaced by a random UUID. The id is written back on every
     * call, so the first call persists it and later calls return the same value.
     */
    fun getUUID(): String {
        var uuid: String? = PreferenceUtils.deviceId
        if (uuid.isNullOrEmpty()) {
            uuid = UUID.randomUUID().toString()
        }

        PreferenceUtils.deviceId = uuid
        return uuid.orEmpty()
    }

    /**
     * A null or empty url does nothing. If the custom tab launch throws any exception, the same
     * url is opened in WebViewActivity instead.
     */
    fun openCustomTab(context: Context, url: String?) {
        if (!url.isNullOrEmpty()) {
            try {
                CustomTabsIntent.Builder().build().launchUrl(
                    context,
                    Uri.parse(url)
                )
            } catch (exception: Exception) {
                context.startActivity(
                    WebViewActivity.getLaunchIntent(
                        context = context,
                        url = url
                    )
                )
            }
        }
    }
}
