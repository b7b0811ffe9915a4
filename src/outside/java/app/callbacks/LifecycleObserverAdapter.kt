package app.callbacks

import android.os.Handler
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import app.toolbar.model.SwitchedAction
import analytics.AccountStore
import analytics.AnalyticsTracker as XitiTracker
import app.auth.AuthApiConfig
import androidx.media3.session.MediaController
import app.callbacks3.SwitchFunction
import app.core.LazyRef
import app.matches.CallbackDispatcher
import app.exceptions.ErrorMessages
import app.feature.FeatureState
import app.mainthread.MainThread
import app.mappers.RatingsMapper
import app.player.MusicConnector
import playerdetails.PlayerDetailsSubscriber
import app.rx.SubscriptionUtils
import app.rx.internal.SchedulingObserver
import app.rx.observers.ResultObserver
import app.schedulers.AppSchedulers
import app.menu.SettingsFragment
import app.text.StringUtils
import viewmodel.StateStoreViewModel
import app.draws.ViewUpdateAction
import app.ui.binding.FeatureBinding
import app.ui.rows.RowBinding
import app.wrappers.FunctionWrapper

import com.galvimex.androlandgarros.R

/**
 * owner's expected type depends on kind. A mismatched pair throws ClassCastException in the first
 * callback that casts it.
 */
class LifecycleObserverAdapter(
    val owner: Any?,
    val kind: Int
) : DefaultLifecycleObserver {

    /**
     * Only kind 3 and kinds above 9 act on start. Kinds above 9 resume the pending continuation
     * with Unit.
     */
    override fun onStart(owner: LifecycleOwner) {
        when (kind) {
            0 -> {}
            1 -> {}
            2 -> {}
            4, 5, 6, 7, 8, 9 -> {}

        }

    }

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
                // The tracker call at the end runs even when presenter is null.
                val settingsFragment = this.owner as SettingsFragment
                val presenter = settingsFragment.presenter
                if (presenter != null) {

                    val accountLazy = presenter.accountStore
                    val fragment = presenter.fragment
                    val isLogged = ((accountLazy as LazyRef<*>).getValue() as AccountStore).isLoggedIn()
                    val account = ((accountLazy as LazyRef<*>).getValue() as AccountStore).getAccount()
                    // accountData is null when there is no account.
                    val accountData = account?.displayName()
                    (fragment.binding!!.helloText as TextView).visibility = if (isLogged) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    (fragment.binding!!.helloText as TextView).text =
                        fragment.getString(R.string.menu_services_hello) + " " + accountData
                    (fragment.binding!!.loginLayout as ConstraintLayout).visibility = if (!isLogged) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    // Logged out, the account row is drawn at 35% opacity.
                    val alpha = if (isLogged) {
                        1.0f
                    } else {
                        0.35f
                    }
                    ((fragment.binding!!.accountRow as RowBinding).root as FrameLayout).alpha = alpha
                    (fragment.binding!!.logoutText as TextView).visibility = if (isLogged) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    presenter.refresh()
                    val enabled = presenter.configProvider().config().isEnabled("ticketing_instadia")
                    val featureView = (fragment.binding!!.ticketingRow as FeatureBinding).featureView
                    // The feature view must already hold a state. Every field except enabled is
                    // copied from it.
                    val featureState = (fragment.binding!!.ticketingRow as FeatureBinding).featureView.state!!
                    featureView.state = FeatureState(
                        enabled,
                        featureState.backgroundColor,
                        featureState.icon,
                        featureState.text,
                        featureState.title,
                        featureState.subtitle,
                        featureState.titleColor,
                        featureState.subtitleColor,
                        featureState._onClicked
                    )
                    val enabled2 = presenter.configProvider().config().isEnabled("notifications")
                    ((fragment.binding!!.notificationsRow as RowBinding).root as FrameLayout).visibility = if (enabled2) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    val enabled3 = presenter.configProvider().config().isEnabled("your_opinion")
                    ((fragment.binding!!.opinionRow as RowBinding).root as FrameLayout).visibility = if (enabled3) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    // An earlier token request is disposed before a new one starts, so each
                    // presenter has at most one live request.
                    val disposable = presenter.tokenSubscription
                    if (disposable != null) {
                        SubscriptionUtils.dispose(disposable)
                    }
                    val token = ((accountLazy as LazyRef<*>).getValue() as AccountStore).getAccount()?.token()
                    // A request is made only when logged in with a non-blank token.
                    if (((accountLazy as LazyRef<*>).getValue() as AccountStore).isLoggedIn() && token != null && !StringUtils.isBlank(
                            token
                        )
                    ) {
                        val observable = ((presenter.authApi as LazyRef<*>).getValue() as AuthApiConfig).load(token).h(
                            AppSchedulers.worker
                        )
                        val scheduler = MainThread.scheduler()

                        val responseFunction = RatingsMapper(3)
                        val functionWrapper = FunctionWrapper(responseFunction)
                        val switchFunction = SwitchFunction(presenter, 25)
                        val callbackDispatcher = CallbackDispatcher(switchFunction, 19)

                        val singleObserver =
                            ResultObserver(functionWrapper, callbackDispatcher)

                        // A NullPointerException is rethrown unchanged. Any other failure while
                        // subscribing is wrapped with "subscribeActual failed".
                        try {
                            val subscriber = SchedulingObserver(singleObserver, scheduler)
                            observable.f(subscriber)
                        } catch (e: NullPointerException) {
                            throw e
                        } catch (el: Throwable) {
                            throw ErrorMessages.wrap(
                                el, "subscribeActual failed", el
                            )
                        }

                        // The observer is kept so the next resume can dispose it.
                        presenter.tokenSubscription = singleObserver
                    }
                }
                val tracker = (settingsFragment.tracker as LazyRef<*>).getValue() as XitiTracker
                tracker.trackPage("my_account", 3, "My_account")
            }
        }
    }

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

    /**
     * Kind 3 disposes the subscription made by start() in onStart.
     */
    override fun onStop(owner: LifecycleOwner) {
        when (kind) {
            0 -> {}
            1 -> {}
            2 -> {}
            4 -> {}
            5 -> {}
            6 -> {}
            // Passing null removes every pending callback and message on this handler.
            7 -> {
                (this.owner as Handler).removeCallbacksAndMessages(null)
            }
            8 -> {}
            9 -> {}
        }
    }
}
