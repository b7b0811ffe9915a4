/*
 * Hosts a small BaseLoginFragment subclass in a FragmentActivity to check three contracts. The
 * presenter is subscribed once the fragment starts and unsubscribed when the host pauses and
 * stops. Loading changes reach the host only while the fragment is attached. A host that is not a
 * LoginListener is refused with a ClassCastException on attach. Host records every setLoading
 * value and ignores the navigation callbacks, and CountingPresenter counts its lifecycle calls.
 */
package com.galvimex.dradato.ui.login

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.galvimex.dradato.models.mvp.BasePresenter
import com.galvimex.dradato.ui.login.registration.UserParams
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BaseLoginFragmentTest {

    class Host : FragmentActivity(), LoginListener {
        val loading = mutableListOf<Boolean>()
        override fun setLoading(isLoading: Boolean) { loading += isLoading }
        override fun later() {}
        override fun close() {}
        override fun openLoginScreen() {}
        override fun openRegistrationScreen() {}
        override fun openRegistrationEndScreen(idCrm: String) {}
        override fun openForgotPasswordScreen(userParams: UserParams?) {}
        override fun onLoginSuccess() {}
        override fun onRegistrationSuccess(login: String, pwd: String) {}
        override fun onPwdReset(message: String?) {}
    }

    class CountingPresenter : BasePresenter {
        var subscribed = 0
        var unsubscribed = 0
        override fun subscribe() { subscribed++ }
        override fun unsubscribe() { unsubscribed++ }
    }

    /**
     * A platform list-item layout lets the fragment inflate without app resources; initPresenter
     * must assign presenter, because the test reads it with !!.
     */
    class ProbeFragment : BaseLoginFragment<CountingPresenter>() {
        override fun getLayoutId() = android.R.layout.simple_list_item_1
        override fun initPresenter(context: Context) { presenter = CountingPresenter() }
    }

    @Test
    fun presenterListensOnlyWhileTheScreenIsStarted() {
        val controller = Robolectric.buildActivity(Host::class.java).setup()
        val fragment = ProbeFragment()
        // commitNow moves the fragment up to the host's resumed state synchronously, so subscribe
        // has already been counted when the next line reads it.
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val presenter = fragment.presenter!!
        assertEquals(1, presenter.subscribed)
        assertEquals(0, presenter.unsubscribed)

        // Exactly one unsubscribe is expected after pause and stop together; the test does not
        // tell which of the two callbacks triggers it.
        controller.pause().stop()
        assertEquals(1, presenter.unsubscribed)
    }

    @Test
    fun loadingReachesTheHostOnlyWhileAttached() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val fragment = ProbeFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        fragment.setLoading(true)
        // After removal the later false must be dropped rather than forwarded, so the host's
        // record stays at the single true.
        host.supportFragmentManager.beginTransaction().remove(fragment).commitNow()
        fragment.setLoading(false)
        assertEquals(listOf(true), host.loading)
    }

    @Test
    fun hostThatIsNoLoginListenerIsRefused() {
        // A plain FragmentActivity implements no LoginListener, so the fragment's cast of its host
        // throws inside the synchronous commit, where assertThrows catches it.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        assertThrows(ClassCastException::class.java) {
            host.supportFragmentManager.beginTransaction().add(android.R.id.content, ProbeFragment()).commitNow()
        }
    }
}
