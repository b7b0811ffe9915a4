/*
 * Adapts accessibility for a view according to the kind passed in. For kind 4 the host is treated
 * as a NestedScrollView but reported as a ScrollView: events get scroll fields, and nodes offer
 * scroll actions only in directions that have room. Accessibility actions on that host scroll by
 * one viewport height. Any other kind keeps the default behaviour and reports its node as a
 * button. Every override calls the superclass first, and all the scroll maths uses the scrollRange
 * extension at the end of the file.
 */
package app.feed.interaction

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.ScrollView
import androidx.core.widget.NestedScrollView
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat

/**
 * kind selects the branch in each override; for 4 the host must be a NestedScrollView or the casts
 * throw ClassCastException.
 */
class AccessibilityDelegate(
  private val kind: Int
) : AccessibilityDelegateCompat() {

  override fun onInitializeAccessibilityEvent(host: View, event: AccessibilityEvent) {
    when (kind) {
      4 -> {
        super.onInitializeAccessibilityEvent(host, event)
        val scrollView = host as NestedScrollView
        event.setClassName(ScrollView::class.java.getName())
        // The view is scrollable only when the child is taller than the padded viewport, e.g. a
        // 1500 px child in a 1000 px viewport gives a range of 500.
        event.setScrollable(scrollView.scrollRange > 0)
        event.setScrollX(scrollView.getScrollX())
        event.setScrollY(scrollView.getScrollY())
        event.setMaxScrollX(scrollView.getScrollX())
        event.setMaxScrollY(scrollView.scrollRange)
      }
      else -> super.onInitializeAccessibilityEvent(host, event)
    }
  }

  override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
    when (kind) {
      4 -> {
        super.onInitializeAccessibilityNodeInfo(host, info)
        val scrollView = host as NestedScrollView
        info.setClassName(ScrollView::class.java.getName())
        if (scrollView.isEnabled()) {
          val scrollRange = scrollView.scrollRange
          if (scrollRange > 0) {
            info.isScrollable = true
            // At scrollY 0 with range 500 only the forward and down actions are offered; backward
            // ones appear once scrolled below the top.
            if (scrollView.getScrollY() > 0) {
              info.addAction(AccessibilityActionCompat.ACTION_SCROLL_BACKWARD)
              info.addAction(AccessibilityActionCompat.ACTION_SCROLL_UP)
            }
            if (scrollView.getScrollY() < scrollRange) {
              info.addAction(AccessibilityActionCompat.ACTION_SCROLL_FORWARD)
              info.addAction(AccessibilityActionCompat.ACTION_SCROLL_DOWN)
            }
          }
        }
      }
      else -> {
        super.onInitializeAccessibilityNodeInfo(host, info)
        info.setClassName("android.widget.Button")
      }
    }
  }

  override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
    return when (kind) {
      4 -> {
        // Actions the superclass handles take priority; the viewport scrolling below runs only
        // when it declines.
        if (super.performAccessibilityAction(host, action, args)) {
          return true
        }
        val scrollView = host as NestedScrollView
        if (!scrollView.isEnabled()) {
          return false
        }
        var height: Int = scrollView.getHeight()
        val rect = Rect()
        // The visible rect is used only when there is no transform, so a clipped view scrolls by
        // the height actually on screen.
        if (scrollView.getMatrix().isIdentity() && scrollView.getGlobalVisibleRect(rect)) {
          height = rect.height()
        }
        // 4096 scrolls forward, 8192 scrolls backward
        if (action != 4096) {
          // Scrolls one viewport up, clamped at 0: scrollY 300 with a 1000 px viewport goes to 0,
          // and a view already at 0 returns false.
          if (action == 8192 || action == android.R.id.accessibilityActionScrollUp) {
            val viewportHeight = height - scrollView.getPaddingBottom() - scrollView.getPaddingTop()
            val max = Math.max(scrollView.getScrollY() - viewportHeight, 0)
            if (max != scrollView.getScrollY()) {
              // The x delta also brings any horizontal scroll back to 0.
              scrollView.smoothScrollBy(0 - scrollView.getScrollX(), max - scrollView.getScrollY())
              return true
            }
            return false
          } else if (action != android.R.id.accessibilityActionScrollDown) {
            return false
          }
        }
        val viewportHeight = height - scrollView.getPaddingBottom() - scrollView.getPaddingTop()
        // Scrolls one viewport down, clamped at the range: scrollY 200, viewport 1000 and range
        // 500 go to 500.
        val min = Math.min(scrollView.getScrollY() + viewportHeight, scrollView.scrollRange)
        if (min != scrollView.getScrollY()) {
          scrollView.smoothScrollBy(0 - scrollView.getScrollX(), min - scrollView.getScrollY())
          return true
        }
        false
      }
      else -> super.performAccessibilityAction(host, action, args)
    }
  }
}

/** How far the content scrolls, as NestedScrollView computes it for itself: 0 when it fits. */
private val NestedScrollView.scrollRange: Int
  get() {
    // With no child there is nothing to scroll; the cast requires the child to carry
    // FrameLayout.LayoutParams.
    val child = getChildAt(0) ?: return 0
    val params = child.layoutParams as android.widget.FrameLayout.LayoutParams
    // Margins count toward content height: a 1400 px child with 50 px margins on each side in a
    // 1000 px padded viewport gives 500.
    return Math.max(0, child.height + params.topMargin + params.bottomMargin - (height - paddingTop - paddingBottom))
  }
