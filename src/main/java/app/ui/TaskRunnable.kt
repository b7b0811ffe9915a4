/*
 * Runnable whose action depends on mode: it either removes a controller's root view from a parent
 * group or throws a wrapping exception.
 */
package app.ui

import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.ShoppingProductController

class TaskRunnable(
    private val mode: Int,
    private val argA: Any?,
    private val argB: Any?
) : Runnable {
    /**
     * Mode 0 removes a view, mode 1 rethrows argB as the cause.
     */
    override fun run() {
        // Any mode other than 0 and 1 does nothing.
        when (mode) {
            0 -> (argA as ViewGroup).removeView(
                (argB as ShoppingProductController).rootView as View
            )
            // argB must be a RuntimeException; passing it as the cause keeps its stack trace.
            1 -> throw RuntimeException(
                "Transformation matrixTransformation() crashed with exception.",
                argB as RuntimeException
            )
        }
    }
}
