/*
 * On each global layout, measures the window's visible frame and moves the navigation view's
 * bottom margin to follow the keyboard. It then marks the fragment as scrolled while the visible
 * area is much shorter than the root view. The last seen bottom lives in a shared IntRef, where -1
 * means none has been seen yet.
 */
package app.schedule

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import app.ui.binding.ScheduleBinding
import com.galvimex.dradato.ui.main.schedule.ScheduleNavigationView
import kotlin.jvm.internal.Ref

class KeyboardLayoutListener(
    private val fragment: ScheduleFragment,
    private val rootView: View,
    private val visibleFrame: Rect,
    private val lastBottom: Ref.IntRef,
    private val minNavMargin: Int,
    private val binding: ScheduleBinding
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        var showKeyboard = false
        if (!fragment.isAdded) {
            return
        }
        rootView.getWindowVisibleDisplayFrame(visibleFrame)
        val oldBottom = lastBottom.element
        // An old bottom of 2000 and a new one of 1200 give 800, which lifts the view above the
        // keyboard; the reverse gives -800, so minNavMargin is used.
        if (oldBottom != -1 && oldBottom != visibleFrame.bottom) {
            val keyboardSize = oldBottom - visibleFrame.bottom
            val margin = if (keyboardSize < 0) minNavMargin else keyboardSize
            val mlp = (binding.scheduleNavigationView as ScheduleNavigationView).getLayoutParams() as?
                    ViewGroup.MarginLayoutParams
            if ((if (mlp != null) mlp.bottomMargin else 0) != margin) {
                //опустим кнопку навигации, если она сейчас скрыта клавиатурой или вернем обратно, если она закрыта
                val layoutParams =
                    (binding.scheduleNavigationView as ScheduleNavigationView).getLayoutParams() as FrameLayout.LayoutParams
                layoutParams.setMargins(0, 0, 0, margin)
                (binding.scheduleNavigationView as ScheduleNavigationView).setLayoutParams(layoutParams)
            }
        }
        lastBottom.element = visibleFrame.bottom
        // Pixel threshold of 500: a root 2000 tall with a visible frame 1200 tall differs by 800,
        // so showKeyboard becomes true.
        if (rootView.rootView.height - (visibleFrame.bottom - visibleFrame.top) > 500) {
            showKeyboard = true
        }
        fragment.scrolled = showKeyboard
    }
}
