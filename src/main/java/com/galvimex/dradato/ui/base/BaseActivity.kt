/*
 * Gives the app's activities shared behaviour: resources kept in the app's chosen language, a
 * sensor-portrait orientation, an optional close on logout, a one-time no-connection screen and an
 * ordered chain of back-press handlers. Subclasses choose their layout through getBaseLayoutId or
 * contentView and switch features on with the open flags. The connection watch starts in onResume
 * and is disposed in onStop.
 */
package com.galvimex.dradato.ui.base

import android.os.Bundle
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.os.Build
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.galvimex.dradato.ui.help.NoConnectionActivity
import com.galvimex.dradato.ui.tutorial.ShowCaseManager
import com.galvimex.dradato.utils.AppUtils
import com.galvimex.dradato.utils.ConnectionManager
import com.galvimex.dradato.utils.LoginManager
import com.galvimex.dradato.utils.NetworkManager
import com.galvimex.dradato.utils.PreferenceUtils
import com.galvimex.dradato.utils.XitiTracker
import com.galvimex.dradato.utils.wrapLocale
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import java.util.Locale

abstract class BaseActivity : AppCompatActivity(), KoinComponent {

    open val isShouldCheckConnection = true
    open val isInstadiaActivity = false

    private val networkManager by lazy { NetworkManager(this) }

    private var wrapperResources: Resources? = null

    /**
     * Caches the wrapped resources and rebuilds them only when there is no cache yet or the cached
     * language differs from AppUtils.getLocale(), so a language change takes effect on the next
     * call.
     */
    override fun getResources(): Resources {
        if (wrapperResources == null || wrapperResources!!.configuration?.locale?.language != AppUtils.getLocale().language) {
            wrapperResources = super.getResources()
            wrapperResources!!.wrapLocale(Locale(AppUtils.getLocale().language))
        }
        return wrapperResources!!
    }

    private var connectivityDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        requestScreenOrientation()
        super.onCreate(savedInstanceState)

        if (getBaseLayoutId() != 0) {
            setContentView(getBaseLayoutId())
        }
        // When both a base layout id and contentView are given, contentView wins because it is set
        // second.
        contentView?.let { setContentView(it) }
        if (closeOnLogout) {
            // Finishes on every user update that finds no logged-in user; the observer is tied to
            // this activity's lifecycle.
            LoginManager.getUserLiveData().observe(this) {
                if (!LoginManager.isLoggedIn) finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        checkIsConnection()
    }

    private fun checkIsConnection() {
        if (isShouldCheckConnection) {
            // onResume runs on every return to the screen, so the old subscription is disposed
            // before a new one is made.
            connectivityDisposable?.dispose()
            connectivityDisposable = ConnectionManager.getConnectionState()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { isConnect ->
                if (!isConnect && !PreferenceUtils.isConnectionChecked) {
                    PreferenceUtils.isConnectionChecked = true
                    startActivity(NoConnectionActivity.getLaunchIntent(this))
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        connectivityDisposable?.dispose()
    }

    protected open fun getBaseLayoutId(): Int = 0

    /** The content of a screen built from a view binding, set when there is no base layout. */
    protected open val contentView: View? get() = null

    /** The bottom menu item of the screen; -1 for none. */
    open fun getLaunchMenuItemId(): Int = -1

    /** Whether the screen closes once the user has logged out. */
    protected open val closeOnLogout = false

    open fun requestScreenOrientation() {
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
        } catch (exception: IllegalStateException) {
            Log.e("BaseActivity", "error trying to set orientation", exception)
        }
    }

    protected fun addXitiDebugger() {
        // The Xiti debugger is only attached and removed on API 21 or newer; on older devices both
        // calls do nothing.
        if (Build.VERSION.SDK_INT >= 21) {
            XitiTracker.initDebugger(this)
        }
    }

    protected fun removeXitiDebugger() {
        if (Build.VERSION.SDK_INT >= 21) {
            XitiTracker.removeDebugger()
        }
    }

    /**
     * Back-press handlers, kept in the order they were added; the first one that returns true
     * stops the chain.
     */
    private val observers = mutableListOf<BackPressObserver>()

    /**
     * Gets a chance to handle the back press; returns true when it was consumed.
     */
    interface BackPressObserver {
        fun onBackPressed(): Boolean
    }

    override fun onBackPressed() {
        if (!isFinishing && !isDestroyed) {
            // The tutorial overlay gets the press before any observer, and the default back action
            // runs only if nothing consumed it.
            if (ShowCaseManager.onBackPressed()) return
            for (observer in observers) {
                val wasHandled = observer.onBackPressed()
                if (wasHandled) {
                    return
                }
            }
            super.onBackPressed()
        }
    }

    fun addBackPressObserver(observer: BackPressObserver) {
        observers.add(observer)
    }

    fun removeBackPressObserver(observer: BackPressObserver) {
        observers.remove(observer)
    }
}
