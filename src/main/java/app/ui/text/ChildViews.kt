package app.ui.text

import android.view.View
import androidx.viewbinding.ViewBindings

/**
 * The view with [id] among the descendants of [view], as view bindings look their views up; null
 * when there is none.
 */
fun findChildViewById(id: Int, view: View): View? = ViewBindings.findChildViewById(view, id)

/** [findChildViewById] typed as the caller expects the view to be. */
@Suppress("UNCHECKED_CAST")
fun <T : View> findChildView(id: Int, view: View): T? = findChildViewById(id, view) as T?
