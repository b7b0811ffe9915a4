/*
 * A lifecycle observer whose behaviour is picked by an integer kind, with the held owner cast to a
 * different type in each kind's branch. On resume, kinds 4, 6 and 8 invoke an action and kind 5
 * refreshes a view model. Kind 9 updates a settings screen from login state and remote config,
 * restarts a token refresh and tracks the page. On destroy, kind 1 disposes a subscription and
 * kind 2 releases a media controller future; on stop, kind 7 clears a handler's queue. The owner
 * is cast only when its kind's event arrives, so an owner whose type does not match its kind
 * throws ClassCastException then, not at construction.
 */
package app.callbacks

import android.os.Handler
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import app.toolbar.model.SwitchedAction
import analytics.AccountStore
import analytics.XitiTracker
import app.auth.AuthApiConfig
import androidx.media3.session.MediaController
import app.callbacks3.SwitchFunction
import app.matches.CallbackDispatcher
import app.player.MusicConnector
import playerdetails.PlayerDetailsSubscriber
import app.menu.SettingsFragment
import app.menu.disconnect
import app.menu.myAccount
import app.menu.myNotifications
import app.menu.spectatorServices
import app.menu.yourOpinion
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.schedulers.Schedulers
import viewmodel.StateStoreViewModel
import app.draws.ViewUpdateAction

import com.galvimex.androlandgarros.R

/**
 * The owner's runtime type must match what the kind's branches cast it to; a kind with no branch,
 * or an empty one, does nothing for that event.
 */
class LifecycleObserverAdapter(
    val owner: Any?,
    val kind: Int
) : DefaultLifecycleObserver {

    /**
     * No kind acts on start.
     */
    override fun onStart(owner: LifecycleOwner) {
        when (kind) {
            0 -> {}
            1 -> {}
            2 -> {}
            4, 5, 6, 7, 8, 9 -> {}

        }

    }

    /**
     * Runs on every resume, so kind 9 redoes its whole screen update and token refresh each time
     * the screen comes back.
     */
    override fun onResume(owner: LifecycleOwner) {
        when (kind) {
            1 -> {}
            2 -> {}
            3 -> {}
            4 -> {
                (this.owner as ViewUpdateAction).invoke()
            }
            5 -> {
                (this.owner as StateStoreViewModel).refresh()
            }
            6 -> {
                (this.owner as SwitchedAction).invoke()
            }
            7 -> {}
            8 -> {
                (this.owner as SwitchedAction).invoke()
            }
            9 -> {
                val settingsFragment = this.owner as SettingsFragment
                val presenter = settingsFragment.controller
                // With no controller, the screen update and token refresh are skipped, but the
                // page is still tracked below.
                if (presenter != null) {

                    val accountLazy = presenter.extraDependency
                    val fragment = presenter.fragment
                    // The login state is read once here for the visibility choices and read again
                    // before the refresh decision.
                    val isLogged = ((accountLazy as Lazy<*>).value as AccountStore).isLoggedIn()
                    val account = ((accountLazy as Lazy<*>).value as AccountStore).getAccount()
                    val accountData = account?.displayName()
                    (fragment.binding!!.list3 as TextView).visibility = if (isLogged) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    (fragment.binding!!.list3 as TextView).text =
                        fragment.getString(R.string.menu_services_hello) + " " + accountData
                    (fragment.binding!!.floatingButton as ConstraintLayout).visibility = if (!isLogged) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    // A logged-out user still sees the account row, dimmed to 0.35 opacity rather
                    // than hidden.
                    val alpha = if (isLogged) {
                        1.0f
                    } else {
                        0.35f
                    }
                    fragment.binding!!.myAccount.root.alpha = alpha
                    fragment.binding!!.disconnect.visibility = if (isLogged) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    presenter.refreshThemeSwitch()
                    val enabled = presenter.remoteConfig.config.isContentAvailable("ticketing_instadia")
                    val featureView = fragment.binding!!.spectatorServices.featureRight
                    // Throws if the feature view has no state; copy keeps every other field and
                    // replaces only the availability flag.
                    val featureState = fragment.binding!!.spectatorServices.featureRight.getState()!!
                    featureView.setState(featureState.copy(isAvailable = enabled))
                    val enabled2 = presenter.remoteConfig.config.isContentAvailable("notifications")
                    fragment.binding!!.myNotifications.root.visibility = if (enabled2) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    val enabled3 = presenter.remoteConfig.config.isContentAvailable("your_opinion")
                    fragment.binding!!.yourOpinion.root.visibility = if (enabled3) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    // Any earlier refresh is disposed before a new one starts, so repeated resumes
                    // keep at most one tracked request.
                    val disposable = presenter.observer
                    if (disposable != null) {
                        (disposable as Disposable).dispose()
                    }
                    // The safe call yields null when there is no account token, which skips the
                    // refresh along with a blank token.
                    val token = ((accountLazy as Lazy<*>).value as AccountStore).getAccountToken()?.refreshToken()
                    if (((accountLazy as Lazy<*>).value as AccountStore).isLoggedIn() && token != null && !token.isBlank()
                    ) {
                        // The request is subscribed on the IO scheduler, and its result is
                        // observed on the main thread.
                        val observable = (presenter.injectedDependency.value as AuthApiConfig).refreshTokens(token).subscribeOn(
                            Schedulers.io()
                        )
                        val scheduler = AndroidSchedulers.mainThread()

                        // A successful refresh is ignored; only the error consumer built just
                        // below does any work.
                        val responseFunction = Consumer<Any?> {}
                        val functionWrapper = responseFunction
                        val switchFunction = SwitchFunction(presenter, 25)
                        val callbackDispatcher = CallbackDispatcher(switchFunction, 19)

                        // ConsumerSingleObserver takes the success consumer first and the error
                        // consumer second.
                        val singleObserver =
                            ConsumerSingleObserver<Any?>(functionWrapper, callbackDispatcher)

                        observable.observeOn(scheduler).subscribe(singleObserver)

                        // Stored so the next resume can dispose it, since this observer is itself
                        // a Disposable.
                        presenter.observer = singleObserver
                    }
                }
                val tracker = settingsFragment.settingsStore as XitiTracker
                tracker.trackPage("my_account", 3, "My_account")
            }
        }
    }

    /**
     * Kind 1 disposes a subscription only if one exists. Kind 2 drops the context, releases any
     * pending controller future and nulls it, so a second destroy finds nothing to release.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        when (kind) {
            0 -> {}
            1 -> {
                val d = (this.owner as PlayerDetailsSubscriber).subscription
                if (d != null) {
                    d.dispose()
                }
            }
            2 -> {
                (this.owner as MusicConnector).also { connector ->
                    connector.context = null
                    connector.controllerFuture?.let { MediaController.releaseFuture(it) }
                    connector.controllerFuture = null
                }
            }
            else -> {}
        }
    }

    override fun onCreate(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {
        when (kind) {
            0 -> {}
            1 -> {}
            2 -> {}
            4 -> {}
            5 -> {}
            6 -> {}
            // Passing null removes every pending callback and message on the handler, so nothing
            // it queued runs after stop.
            7 -> {
                (this.owner as Handler).removeCallbacksAndMessages(null)
            }
            8 -> {}
            9 -> {}
        }
    }
}
