// Stand-in for the Didomi consent SDK (not served by any registry): no consent notice or preferences
// screen is shown. The SDK is ready once initialised; setupUI reports the notice as hidden on the main
// thread's next turn (as the SDK's own notice closes after the call), so the app goes on,
// and the user status holds no vendor or purpose, so every one of them counts as refused.
package io.didomi.sdk

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import io.didomi.sdk.events.EventListener
import io.didomi.sdk.events.HideNoticeEvent
import io.didomi.sdk.functionalinterfaces.DidomiCallable

class Didomi private constructor() {
    private val listeners = mutableListOf<EventListener>()
    private val readyCallbacks = mutableListOf<DidomiCallable>()
    private var ready = false

    val currentUserStatus = CurrentUserStatus(emptyMap(), emptyMap())

    fun initialize(application: Application, parameters: DidomiInitializeParameters) {
        ready = true
        readyCallbacks.toList().forEach { it.call() }
        readyCallbacks.clear()
    }

    fun onReady(callback: DidomiCallable) {
        if (ready) callback.call() else readyCallbacks.add(callback)
    }

    fun setupUI(activity: FragmentActivity) {
        Handler(Looper.getMainLooper()).post { listeners.toList().forEach { it.hideNotice(HideNoticeEvent()) } }
    }

    fun showPreferences(activity: Activity) = Unit

    fun addEventListener(listener: EventListener) {
        listeners.add(listener)
    }

    fun removeEventListener(listener: EventListener) {
        listeners.remove(listener)
    }

    companion object {
        private val instance = Didomi()

        @JvmStatic
        fun getInstance(): Didomi = instance
    }
}

class DidomiInitializeParameters(
    val apiKey: String,
    val localConfigurationPath: String?,
    val remoteConfigurationUrl: String?,
    val providerId: String?,
    val disableDidomiRemoteConfig: Boolean
)

class CurrentUserStatus(val vendors: Map<String, Status>, val purposes: Map<String, Status>) {
    class Status(val id: String, val enabled: Boolean)
}
