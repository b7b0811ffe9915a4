/*
 * Measures views in window coordinates and snapshots them into bitmaps for tutorial overlays. Each
 * subscribe extension registers a global-layout listener that waits for a laid-out, non-empty
 * view. It reports a bitmap and/or a screen point to its callback and then unregisters. If no
 * match is found, the listener stays and retries on the next layout pass.
 */
package com.galvimex.dradato.ui.tutorial

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.galvimex.dradato.R
import kotlin.math.max
import kotlin.math.min

open class TutorialUtil {

    class StartViewBounds(val horizontalPosition: Int, val verticalPosition: Int)

    companion object {

        const val UNDEFINED = -12345

        internal fun calculateStatusBarHeight(activity: Activity): Int {
            // Looks up the platform's own status bar dimension by name and returns 0 when the
            // resource is absent.
            val resourceId = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId > 0) {
                return activity.resources.getDimensionPixelSize(resourceId)
            }
            return 0
        }


        fun getStartBoundsOfView(view: View): StartViewBounds {
            val x = intArrayOf(0, 0)
            // Fills [x, y] relative to the window, not to the parent view.
            view.getLocationInWindow(x)

            val x0InParent = x[0]
            val x1InParent = x[1]

            return StartViewBounds(x0InParent, x1InParent)
        }

        fun getStartOfView(view: View): Int {
            return getStartBoundsOfView(view).horizontalPosition
        }

        fun getTopOfView(view: View): Int {
            return getStartBoundsOfView(view).verticalPosition
        }


        fun getBackgroundTutorialColor(context: Context): Int {
            return ContextCompat.getColor(context, R.color.app_black_76)
        }

        fun createBitmapFromView(v: View): Bitmap {
            // Uses the measured size, so the view must already be measured with non-zero width and
            // height or createBitmap throws.
            val bitmap = Bitmap.createBitmap(v.measuredWidth, v.measuredHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            v.draw(canvas)
            return bitmap
        }
    }
}

fun View.createBitmapFromView(fromY: Int? = null, toY: Int? = null): Bitmap {
    // Cropping needs both bounds; if only one is given, the full height is drawn. Example: fromY
    // 100 and toY 400 give a bitmap 300 pixels tall.
    val bitmapHeight = if (fromY != null && toY != null) toY - fromY else height
    val bitmap = Bitmap.createBitmap(width, bitmapHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    if (fromY != null && toY != null) {
        canvas.save()
        // Shifting the canvas up by fromY puts that row of the view at the bitmap's top, so
        // content below toY falls outside the bitmap.
        canvas.translate(0f, -fromY.toFloat())
        draw(canvas)
        canvas.restore()
    } else {
        draw(canvas)
    }
    return bitmap
}

fun View.subscribeViewInfo(listener: (TutorialViewInfo) -> Unit) {
    val observer = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Layout passes that run before the view has a size are ignored, and the listener
            // stays registered until one succeeds.
            if (width != 0 && height != 0) {
                val bitmap = this@subscribeViewInfo.createBitmapFromView()
                // Requires a descendant with id mapIcon. The point is that child's window
                // position, while the bitmap covers the whole view.
                val point = ScreenPoint(
                    x = TutorialUtil.getStartOfView(this@subscribeViewInfo.findViewById(R.id.mapIcon)),
                    y = TutorialUtil.getTopOfView(this@subscribeViewInfo.findViewById(R.id.mapIcon))
                )
                val tutorialViewInfo = TutorialViewInfo(bitmap, point)
                listener.invoke(tutorialViewInfo)
                // Removing itself means the callback fires only for the first qualifying layout.
                viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        }
    }
    viewTreeObserver.addOnGlobalLayoutListener(observer)
}

fun RecyclerView.subscribeRecyclerInfo(
    fromPosition: Int,
    toPosition: Int,
    topPadding: Int = 0,
    bottomPadding: Int = 0,
    listener: (TutorialViewInfo) -> Unit
) {
    val observer = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if (width != 0 && height != 0) {
                val listPosition = mutableListOf<Int>()
                val totalCount = this@subscribeRecyclerInfo.childCount
                // Only attached children are checked, so scrolled-off items cannot be captured.
                // fromPosition is inclusive and toPosition is exclusive.
                for (i in 0 until totalCount) {
                    val childView = this@subscribeRecyclerInfo.getChildAt(i)
                    val holder = this@subscribeRecyclerInfo.getChildViewHolder(childView)
                    val currentPosition = holder.adapterPosition
                    if (fromPosition <= currentPosition && toPosition > currentPosition) {
                        listPosition.add(currentPosition)
                    }
                }
                listPosition.sort()
                // If no visible item falls in the range, nothing is reported and the listener
                // waits for another layout.
                if (listPosition.isNotEmpty()) {
                    val firstView = this@subscribeRecyclerInfo.findViewByPosition(listPosition.first())
                    val lastView = this@subscribeRecyclerInfo.findViewByPosition(listPosition.last())
                    if (firstView != null && lastView != null && firstView.width > 0) {
                        val valueTop = firstView.top - topPadding
                        val valueBottom = lastView.bottom + bottomPadding
                        // Padding is applied first, then the result is clamped to the list bounds.
                        // Example: a first top of 20 with topPadding 40 gives valueTop -20 and top
                        // 0. A last bottom of 500 with bottomPadding 16 and list height 480 gives
                        // bottom 480.
                        val top = max(0, valueTop)
                        val bottom = min(this@subscribeRecyclerInfo.height, valueBottom)
                        val bitmap = this@subscribeRecyclerInfo.createBitmapFromView(top, bottom)
                        // If the padded top was clipped, the bitmap starts at the list's own top,
                        // so the list's window top is used. Otherwise the first item's window top
                        // minus the padding matches the bitmap's first row.
                        val yPoint = if (valueTop < 0) TutorialUtil.getTopOfView(this@subscribeRecyclerInfo)
                        else TutorialUtil.getTopOfView(firstView) - topPadding
                        val point = ScreenPoint(
                            x = 0,
                            y = yPoint
                        )
                        listener.invoke(TutorialViewInfo(bitmap, point))
                        viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                }
            }
        }
    }
    viewTreeObserver.addOnGlobalLayoutListener(observer)
}

fun RecyclerView.subscribeViewPosition(position: Int, topPadding: Int = 0, listener: (ScreenPoint) -> Unit) {
    val observer = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if (width != 0 && height != 0) {
                val list = mutableListOf<View>()
                for (i in 0 until this@subscribeViewPosition.childCount) {
                    list.add(this@subscribeViewPosition.getChildAt(i))
                }

                for (i in 0 until childCount) {
                    val view = this@subscribeViewPosition.getChildAt(i)
                    val holder = this@subscribeViewPosition.getChildViewHolder(view)
                    val currentPosition = holder.adapterPosition
                    // Skips children whose adapter position is unknown, which shows as negative.
                    if (currentPosition >= 0) {
                        if (currentPosition == position) {
                            // x is the list's window start, not the item's. y is the item's window
                            // top raised by topPadding.
                            val valueTop = TutorialUtil.getTopOfView(view) - topPadding
                            val point = ScreenPoint(
                                x = TutorialUtil.getStartOfView(this@subscribeViewPosition),
                                y = valueTop
                            )
                            listener.invoke(point)
                            viewTreeObserver.removeOnGlobalLayoutListener(this)
                            // Stops at the first match. If the position is not attached, the
                            // listener keeps waiting for later layouts.
                            break
                        }
                    }
                }

            }
        }
    }
    viewTreeObserver.addOnGlobalLayoutListener(observer)
}

/**
 * Scans only attached children and matches them by adapter position, so it returns null for items
 * that are not attached.
 */
fun RecyclerView.findViewByPosition(position: Int): View? {
    val totalCount = this.childCount
    for (i in 0 until totalCount) {
        val childView = this.getChildAt(i)
        val holder = this.getChildViewHolder(childView)
        val currentPosition = holder.adapterPosition
        if (position == currentPosition) {
            return childView
        }
    }
    return null
}
