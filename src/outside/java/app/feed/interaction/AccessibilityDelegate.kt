package app.feed.interaction

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.ScrollView
import androidx.core.widget.NestedScrollView
import q0.b_2
import q0.c_2

/**
 * Only kind 4 gets scroll handling; every other kind is announced as a Button.
 */
class AccessibilityDelegate(
  private val kind: Int
) : androidx.core.view.b_2() {

  override fun onInitializeAccessibilityEvent(host: View, event: AccessibilityEvent) {
    when (kind) {
      4 -> {
        super.onInitializeAccessibilityEvent(host, event)
        val scrollView = host as NestedScrollView
        event.setClassName(ScrollView::class.java.getName())
        // Scrollable only when content exceeds the viewport, i.e. range above 0.
        event.setScrollable(scrollView.getScrollRange() > 0)
        event.setScrollX(scrollView.getScrollX())
        event.setScrollY(scrollView.getScrollY())
        event.setMaxScrollX(scrollView.getScrollX())
        event.setMaxScrollY(scrollView.getScrollRange())
      }
      else -> super.onInitializeAccessibilityEvent(host, event)
    }
  }

  override fun onInitializeAccessibilityNodeInfo(host: View, info: c_2) {
    when (kind) {
      4 -> {
        super.onInitializeAccessibilityNodeInfo(host, info)
        val scrollView = host as NestedScrollView
        info.j(ScrollView::class.java.getName())
        // A disabled or non-scrolling view exposes no scroll actions.
        if (scrollView.isEnabled()) {
          val scrollRange = scrollView.getScrollRange()
          if (scrollRange > 0) {
            info.r(true)
            // The first pair is offered only when above the top, the second only while below
            // scrollRange.
            if (scrollView.getScrollY() > 0) {
              info.b(b_2.g)
              info.b(b_2.k)
            }
            if (scrollView.getScrollY() < scrollRange) {
              info.b(b_2.f)
              info.b(b_2.l)
            }
          }
        }
      }
      else -> {
        super.onInitializeAccessibilityNodeInfo(host, info)
        info.j("android.widget.Button")
      }
    }
  }

  override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
    return when (kind) {
      4 -> {
        // Actions the base delegate handles take precedence.
        if (super.performAccessibilityAction(host, action, args)) {
          return true
        }
        val scrollView = host as NestedScrollView
        if (!scrollView.isEnabled()) {
          return false
        }
        var height: Int = scrollView.getHeight()
        val rect = Rect()
        // The visible rect is used only without a transform; with one its height would not match
        // layout height.
        if (scrollView.getMatrix().isIdentity() && scrollView.getGlobalVisibleRect(rect)) {
          height = rect.height()
        }
        // 4096 scrolls forward, 8192 scrolls backward
        if (action != 4096) {
          // Backward: target is max(scrollY - viewport, 0), e.g. 1500 - 1000 gives 500, 600 - 1000
          // clamps to 0.
          if (action == 8192 || action == android.R.id.accessibilityActionScrollUp) {
            val viewportHeight = height - scrollView.getPaddingBottom() - scrollView.getPaddingTop()
            val max = Math.max(scrollView.getScrollY() - viewportHeight, 0)
            // Returns false at the top so callers see that nothing moved.
            if (max != scrollView.getScrollY()) {
              scrollView.p(0 - scrollView.getScrollX(), max - scrollView.getScrollY(), true)
              return true
            }
            return false
          } else if (action != android.R.id.accessibilityActionScrollDown) {
            return false
          }
        }
        val viewportHeight = height - scrollView.getPaddingBottom() - scrollView.getPaddingTop()
        // Forward: target is min(scrollY + viewport, scrollRange), e.g. 1500 + 1000 with range
        // 2000 gives 2000.
        val min = Math.min(scrollView.getScrollY() + viewportHeight, scrollView.getScrollRange())
        // Returns false at the end of the range so callers see that nothing moved.
        if (min != scrollView.getScrollY()) {
          scrollView.p(0 - scrollView.getScrollX(), min - scrollView.getScrollY(), true)
          return true
        }
        false
      }
      else -> super.performAccessibilityAction(host, action, args)
    }
  }
}
