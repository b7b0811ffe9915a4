/*
 * One-shot attach listener: once the view reaches a window it either asks for insets to be
 * dispatched again (kind 0) or flushes the pending bindings of the binding stored under
 * R.id.dataBinding, and then removes itself.
 */
package app.core

import android.view.View
import androidx.core.view.ViewCompat
import com.galvimex.androlandgarros.R

/** On attach, requests insets (kind 0) or runs the view's data binding rebind, then stops listening. */
internal class AttachStateListener(private val kind: Int) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {
        when (kind) {
            0 -> {
                v.removeOnAttachStateChangeListener(this)
                ViewCompat.requestApplyInsets(v)
            }
            else -> {
                (v.getTag(R.id.dataBinding) as androidx.databinding.ViewDataBinding).executePendingBindings()
                // Removal runs after the flush here, so if the tag cast throws, the listener stays
                // registered.
                v.removeOnAttachStateChangeListener(this)
            }
        }
    }

    override fun onViewDetachedFromWindow(v: View) = Unit
}

@Suppress("unused", "UNUSED_PARAMETER")
private fun noop(v: View) {}
