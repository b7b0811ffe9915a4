/*
 * Runs one small deferred task chosen by the integer `type`, casting `target` and `payload` to
 * whatever that branch needs, so a caller must pair each code with matching objects or `run`
 * throws ClassCastException. Depending on the code, a branch records which optional libraries are
 * present, adjusts story and answer views, re-queues failed events in `JalriNiaSession`, or passes
 * a script to a WebView. Codes with no branch do nothing.
 */
package app.events

import analytics.Destination
import analytics.Draws
import analytics.TaggedItem
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import app.answer.StoryAnswerView
import app.answer.ViewState
import app.draws.DrawsTypeFilterAdapter
import app.feed.interaction.StoryPlayerView
import app.stories.ui.InteractionView
import app.stories2.DelayedSeekFunction
import app.stories2.StoryFeedView
import app.webview.WebViewBridge
import app.cybelio.bridge.CybelioBridge
import jalrinia.JalriNiaSession
import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder

/**
 * Runs one of several small deferred tasks, selected by [type], on [target] and [payload].
 */
class TaskDispatcher(val type: Int, val target: Any?, val payload: Any?) : Runnable {

    /**
     * Takes the payload first and the context second, so the context becomes `target`.
     */
    constructor(payload: Any?, context: Context, type: Int) : this(type, context, payload)

    override fun run() {
        when (type) {
            0 -> {
                val context = target as Context
                val logger = payload as EventLogger
                val params = Bundle()
                // Index-aligned with `paramNames`: entry i here is reported under paramNames[i]
                // and sets bit i.
                val sdkClasses = arrayOf(
                    "com.facebook.core.Core",
                    "com.facebook.login.Login",
                    "com.facebook.share.Share",
                    "com.facebook.places.Places",
                    "com.facebook.messenger.Messenger",
                    "com.facebook.applinks.AppLinks",
                    "com.facebook.marketing.Marketing",
                    "com.facebook.gamingservices.GamingServices",
                    "com.facebook.all.All",
                    "com.android.billingclient.api.BillingClient",
                    "com.android.vending.billing.IInAppBillingService"
                )
                val paramNames = arrayOf(
                    "core_lib_included",
                    "login_lib_included",
                    "share_lib_included",
                    "places_lib_included",
                    "messenger_lib_included",
                    "applinks_lib_included",
                    "marketing_lib_included",
                    "gamingservices_lib_included",
                    "all_lib_included",
                    "billing_client_lib_included",
                    "billing_service_lib_included"
                )
                // Example: if only the classes at index 0 and 9 load, the bitmask is 1 + 512 =
                // 513.
                var bitmask = 0
                for (i in sdkClasses.indices) {
                    // A class that cannot be loaded leaves its parameter out of the bundle and its
                    // bit clear.
                    try {
                        Class.forName(sdkClasses[i])
                        params.putInt(paramNames[i], 1)
                        bitmask = bitmask or (1 shl i)
                    } catch (ignored: ClassNotFoundException) {
                    }
                }
                // Mode 0 is MODE_PRIVATE.
                val prefs = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                // Logs only when the set of detected libraries differs from the stored one. The
                // default is 0, so a first run that finds none of the classes logs nothing.
                if (prefs.getInt("kitsBitmask", 0) != bitmask) {
                    prefs.edit().putInt("kitsBitmask", bitmask).apply()
                    logger.log(params, "fb_sdk_initialize")
                }
            }
            2 -> {
                val view = target as StoryFeedView
                val function = payload as DelayedSeekFunction
                view.setBackgroundColor(Color.TRANSPARENT)
                function.invoke()
            }
            3 -> {
                val destination = target as Destination
                val adapter = payload as DrawsTypeFilterAdapter
                // Throws if the destination is any `Destination` other than `Draws`.
                val tag = (destination as Draws).eventName
                if (tag != null) {
                    // Leaves `run` without changing the selection when no item's code matches the
                    // tag.
                    val chatItem = adapter.items.firstOrNull { it.code == tag } ?: return
                    adapter.selectType(chatItem)
                }
            }
            4 -> {
                val status = target as Int
                val events = payload as List<Any>
                val success = status in JalriNiaSession.successStatusCodes
                // Only a failed status that is also in the retry set is handled. Success and other
                // failures leave the queue alone.
                if (!success && status in JalriNiaSession.retryStatusCodes) {
                    // After five re-queues in a row the pending events are dropped and the counter
                    // starts over, so one batch is put back at most five times.
                    if (JalriNiaSession.retryCount >= 5) {
                        JalriNiaSession.transformedEvents.clear()
                        JalriNiaSession.retryCount = 0
                    } else {
                        // Inserted at the front so the failed events are sent again before events
                        // queued after them.
                        JalriNiaSession.transformedEvents.addAll(0, events)
                        JalriNiaSession.retryCount++
                    }
                }
            }
            5 -> {
                val view = target as RequestBuilder<Drawable>
                val playerView = payload as StoryPlayerView
                // Glide loads the built request into the player's poster image.
                view.into(playerView.posterView)
            }
            6 -> {
                val interactionView = target as InteractionView
                StoryPlayerView.updateInteractionVisibility(interactionView, payload as StoryPlayerView)
            }
            7 -> {
                val playerView = target as StoryPlayerView
                val answerView = payload as StoryAnswerView
                val screenHeight = playerView.resources.displayMetrics.heightPixels
                val bottom = answerView.getBottom()
                // Example: with a 2000 px screen and a bottom edge at 1400, 1400 > 1000, so the
                // view slides up by 700 px over 200 ms. The halving uses integer division.
                if (bottom > screenHeight / 2) {
                    val translationY = (-(bottom / 2)).toFloat()
                    answerView.animate().translationY(translationY).setDuration(200L).start()
                }
            }
            13 -> {
                val bridge = target as WebViewBridge
                val js = payload as String
                // The null callback means the script's result is not read.
                bridge.webView.evaluateJavascript(js, null)
            }
            22 -> {
                val bridge = target as CybelioBridge
                val js = payload as String
                bridge.webView.evaluateJavascript(js, null)
            }
            23 -> {
                val view = target as StoryAnswerView
                val onComplete = payload as () -> Unit
                // The steps run in this order: clear the editing flag, notify the listener,
                // collapse, and drop focus. The caller's callback comes last.
                view.editing = false
                view.onTextEditing.invoke(false)
                view.applyState(ViewState.COLLAPSED)
                view.answerEditText.clearFocus()
                onComplete.invoke()
            }
        }
    }
}
