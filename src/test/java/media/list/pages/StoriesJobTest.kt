package media.list.pages

import android.content.ComponentName
import android.content.Intent
import androidx.media3.session.MediaSessionService
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.JobTest
import com.galvimex.dradato.ProvidersFirstApplication
import com.galvimex.dradato.services.music.MusicService
import com.telverio.androidsdk.ui.BubbleTriggerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J20: the stories page of the NEWS tab, its bubbles loaded from the stories service. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProvidersFirstApplication::class)
class StoriesJobTest : JobTest() {

    private fun find(manager: FragmentManager): StoriesMediaFragment? =
        manager.fragments.firstNotNullOfOrNull { it as? StoriesMediaFragment ?: find(it.childFragmentManager) }

    @Test
    fun newsTabShowsTheStoriesOfTheConfiguredContainerAsBubbles() {
        Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace(System.out) }
        // Android starts the service the toolbar's radio binds; Robolectric binds only a service it is handed.
        val app = RuntimeEnvironment.getApplication()
        val music = Robolectric.buildService(MusicService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, MusicService::class.java), music.onBind(Intent(MediaSessionService.SERVICE_INTERFACE)),
        )
        val main = openLink("rg://news")
        var page: StoriesMediaFragment? = null
        assertTrue("the NEWS tab opens its stories page", idleUntil { find(main.supportFragmentManager).also { page = it } != null })
        val bubbles = page!!.requireView().findViewById<BubbleTriggerView>(R.id.bubbleStories)
        assertTrue("the bubbles show", idleUntil { bubbles.visibility == View.VISIBLE })
        // The container "home" holds two English stories and a French one; the device speaks English.
        assertEquals(2, bubbles.adapter!!.itemCount)
    }
}
