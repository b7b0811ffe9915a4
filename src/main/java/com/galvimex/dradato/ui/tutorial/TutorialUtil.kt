package com.galvimex.dradato.ui.tutorial

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.core.content.ContextCompat
import com.galvimex.dradato.R

open class TutorialUtil {

    class StartViewBounds(val horizontalPosition: Int, val verticalPosition: Int)

    companion object {

        const val UNDEFINED = -12345

        internal fun calculateStatusBarHeight(activity: Activity): Int {
            val resourceId = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
            // getIdentifier returns 0 when the resource is missing, so the height falls back to 0.
            if (resourceId > 0) {
                return activity.resources.getDimensionPixelSize(resourceId)
            }
            return 0
        }


        fun getStartBoundsOfView(view: View): StartViewBounds {
            val x = intArrayOf(0, 0)
            // Fills the array with [x, y] in window coordinates, not coordinates relative to the
            // parent.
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
            // The view must already be measured. A zero width or height makes createBitmap throw
            // IllegalArgumentException.
            val bitmap = Bitmap.createBitmap(v.measuredWidth, v.measuredHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            v.draw(canvas)
            return bitmap
        }
    }
}
