/*
 * Runs one deferred callback chosen by kind, casting target and payload to what that kind needs
 * and passing index as a position or request number. Branches cover DRM session notices, returning
 * a media session result, snapping a list item into place, relaying a value, starting a
 * subscription purchase and notifying listener holders. Any kind outside 0 to 5 takes the listener
 * path.
 */
package app.dispatch

import android.content.Context
import android.os.RemoteException
import android.util.Pair
import androidx.recyclerview.widget.RecyclerView
import app.billing2.BillingCallback
import app.billing2.BillingClientWrapper
import app.billing2.BillingManager
import app.billing2.SkuType
import app.crash2.CrashShield
import app.drm.DrmEventDispatcher
import app.drm.DrmEventListener
import app.photos.PhotoSnapHelper
import app.relay.IndexedRelay
import app.session.ControllerImplBase
import app.source.PeriodId
import app.ui.binding.BindingHolder
import app.util.ListenerEvent
import app.util.ListenerHolder
import androidx.media3.common.util.Log
import com.google.common.base.Preconditions
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.ExecutionException
import androidx.media3.session.SessionResult
import androidx.media3.session.IMediaController

class DispatchRunnable(
  @JvmField val target: Any?,
  @JvmField val index: Int,
  @JvmField val payload: Any?,
  @JvmField val kind: Int,
) : Runnable {
  /**
   * Same fields with payload before index, so call sites can use either argument order.
   */
  constructor(
    target: Any?,
    payload: Any?,
    index: Int,
    kind: Int,
  ) : this(target, index, payload, kind)

  override fun run() {
    when (kind) {
      0 -> {
        val ui = target as UiUtils
        val pair = payload as Pair<*, *>
        // The pair carries the window index first and an optional period id second.
        ui.owner.eventListener.onDrmSessionAcquired(pair.first as Int, pair.second as PeriodId?, index)
      }
      1 -> {
        val k1 = target as ControllerImplBase
        @Suppress("UNCHECKED_CAST")
        val future = payload as ListenableFuture<SessionResult>
        val result: SessionResult = try {
          // get() blocks the running thread until the future finishes; a cancelled future maps to
          // a result with code 1, a failed or interrupted wait to -1, so some result is always
          // produced.
          Preconditions.checkNotNull(future.get(), "SessionResult must not be null")
        } catch (e: CancellationException) {
          Log.w("MCImplBase", "Session operation cancelled", e)
          SessionResult(1)
        } catch (e: ExecutionException) {
          Log.w("MCImplBase", "Session operation failed", e)
          SessionResult(-1)
        } catch (e: InterruptedException) {
          Log.w("MCImplBase", "Session operation failed", e)
          SessionResult(-1)
        }
        val controller: IMediaController? = k1.session
        // With no connected session the result is dropped, and a remote failure is only logged.
        if (controller != null) {
          try {
            controller.sendResult(k1.stub, index, result.toBundle())
          } catch (e: RemoteException) {
            Log.w("MCImplBase", "Error in sending")
          }
        }
      }
      2 -> {
        val n = target as DrmEventDispatcher
        val cb = payload as DrmEventListener
        cb.onDrmSessionAcquired(n.windowIndex, n.periodId, index)
      }
      3 -> {
        val t = target
        val helper = payload as PhotoSnapHelper
        val rv = (t as BindingHolder).fourthAdapter as RecyclerView
        val vh = rv.findViewHolderForAdapterPosition(index)
        // Nothing happens if the item at index has no view holder, as when it is not laid out.
        if (vh != null && rv.layoutManager != null) {
          val m = rv.layoutManager!!
          val out = helper.calculateDistanceToFinalSnap(m, vh.itemView)!!
          rv.scrollBy(out[0], out[1])
        }
      }
      4 -> {
        val relay = target as IndexedRelay
        relay.sink.deliver(index, payload)
      }
      5 -> {
        val caller = target as kotlin.jvm.internal.y_2
        val context = payload as Context
        // Skipped entirely once the crash shield has flagged the billing manager.
        if (!CrashShield.isTracked(BillingManager::class.java)) {
          try {
            (caller.a as BillingClientWrapper).launchPurchaseFlow(
              SkuType.SUBS,
              BillingCallback(index, context, 1)
            )
          } catch (e: Throwable) {
            // Any throwable from the purchase call is reported under BillingManager rather than
            // thrown out of run.
            CrashShield.reportCrash(BillingManager::class.java, e)
          }
        }
      }
      else -> {
        @Suppress("UNCHECKED_CAST")
        val listeners = target as CopyOnWriteArraySet<ListenerHolder>
        val op = payload as ListenerEvent
        // The copy-on-write set is iterated over a snapshot, so changes made during callbacks do
        // not disturb this loop; released holders are skipped and an index of -1 adds no flag.
        for (holder in listeners) {
          if (!holder.released) {
            if (index != -1) holder.flags.add(index)
            holder.pending = true
            op.invoke(holder.listener)
          }
        }
      }
    }
  }
}
