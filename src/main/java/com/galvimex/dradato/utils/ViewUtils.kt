/*
 * Stateless view helpers. They toggle the light status bar flag, defer work until a view's next
 * layout, and read the first visible position from a RecyclerView layout manager.
 */
package com.galvimex.dradato.utils

import android.app.Activity
import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

object ViewUtils {
    fun setInvertStatusBar(activity: Activity, invert: Boolean) {
        // Does nothing at all when AppUtils.canInvertStatusBar returns false.
        if (AppUtils.canInvertStatusBar()) {
            if (invert) {
                // ORs in the light-status-bar flag, so any other system UI flags already set are
                // kept.
                activity.window.decorView.systemUiVisibility =
                        activity.window.decorView.systemUiVisibility or View
                            .SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

            } else {
                // ANDs with the inverted flag, which clears only that bit and leaves the rest as
                // they were.
                activity.window.decorView.systemUiVisibility =
                        activity.window.decorView.systemUiVisibility and View
                            .SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
        }
    }

    // Runs once on the next global layout pass; errors thrown by the callback are ignored
    fun runAfterViewMeasured(view: View, runnable: (View) -> Unit) {
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed before running the callback, so it fires once even if the callback
                // causes another layout pass.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                try {
                    runnable(view)
                } catch (e: Exception) {
                }
            }
        })

        // Requests a redraw of the view after registering the listener.
        view.invalidate()
    }

    /**
     * Returns RecyclerView.NO_POSITION, which is -1, for null or for any manager that is not
     * linear or grid.
     */
    fun getFirstVisibleItem(layoutManager: RecyclerView.LayoutManager?) : Int {
        return if (layoutManager is LinearLayoutManager) {
            layoutManager.findFirstVisibleItemPosition()
        } else if (layoutManager is GridLayoutManager) {
            layoutManager.findFirstVisibleItemPosition()
        } else {
            RecyclerView.NO_POSITION
        }
    }
}
