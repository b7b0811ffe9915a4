package lookup

import android.view.View

/**
 * View lookups of the activities and dialogs that bind their views by hand (util.ViewLookup and
 * viewutil.ViewLookup callers are pointed here): the tree's own findChildViewById.
 */
object ViewLookup {
    @JvmStatic
    fun findChildViewById(id: Int, view: View): View? = app.ui.text.findChildViewById(id, view)

    // The other names the screens call this lookup by.

    @JvmStatic
    fun findById(id: Int, view: View): View? = findChildViewById(id, view)

    @JvmStatic
    fun findChild(id: Int, view: View): View? = findChildViewById(id, view)

    @JvmStatic
    fun findChildView(id: Int, view: View): View? = findChildViewById(id, view)

    @JvmStatic
    fun findViewByIdRecursive(id: Int, view: View): View? = findChildViewById(id, view)
}
