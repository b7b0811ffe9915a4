package app.dispatch

import android.os.Looper
import androidx.viewpager.widget.ViewPager
import app.analytics.EventDispatch
import app.audio.FocusListenerHolder
import binding.MediaSessionBinder
import app.carousel.PagerBindingHolder
import app.fonts.FontRetrievalCallback
import app.photos.PhotoDetailsAdapter
import app.playback.PlayerWrapper
import app.session.ControllerImplBase
import app.session.ControllerTask
import app.tasks.MergedTask
import androidx.media3.common.util.HandlerWrapper
import com.google.android.material.button.MaterialButton
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.common.base.Preconditions
import com.telverio.androidsdk.ui.BubbleTriggerView
import io.didomi.sdk.kj
import io.didomi.sdk.uf_2

/**
 * Runs one action chosen by kind. index is the only value passed on to the target.
 */
class PositionRunnable(
  @JvmField val index: Int,
  @JvmField val kind: Int,
  @JvmField val target: Any?,
) : Runnable {
  override fun run() {
    when (kind) {
      0 -> {
        val decoration = target as ItemDecoration
        // The same time value is used for the event and for its EventDispatch payload.
        val params = decoration.collector.currentEventTime()
        decoration.collector.sendEvent(params, 1034, EventDispatch(params, index, 1))
      }
      1 -> {
        val wrapper = target as PlayerWrapper
        val listener = wrapper.owner
        val updater = listener.player.valueUpdater
        val extras = IndexHolder(index)
        // Must run on the looper of the updater's handler. Otherwise checkState throws
        // IllegalStateException before any state changes.
        Preconditions.checkState(
          Looper.myLooper() == (updater.handler as HandlerWrapper).handler.looper)
        // pendingCount is raised before the merged task is queued and before update(index).
        updater.pendingCount++
        updater.post(MergedTask(24, updater, extras))
        updater.update(index)
      }
      2 -> {
        MaterialButton.d(target as MaterialButton, index)
      }
      3 -> {
        SideSheetBehavior.b(target as SideSheetBehavior<*>, index)
      }
      4 -> {
        val view = target as BubbleTriggerView
        // Nothing opens when there is no player. A null muted setting counts as not muted.
        view.player?.open(
          view.init.alias,
          index,
          view.init.extraParams,
          view.finalBubbleConfiguration.muted ?: false
        )
      }
      5 -> {
        val k1 = target as ControllerImplBase
        // The index is removed from both the pending sequences and the pending results.
        k1.pendingSequences.remove(index)
        k1.pendingResults.delete(index)
        val callback = k1.connection
        if (callback != null) {
          // The follow-up task is posted 500 ms later. This happens only for interface versions
          // below 5, and only once no sequence is still pending.
          if (callback.info.interfaceVersion() < 5 && k1.pendingSequences.isEmpty()) {
            k1.handler.postDelayed(ControllerTask(k1, 1), 500L)
          }
        }
      }
      6 -> {
        val gfr = target as FontRetrievalCallback
        gfr.onFontRetrievalFailed(index)
      }
      7 -> {
        val view = target as kj
        kj.g.b(view, index)
      }
      8 -> {
        val adapter = target as uf_2
        uf_2.b.b(adapter, index)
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
        // Does nothing while the adapter has no RecyclerView.
        adapter.recyclerView?.smoothScrollToPosition(index)
      }
      else -> {
        val wrapper = target as FocusListenerHolder
        wrapper.listener.onAudioFocusChange(index)
      }
    }
  }
}
