/*
 * Routes a view click to one of several targets chosen by an integer action code, so one listener
 * class can serve many click sites. The constructor pairs an untyped target with the code, and
 * onClick casts the target to the type that code expects. A target of the wrong type throws
 * ClassCastException only when the click happens, not when the listener is built.
 */
package shopping

import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

import com.bumptech.glide.ShoppingProductController
import com.galvimex.dradato.ui.help.NoConnectionActivity
import com.galvimex.dradato.ui.views.news.RadioView

import click.ClickCallback
import app.ui.binding.ContainerBinding
import app.ui.binding.MediaListFragmentBinding
import app.ui.binding.TicketAssignBinding
import analytics.smoothScrollToTop
import app.news2.HeaderUiModel

class ActionClickListener(internal val clickListener: Any?, private val action: Int): View.OnClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View) {
        // Codes 0 to 8 each expect a specific target type, and any other value falls through to
        // the else branch, which treats the target as a TicketAssignBinding.
        when (action) {
            0 -> (clickListener as () -> Unit).invoke()
            1 -> (clickListener as ShoppingProductController).let { (it.g as Dialog?)?.dismiss()
                (it.e as ((Boolean) -> Unit)?)?.invoke(false) }
            2 -> (clickListener as ClickCallback).perform()
            // Unlike code 2, this branch accepts a null target, and the click then does nothing.
            3 -> (clickListener as ClickCallback?)?.perform()
            4 -> (clickListener as NoConnectionActivity).finish()
            5 -> (clickListener as RadioView).radioClickListener?.invoke()
            // Scrolling is skipped when the list has no laid-out children.
            6 -> (clickListener as MediaListFragmentBinding).let { v -> if (v.recyclerView.childCount != 0) v.recyclerView.smoothScrollToTop() }
            7 -> (clickListener as HeaderUiModel).onClick.invoke()
            // Animates scrollY from its current value back to 0 over 200 ms, but only when the
            // recycler view has children.
            8 -> (clickListener as ContainerBinding).let { v ->
                if (v.recyclerView.childCount != 0) ObjectAnimator.ofInt(v.scrollView, "scrollY", v.scrollView.scrollY, 0)
                    .apply { duration = 200; start() } }
            else -> (clickListener as TicketAssignBinding).birthDateValue.run { if (requestFocus())
                (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .showSoftInput(this, InputMethodManager.SHOW_IMPLICIT) } } }
    /**
     * Plain lambdas always get action code 0, which invokes them directly.
     */
    constructor(listener: () -> Unit) : this(listener, 0)
}
