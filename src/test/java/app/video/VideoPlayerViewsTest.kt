/*
 * Checks, under Robolectric, the listener and lifecycle observers that drive a VideoBinding's
 * views. VideoPlayerListener puts a found video alone in the player's list and plays it.
 * WebLifecycleObserver built with kind 0 stops the player only on destroy, and built with kind 1
 * forwards resume, pause and destroy to the web view. Each test gets a freshly inflated binding,
 * since JUnit builds a new instance for each test.
 */
package app.video

import android.view.LayoutInflater
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.test.core.app.ApplicationProvider
import app.ui.binding.VideoBinding
import com.brightcove.player.model.Video
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VideoPlayerViewsTest {
    private val binding = VideoBinding.inflate(LayoutInflater.from(ApplicationProvider.getApplicationContext()))

    /**
     * Uses a bare LifecycleOwner whose registry is made with createUnsafe, which skips the
     * main-thread check. handleLifecycleEvent moves it state by state, so ON_RESUME from the start
     * also dispatches create and start, and ON_DESTROY after ON_PAUSE passes through stop.
     */
    private fun observe(kind: Int): LifecycleRegistry {
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry.createUnsafe(this)
            override val lifecycle: Lifecycle get() = registry
        }
        owner.registry.addObserver(WebLifecycleObserver(binding, kind))
        return owner.registry
    }

    @Test
    fun foundVideoReplacesThePlayListAndPlays() {
        VideoPlayerListener(binding).onVideo(Video("first"))
        // A second listener's video replaces the first rather than being added after it.
        VideoPlayerListener(binding).onVideo(Video("second"))
        assertEquals(listOf("second"), binding.videoView.list.map { it.id })
        assertTrue(binding.videoView.isPlaying)
    }

    @Test
    fun playerObserverStopsThePlayerOnDestroyOnly() {
        VideoPlayerListener(binding).onVideo(Video("clip"))
        val events = mutableListOf<String>()
        for (type in listOf("didStop", "stop")) {
            // Records the player's stop events in the order they are emitted.
            binding.videoView.eventEmitter.on(type) { events += it.type }
        }
        val lifecycle = observe(0)
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        assertTrue(binding.videoView.isPlaying)
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        assertFalse(binding.videoView.isPlaying)
        assertEquals(listOf("didStop", "stop"), events)
    }

    @Test
    fun webObserverForwardsPauseResumeAndDestroyToTheWebView() {
        val lifecycle = observe(1)
        val web = shadowOf(binding.webView)
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        assertTrue(web.wasOnResumeCalled())
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        assertTrue(web.wasOnPauseCalled())
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        assertTrue(web.wasDestroyCalled())
    }
}
