package app.dispatch

import android.graphics.Bitmap
import android.os.RemoteException
import android.util.Pair
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import app.common.MediaEntry
import app.compat.ComponentInfo
import app.compat.SessionCompatImpl
import app.session.ControllerImplLegacy
import app.session.LegacyConversions
import androidx.media3.session.SessionCommand
import app.session.SessionLegacyStub
import app.session.SessionTask
import app.sessions.ScrollListenerDetacher
import app.sessions.ScrollPositionListener
import app.sessions.SessionViewModel
import app.source.LoadData
import app.source.LoadInfo
import app.source.PeriodId
import androidx.media3.common.util.Log
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import java.util.ArrayList
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.atomic.AtomicInteger

/**
 * The four object slots and index are read differently for each kind. The secondary constructors
 * fix kind to 2 or 3.
 */
class ViewTaskRunnable(
  @JvmField val target: Any?,
  @JvmField val arg2: Any?,
  @JvmField val arg3: Any?,
  @JvmField val arg4: Any?,
  @JvmField val index: Int,
  @JvmField val kind: Int,
) : Runnable {
  /**
   * Builds the scroll-listener task with kind 3, which the else branch of run handles.
   */
  constructor(
    rv: RecyclerView,
    index: Int,
    holder: kotlin.jvm.internal.Ref.ObjectRef<Any?>,
    viewModel: SessionViewModel,
    scrollChangedListener: ViewTreeObserver.OnScrollChangedListener,
  ) : this(
    target = rv,
    arg2 = holder,
    arg3 = viewModel,
    arg4 = scrollChangedListener,
    index = index,
    kind = 3,
  )

  /**
   * Builds the incoming-command task with kind 2.
   */
  constructor(
    stub: SessionLegacyStub,
    command: SessionCommand?,
    index: Int,
    info: ComponentInfo,
    task: SessionTask,
  ) : this(
    target = stub,
    arg2 = command,
    arg3 = info,
    arg4 = task,
    index = index,
    kind = 2,
  )

  override fun run() {
    when (kind) {
      0 -> {
        val ui = target as UiUtils
        val pair = arg2 as Pair<*, *>
        val wb = arg3 as LoadInfo
        val cb = arg4 as LoadData
        ui.owner.eventListener.onLoadStarted(pair.first as Int, pair.second as PeriodId?, wb, cb, index)
      }
      1 -> {
        val k1 = target as ControllerImplLegacy
        val completed = arg2 as AtomicInteger
        @Suppress("UNCHECKED_CAST")
        val items = arg3 as List<MediaEntry>
        @Suppress("UNCHECKED_CAST")
        val futures = arg4 as ArrayList<ListenableFuture<*>?>
        // Each call adds one completion. Only the call that brings the count to items.size writes
        // the queue. With 3 items, the first two calls do nothing.
        val done = completed.incrementAndGet() == items.size
        if (done) {
          for (i in 0 until futures.size) {
            val event = futures[i]
            // A null future, or one that was cancelled or failed, gives a queue item without a
            // bitmap.
            val bitmap: Bitmap? =
              if (event != null) {
                try {
                  Futures.getDone(event) as Bitmap?
                } catch (e: CancellationException) {
                  Log.e("MCImplLegacy", "Failed to get bitmap", e)
                  null
                } catch (e: ExecutionException) {
                  Log.e("MCImplLegacy", "Failed to get bitmap", e)
                  null
                }
              } else {
                null
              }
            // Items go to consecutive slots from index. For example, index 4 with 3 items fills
            // slots 4, 5 and 6.
            k1.queueState.setItem(LegacyConversions.toQueueItem(items[i], bitmap), index + i)
          }
        }
      }
      2 -> {
        val stub = target as SessionLegacyStub
        val cmd = arg2 as SessionCommand?
        val ci = arg3 as ComponentInfo
        val cb = arg4 as SessionTask
        val controller = stub.connectedControllers
        // Once the session is released, commands are dropped without logging.
        if (stub.sessionImpl.isReleased()) return
        val isActive = (stub.sessionCompat.impl as SessionCompatImpl).session.isActive()
        // Commands that arrive before the session is active are logged and dropped. The log shows
        // the custom action, or index when there is no command.
        if (!isActive) {
          Log.w(
            "MediaSessionLegacyStub",
            "Ignore incoming session command before initialization. command=" +
              (if (cmd == null) index else cmd.customAction) +
              ", pid=" +
              ci.remoteUserInfo.pid
          )
          return
        }

        val controllerImpl = stub.controllerInfoFor(ci)
        // Without a SessionCommand, index is checked as a player command code.
        val matches =
          if (cmd != null) controller.isSessionCommandAvailable(controllerImpl, cmd)
          else controller.isPlayerCommandAvailable(controllerImpl, index)
        if (!matches) return

        // A RemoteException from the task is logged and does not reach the caller.
        try {
          cb.run(controllerImpl)
        } catch (e: RemoteException) {
          Log.w(
            "MediaSessionLegacyStub",
            "Exception in $controllerImpl",
            e
          )
        }
      }
      else -> {
        val child = target as RecyclerView
        val holder = arg2 as kotlin.jvm.internal.Ref.ObjectRef<Any?>
        val vm = arg3 as SessionViewModel
        val listener = arg4 as ViewTreeObserver.OnScrollChangedListener
        // Only children that are currently laid out are visited.
        for (i in 0 until child.childCount) {
          val childAt = child.getChildAt(i)
          val pos = child.layoutManager?.getPosition(childAt)
          // pos is null when there is no layout manager, so then no child matches.
          val matches = pos == index

          if (matches) {
            // The child at index gets a fresh listener, which is kept in holder.element.
            val psl = ScrollPositionListener(vm, childAt)
            childAt.apply {
              holder.element = psl
              // Unregister now if already detached, otherwise once the view detaches.
              if (!isAttachedToWindow) {
                viewTreeObserver.removeOnScrollChangedListener(psl)
              } else {
                addOnAttachStateChangeListener(
                  ScrollListenerDetacher(this, childAt, psl)
                )
              }
              viewTreeObserver.addOnScrollChangedListener(
                holder.element as ViewTreeObserver.OnScrollChangedListener
              )
            }
          } else {
            // Every other child is scrolled to the shared stored position and loses the given
            // listener. The stored value must be a Number.
            childAt.apply {
              scrollTo(
                0,
                (vm.scrollPositionFlow.flow.value as Number).toInt()
              )
              viewTreeObserver.removeOnScrollChangedListener(listener)
            }
          }
        }
      }
    }
  }
}
