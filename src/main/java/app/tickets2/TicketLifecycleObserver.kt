/*
 * Runs one of three lifecycle behaviours chosen by mode, casting the four untyped constructor
 * values to what that mode needs. Mode 0 refreshes the tickets calendar state on start, marks the
 * activity refreshing and runs a TicketTask on resume, and clears a boolean flag on pause. Mode 1
 * keeps one network subscription in a shared ObjectRef, replacing it on resume for logged-in users
 * and disposing it on pause. Any other mode asks a MusicConnector for its controller on start and
 * empties the Handler's queue on stop.
 */
package app.tickets2

import android.os.Handler
import flows.SharedState
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.base.BaseActivity
import app.callbacks4.SwitchDelegate
import app.gesture.PlayerCallback
import app.home2.SwitchLambda
import app.player.MusicConnector
import app.rx.disposables.Disposable
import app.rx.observers.ConsumerObserver
import app.rx.schedulers.JsonSettings
import app.rx.util.ObjectHelper
import app.ui.binding.PodcastState
import analytics.NetworkMonitor
import com.galvimex.dradato.ui.podcasts.player.PodcastPlayerFragment
import com.galvimex.dradato.ui.tickets.TicketsActivity
import kotlin.jvm.internal.Ref
import viewmodel.StateStoreViewModel
import io.reactivex.android.schedulers.AndroidSchedulers

class TicketLifecycleObserver(
    val ownerArg: Any?,
    val args: Any?,
    val callback: Any?,
    val firstArg: Any?,
    val mode: Int
) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
        when (mode) {
            0 -> {
                (ownerArg as StateStoreViewModel).let { vm ->
                    ((vm.store.states.flow as SharedState).source.value as TicketsCalendarUiState).let { state ->
                        state.refresh()
                    }
                }
            }
            1 -> {}
            else -> {
                // For modes above 1 the values must be MusicConnector, PodcastPlayerFragment,
                // Handler and PodcastState in that order, or the casts throw.
                val connector = ownerArg as MusicConnector
                val fragment = args as PodcastPlayerFragment
                val handler = callback as Handler
                val state = firstArg as PodcastState
                connector.getControllerAsync(PlayerCallback(fragment, handler, state))
            }
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        when (mode) {
            0 -> {
                (args as TicketsActivity).setRefreshing(true)
                (callback as TicketTask).invoke()
            }
            1 -> {
                val activity = args as BaseActivity
                val disposableRef = ownerArg as Ref.ObjectRef<Disposable?>
                // Disposing the previous subscription first keeps at most one subscription held
                // through the ref.
                disposableRef.element?.dispose()
                // subscribe again only for a logged-in user
                if (activity.isUserLoggedIn()) {
                    val settings = (callback as Lazy<NetworkMonitor>).value.lazyRequest.value
                    // The request runs on JsonSettings.BACKGROUND and delivers on the Android main
                    // thread.
                    val request = settings.subscribeOn(JsonSettings.BACKGROUND)
                        .observeOn(AndroidSchedulers.mainThread())
                    // Results go to a SwitchDelegate of kind 11 wrapping SwitchLambda kind 12 with
                    // the activity and firstArg; errors go to ObjectHelper.NEW_OBJECT_CONSUMER.
                    val onSuccess = SwitchLambda(12, activity, firstArg)
                    val consumer = SwitchDelegate(onSuccess, 11)
                    val onError = ObjectHelper.NEW_OBJECT_CONSUMER
                    val observer = ConsumerObserver(consumer, onError)
                    request.subscribe(observer)
                    // The observer is stored so onPause and the next onResume can dispose it.
                    disposableRef.element = observer
                }
            }
            else -> {}
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        when (mode) {
            // Clearing the flag means a name-0 TicketTask that reads this same ref tracks the page
            // again the next time it runs.
            0 -> (firstArg as Ref.BooleanRef).element = false
            1 -> {
                (ownerArg as Ref.ObjectRef<Disposable?>).element?.dispose()
            }
            else -> {}
        }
    }

    /**
     * A null token makes removeCallbacksAndMessages drop every pending callback and message, so
     * nothing queued on the Handler runs after stop.
     */
    override fun onStop(owner: LifecycleOwner) {
        when (mode) {
            0, 1 -> {}
            else -> {
                (callback as Handler).removeCallbacksAndMessages(null)
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    private fun onEventL(owner: LifecycleOwner) {}
    private fun onEventK(owner: LifecycleOwner) {}
    private fun onEventJ(owner: LifecycleOwner) {}
    private fun onEventI(owner: LifecycleOwner) {}
    private fun onEventH(owner: LifecycleOwner) {}
    private fun onEventG(owner: LifecycleOwner) {}
    private fun onEventF(owner: LifecycleOwner) {}
    private fun onEventE(owner: LifecycleOwner) {}
    private fun onEventC(owner: LifecycleOwner) {}
    private fun onEventB(owner: LifecycleOwner) {}
    private fun onEventA(owner: LifecycleOwner) {}
}
