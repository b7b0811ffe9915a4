/*
 * Packages a deferred action as a Runnable: an integer kind picks the action, and target and
 * argument carry its inputs as untyped values that run casts to the types that kind needs. Kind 7
 * passes a finished future's MediaBrowser to a callback, kind 8 passes a typeface to a font
 * callback, and kind 12 records notification consent and a stored preference for an activity that
 * is still alive.
 */
package app.callbacks2

import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import androidx.media3.session.MediaBrowser
import analytics.PreferencesManager
import app.player.MusicConnector
import com.google.common.util.concurrent.ListenableFuture
import com.galvimex.dradato.ui.main.MainActivity
import com.telnotec.sdk.TelnoTec

/** Runs one of several deferred actions, chosen by [kind], on [target] with [argument]. */
class RunnableDispatcher : Runnable {

    val kind: Int
    val target: Any?
    val argument: Any?

    constructor(kind: Int, target: Any?, argument: Any?) {
        this.kind = kind
        this.target = target
        this.argument = argument
    }

    /**
     * Fixes kind at 7, so run treats target as the browser future and argument as the callback
     * that receives its result.
     */
    constructor(connector: MusicConnector, target: ListenableFuture<*>, argument: (MediaBrowser) -> Unit) {
        this.kind = 7

        this.target = target

        this.argument = argument
    }

    /**
     * A kind not listed does nothing.
     */
    override fun run() {
        when (kind) {
            7 -> {
                val future = target as ListenableFuture<*>
                @Suppress("UNCHECKED_CAST")
                val continuation = argument as (MediaBrowser) -> Unit
                // Only a done, uncancelled future is read, so get does not wait; otherwise result
                // stays null and the callback is skipped.
                val result = if (future.isDone && !future.isCancelled()) {
                    future.get() as MediaBrowser?
                } else {
                    null
                }
                if (result != null) {
                    continuation.invoke(result)
                }
                return
            }
            8 -> {
                val font = target as ResourcesCompat.FontCallback
                val typeface = argument as Typeface
                font.onFontRetrieved(typeface)
                return
            }
            12 -> {
                val activity = target as MainActivity
                val prefs = argument as PreferencesManager
                val context = MainActivity.DEFAULT_VALUE
                if (activity.isDestroyed) {
                    return
                }
                TelnoTec.setUserConsent(true)
                TelnoTec.subscribeToNotifications()
                prefs.setBooleanPreference("pref_user_choice_native_notification_enabled", true)
                return
            }
        }
    }
}
