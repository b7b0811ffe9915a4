/*
 * Checks that checkNetworkConnection answers from the device's network state and tells the view
 * only when offline. With no internet capability it returns false and calls noConnection once;
 * with it, it returns true and never calls it. The helper sets the capabilities of the active
 * network on Robolectric's shadow ConnectivityManager. It then builds an anonymous presenter over
 * a real NetworkManager, so the check goes through that platform query.
 */
package com.galvimex.dradato.ui.login

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import com.galvimex.dradato.utils.NetworkManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class BaseLoginPresenterTest {

    /**
     * Counts only noConnection calls; the other view callbacks do nothing, so any extra call to
     * them goes unnoticed.
     */
    private class RecordingView : BaseLoginView<Any?> {
        override var presenter: Any? = null
        var noConnectionCalls = 0
        override fun setLoading(isLoading: Boolean) {}
        override fun noConnection() { noConnectionCalls++ }
        override fun showNetworkError() {}
        override fun showRequestError(message: String?) {}
    }

    private fun presenterWithNetwork(hasInternet: Boolean, view: RecordingView): BaseLoginPresenter {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        // A new capabilities object starts empty, so skipping this line leaves the active network
        // without internet.
        if (hasInternet) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        // The anonymous subclass supplies only subscribe; checkNetworkConnection is the base
        // class's own.
        return object : BaseLoginPresenter(view, NetworkManager(context)) {
            override fun subscribe() {}
        }
    }

    @Test
    fun offlineStopsTheRequestAndTellsTheView() {
        val view = RecordingView()
        assertFalse(presenterWithNetwork(hasInternet = false, view = view).checkNetworkConnection())
        assertEquals(1, view.noConnectionCalls)
    }

    @Test
    fun onlineLetsTheRequestGoWithoutMessage() {
        val view = RecordingView()
        assertTrue(presenterWithNetwork(hasInternet = true, view = view).checkNetworkConnection())
        assertEquals(0, view.noConnectionCalls)
    }
}
