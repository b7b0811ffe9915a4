/*
 * Bridges app preferences and login data to the TelnoTec SDK, sending user properties only while
 * the SDK reports user consent. init must run first: it makes the SDK require consent, stores the
 * TelephonyManager that sendCommonUserInfo reads, and watches two boolean preferences. Turning
 * notifications on grants consent, subscribes and uploads the full profile; turning them off
 * unsubscribes and withdraws consent after a delay. Each send method builds a JSONObject under the
 * key constants below and passes it to putProperties.
 */
package com.galvimex.dradato.utils

import android.content.Context
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import com.telnotec.sdk.TelnoTec
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONObject

object TelnoTecHelper {

    /**
     * Set only in init; sendCommonUserInfo reads it, so calling that before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var telephonyManager: TelephonyManager
    /**
     * Pending delayed consent withdrawal, kept so a later toggle can cancel it.
     */
    private var delayConsentDisposable: Disposable? = null

    private const val LANGUAGE = "string_language"
    private const val MCC = "string_mcc"

    private const val FAVOURITE_PLAYERS = "string_followedplayers"
    private const val SUBSCRIPTION_EXPERT = "bool_expert"

    /**
     * Holds the preference subscriptions and background uploads started by this object.
     */
    private val disposables = CompositeDisposable()

    fun init(context: Context) {
        TelnoTec.setRequiresUserConsent(true)
        TelnoTec.initialize(context, "YOUR_TELNOTEC_CLIENT_ID", "YOUR_TELNOTEC_CLIENT_SECRET")

        telephonyManager = context.applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

        // Each emission of the expert preference is forwarded; without consent
        // sendExpertSubscription drops it.
        disposables.add(PreferenceUtils
                .booleanObserver("pref_expert_subscription", false)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { isExpert -> sendExpertSubscription(isExpert) }
        )

        disposables.add(PreferenceUtils
                .booleanObserver("pref_telnotec_notifications_enabled", false)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { isEnabled ->
                    delayConsentDisposable?.dispose()
                    if (isEnabled) {
                        if (!TelnoTec.getUserConsent()) {
                            TelnoTec.setUserConsent(isEnabled)
                        }
                        TelnoTec.subscribeToNotifications()
                        // Runs after consent is set because sendCommonUserInfo does nothing
                        // without consent.
                        sendCommonUserInfo()
                    } else {
                        // isEnabled is false in this branch, so the delayed setUserConsent(it)
                        // passes false.
                        TelnoTec.unsubscribeFromNotifications()

                        // Consent is withdrawn 5 seconds after unsubscribing
                        delayConsentDisposable = Single.just(isEnabled)
                                .delay(5, TimeUnit.SECONDS)
                                .doOnSuccess { TelnoTec.setUserConsent(it) }
                                .subscribe()
                    }
                }
        )
    }

    fun sendCommonUserInfo() = onlyWithConsent {
        // The whole profile is built and sent on the io scheduler; a failure is only logged.
        disposables.add(Single.fromCallable {
            val propertiesJsonObject = JSONObject()

            val networkOperator = telephonyManager.networkOperator
            // Takes the first three digits of the operator code, e.g. "310260" gives "310"; an
            // empty or shorter value gives "".
            val mcc = if (!TextUtils.isEmpty(networkOperator) && networkOperator.length >= 3) {
                networkOperator.substring(0, 3)
            } else {
                ""
            }

            propertiesJsonObject.put(MCC, mcc)
            propertiesJsonObject.put(LANGUAGE, AppUtils.lang)

            val jsonArray = JSONArray()
            val favoritePlayerIdList = PreferenceUtils.favoritePlayerIdList
            for (playerId in favoritePlayerIdList) {
                jsonArray.put(playerId)
            }
            propertiesJsonObject.put(FAVOURITE_PLAYERS, jsonArray)

            propertiesJsonObject.put(SUBSCRIPTION_EXPERT, PreferenceUtils.getBoolean("pref_expert_subscription"))

            // Called inside the callable, so the user id is also set on the io thread before the
            // properties are sent.
            sendUserIdCrm()

            TelnoTec.putProperties(propertiesJsonObject)
        }
                .subscribeOn(Schedulers.io())
                .subscribe(
                        { Log.d("TelnoTecHelper", "Success: sendCommonUserInfo") },
                        { Log.d("TelnoTecHelper", "Error: sendCommonUserInfo") }
                )
        )
    }

    fun sendLanguage() = onlyWithConsent {
        val language = AppUtils.lang
        val propertiesJsonObject = JSONObject()
        propertiesJsonObject.put(LANGUAGE, language)
        TelnoTec.putProperties(propertiesJsonObject)
    }

    fun sendFavorites() = onlyWithConsent {
        val propertiesJsonObject = JSONObject()
        val jsonArray = JSONArray()
        val favoritePlayerIdList = PreferenceUtils.favoritePlayerIdList
        for (playerId in favoritePlayerIdList) {
            jsonArray.put(playerId)
        }
        propertiesJsonObject.put(FAVOURITE_PLAYERS, jsonArray)
        TelnoTec.putProperties(propertiesJsonObject)
    }

    internal fun sendExpertSubscription(isExpert: Boolean) = onlyWithConsent {
        val propertiesJsonObject = JSONObject()
        propertiesJsonObject.put(SUBSCRIPTION_EXPERT, isExpert)
        TelnoTec.putProperties(propertiesJsonObject)
    }

    internal fun sendUserIdCrm() {
        // Logged-out users send "", while a logged-in session with no stored user sends null.
        val userId = if (LoginManager.isLoggedIn) {
            LoginManager.getUser()?.idCrm
        } else {
            ""
        }
        TelnoTec.setUserId(userId)
        Log.d("TelnoTecHelper", "userId:$userId")
    }

    /**
     * Skipped actions are not queued or retried once consent is later granted.
     */
    private fun onlyWithConsent(action: () -> Unit) {
        if (TelnoTec.getUserConsent()) {
            action()
        }
    }

    /**
     * Empty string whenever consent is not given, so no SDK device id is exposed without consent.
     */
    val deviceId: String
            get() = if (TelnoTec.getUserConsent()) TelnoTec.getDeviceId() else ""
}
