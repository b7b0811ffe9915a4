// Stand-in for the Didomi consent SDK (not served by any registry). setupUI shows its notice over the activity's
// content while the user has made no choice, and reports it hidden on the main thread's next turn when a choice is
// kept (as the SDK's own notice closes after the call); showPreferences shows the notice again. The notice agrees to
// or refuses all; the choice is kept in the stand-in's own preferences, and the listeners get consentChanged, then
// hideNotice. The user status holds the vendors and purposes of the app's notice, each enabled once the user agrees.
package io.didomi.sdk

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import io.didomi.sdk.events.ConsentChangedEvent
import io.didomi.sdk.events.EventListener
import io.didomi.sdk.events.HideNoticeEvent
import io.didomi.sdk.functionalinterfaces.DidomiCallable

class Didomi private constructor() {
    private val listeners = mutableListOf<EventListener>()
    private val readyCallbacks = mutableListOf<DidomiCallable>()
    private var ready = false
    private lateinit var choice: SharedPreferences

    val currentUserStatus: CurrentUserStatus
        get() {
            val agreed = choice.getBoolean("agreed", false)
            fun statuses(ids: List<String>) = ids.associateWith { CurrentUserStatus.Status(it, agreed) }
            return CurrentUserStatus(statuses(vendors), statuses(purposes))
        }

    fun initialize(application: Application, parameters: DidomiInitializeParameters) {
        choice = application.getSharedPreferences("didomi", Context.MODE_PRIVATE)
        ready = true
        readyCallbacks.toList().forEach { it.call() }
        readyCallbacks.clear()
    }

    fun onReady(callback: DidomiCallable) {
        if (ready) callback.call() else readyCallbacks.add(callback)
    }

    fun setupUI(activity: FragmentActivity) {
        if (choice.contains("agreed")) {
            Handler(Looper.getMainLooper()).post { listeners.toList().forEach { it.hideNotice(HideNoticeEvent()) } }
        } else {
            showPreferences(activity)
        }
    }

    fun showPreferences(activity: Activity) {
        val notice = LinearLayout(activity)
        notice.orientation = LinearLayout.VERTICAL
        notice.gravity = Gravity.BOTTOM
        notice.isClickable = true
        notice.setBackgroundColor(Color.argb(204, 0, 0, 0))
        val message = TextView(activity)
        message.text = "We and our partners would like your consent to measure the audience, report crashes and show ads."
        message.setTextColor(Color.WHITE)
        message.setPadding(48, 48, 48, 48)
        notice.addView(message)
        for ((label, agreed) in listOf("Agree" to true, "Refuse" to false)) {
            val button = Button(activity)
            button.text = label
            button.setOnClickListener {
                (notice.parent as ViewGroup).removeView(notice)
                choice.edit().putBoolean("agreed", agreed).commit()
                listeners.toList().forEach { it.consentChanged(ConsentChangedEvent()) }
                listeners.toList().forEach { it.hideNotice(HideNoticeEvent()) }
            }
            notice.addView(button)
        }
        activity.addContentView(notice, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    fun addEventListener(listener: EventListener) {
        listeners.add(listener)
    }

    fun removeEventListener(listener: EventListener) {
        listeners.remove(listener)
    }

    companion object {
        private val instance = Didomi()

        // The vendors and purposes of the app's notice, which the SDK reads from its console's configuration.
        private val vendors = listOf("firebasec-W9hK7QRH", "firebasea-G9PwYpEy", "atinterne-MKirjRny", "telnotec-U9tGGPX8",
            "facebook-pwbKYXWn", "googleads-xLgzeMVQ", "googleana-ytAz76Ph")
        private val purposes = listOf("traceursd-qQzeerrh", "advertisin-DBcCinz9")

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
