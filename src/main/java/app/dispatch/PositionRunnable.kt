/*
 * Runs one deferred action picked by kind, handing index to target after casting target to the
 * type that kind expects. Kinds 4, 6, 9, 10 and 11 have their own branches; any other kind treats
 * target as an audio focus listener and passes index as the focus change.
 */
package app.dispatch

import android.media.AudioManager
import androidx.core.provider.FontsContractCompat
import androidx.viewpager.widget.ViewPager
import app.carousel.MediaSessionBinder
import app.carousel.PagerBindingHolder
import app.photos.PhotoDetailsAdapter
import com.telverio.androidsdk.ui.BubbleTriggerView

class PositionRunnable(
  @JvmField val index: Int,
  @JvmField val kind: Int,
  @JvmField val target: Any?,
) : Runnable {
  override fun run() {
    when (kind) {
      4 -> {
        val view = target as BubbleTriggerView
        // No call is made when getPlayer() returns null, and a null muted setting is passed as
        // false.
        view.getPlayer()?.open(
          view.init.alias,
          index,
          view.init.customParameters,
          view.finalBubbleConfiguration.muted ?: false
        )
      }
      6 -> {
        val gfr = target as FontsContractCompat.FontRequestCallback
        gfr.onTypefaceRequestFailed(index)
      }
      9 -> {
        val t = target
        ((t as PagerBindingHolder).fourthAdapter as ViewPager).setCurrentItem(index, false)
      }
      10 -> {
        val binder = target as MediaSessionBinder
        binder.daysRecyclerView.smoothScrollToPosition(index)
      }
      11 -> {
        val adapter = target as PhotoDetailsAdapter
        adapter.recyclerView?.smoothScrollToPosition(index)
      }
      else -> {
        val listener = target as AudioManager.OnAudioFocusChangeListener
        listener.onAudioFocusChange(index)
      }
    }
  }
}
