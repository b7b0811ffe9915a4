/*
 * Re-binds scroll listeners across the visible children of a RecyclerView when run. The child
 * whose adapter position equals index gets a new ScrollPositionListener built from the view model,
 * stored in the shared holder. Every other child is scrolled to the view model's current scroll
 * position and loses the listener passed in. Run reads the slots the same way for every kind, so
 * only the secondary constructor's layout is handled.
 */
package app.dispatch

import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import app.sessions.ScrollListenerDetacher
import app.sessions.ScrollPositionListener
import app.sessions.SessionViewModel

/**
 * The four object slots and index are read differently for each kind. The secondary constructor
 * fixes kind to 3.
 */
class ViewTaskRunnable(
  @JvmField val target: Any?,
  @JvmField val arg2: Any?,
  @JvmField val arg3: Any?,
  @JvmField val arg4: Any?,
  @JvmField val index: Int,
  @JvmField val kind: Int,
) : Runnable {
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

  override fun run() {
    when (kind) {
      else -> {
        val child = target as RecyclerView
        val holder = arg2 as kotlin.jvm.internal.Ref.ObjectRef<Any?>
        val vm = arg3 as SessionViewModel
        val listener = arg4 as ViewTreeObserver.OnScrollChangedListener
        for (i in 0 until child.childCount) {
          val childAt = child.getChildAt(i)
          // getPosition yields null when there is no layout manager, so then no child matches and
          // every child is reset.
          val pos = child.layoutManager?.getPosition(childAt)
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
            childAt.apply {
              // scrollTo moves the child's own content, not the list; the flow value must be a
              // Number or the cast throws.
              scrollTo(
                0,
                (vm.scrollPositionFlow.value as Number).toInt()
              )
              viewTreeObserver.removeOnScrollChangedListener(listener)
            }
          }
        }
      }
    }
  }
}
