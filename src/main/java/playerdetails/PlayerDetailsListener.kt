/*
 * Lets one target object act as a swipe-refresh listener, an RxJava Function, a Consumer or an
 * ObservableOnSubscribe, choosing the cast and call by the kind given at construction. The caller
 * must pair each kind with a target of the type its branch casts to, or the call throws
 * ClassCastException.
 */
package playerdetails

import analytics.ListMapper
import analytics.ResultHandler
import analytics.SettingsCallback
import analytics.SharedPreferencesObservable
import app.account.AccountResultHandler
import app.account.ContactResult
import app.core.DispatchFunction
import app.core.PrefChangeListener
import app.home2.SwitchLambda
import app.util.SwitchedLambda
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import com.galvimex.dradato.RgApplication
import com.galvimex.dradato.ui.main.playerdatails.PlayerDetailsActivity
import ui.ProfileCallback

class PlayerDetailsListener(
    private val target: Any,
    private val kind: Int
) : SwipeRefreshLayout.OnRefreshListener,
    Function<Any, Any?>,
    Consumer<Any>,
    ObservableOnSubscribe<Any?> {

    /**
     * Kind is ignored here: the target is always cast to PlayerDetailsActivity, and nothing
     * happens if its presenter is null.
     */
    override fun onRefresh() {
        when (kind) {
            else -> (target as PlayerDetailsActivity).presenter?.subscribe()
        }
    }

    /**
     * Kinds 3, 8 and 24 pick a callback type, and any other kind treats the target as a
     * ProfileCallback.
     */
    override fun apply(upstream: Any): Any? {
        return when (kind) {
            3 -> (target as SettingsCallback).invoke(upstream)
            8 -> (target as SwitchedLambda).invoke(upstream)
            24 -> (target as SwitchedLambda).invoke(upstream)
            else -> (target as ProfileCallback).invoke(upstream)
        }
    }

    /**
     * Unlisted kinds fall back to ProfileCallback, and kind 25 also casts the value to
     * ContactResult.
     */
    override fun accept(value: Any) {
        when (kind) {
            27 -> (target as SwitchLambda).invoke(value)
            18 -> (target as SwitchedLambda).invoke(value)
            9, 15, 14, 13, 17, 12, 16, 10, 11, 19 -> (target as DispatchFunction).invoke(value)
            6, 7 -> (target as ListMapper).invoke(value)
            26 -> (target as ProfileCallback).invoke(value)
            2, 1 -> (target as PlayerDetailsUpdater).invoke(value)
            4 -> (target as SettingsCallback).invoke(value)
            21 -> (target as (Any?) -> Any?).invoke(value)
            20 -> (target as ResultHandler).invoke(value)
            25 -> (target as AccountResultHandler).invoke(value as ContactResult)
            23 -> {
                RgApplication.instance
                (target as (Any?) -> Any?).invoke(value)
            }
            else -> (target as ProfileCallback).invoke(value)
        }
    }

    /**
     * Emits the preference's current boolean at once and registers prefListener, built on the same
     * preferences and emitter. setCancellable unregisters that listener when the subscription is
     * disposed, so the preferences don't keep it afterwards.
     */
    override fun subscribe(emitter: ObservableEmitter<Any?>) {
        val prefs = target as SharedPreferencesObservable
        val prefListener = PrefChangeListener(1, prefs, emitter)
        prefs.preferences.registerOnSharedPreferenceChangeListener(prefListener)
        emitter.setCancellable { prefs.preferences.unregisterOnSharedPreferenceChangeListener(prefListener) }
        // A subscriber that has already disposed gets no initial value.
        if (!emitter.isDisposed) emitter.onNext(prefs.preferences.getBoolean(prefs.key, prefs.defaultValue))
    }
}
