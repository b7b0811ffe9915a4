package layout

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/**
 * Stand-in for the Facebook app-events view-hierarchy reader (tracking, not rebuilt): lists the
 * views under a root and reads a view's text.
 */
object ViewTreeWalker {
    @JvmStatic
    fun collectViews(root: View): List<View> {
        val views = ArrayList<View>()
        views.add(root)
        if (root is ViewGroup) {
            for (i in 0 until root.childCount) views.addAll(collectViews(root.getChildAt(i)))
        }
        return views
    }

    @JvmStatic
    fun getViewText(view: View): String = (view as? TextView)?.text?.toString().orEmpty()
}
