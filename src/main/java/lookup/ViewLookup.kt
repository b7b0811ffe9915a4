package lookup

import android.view.View
import app.ui.text.findChildViewById as findChild

/**
 * View lookups of the activities and dialogs that bind their views by hand (util.ViewLookup and
 * viewutil.ViewLookup callers are pointed here): the tree's own findChildViewById.
 */
object ViewLookup {
    @JvmStatic
    fun findChildViewById(id: Int, view: View): View? = findChild(id, view)
}
