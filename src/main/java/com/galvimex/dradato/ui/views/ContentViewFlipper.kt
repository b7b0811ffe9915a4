/*
 * A ViewFlipper that adds a loader and a no-content page as its first two children, so the
 * screen's own content from XML follows them as child 2. Its init block inflates both pages before
 * the constructor body, which then finds the no-content views and stores them in binding. The
 * setters change the no-content text through that binding, and the show methods pick which child
 * is visible. An optional XML attribute sets the initial no-content text.
 */
package com.galvimex.dradato.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import app.dispatch.TypedHolder
import app.resources.ResourceIds
import app.ui.binding.ProgressBinding
import app.ui.text.ViewTextHelpers
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ui.views.swiperefresh.RgSwipeRefreshLayout

/**
 * A view flipper for showing loader or empty view
 */
class ContentViewFlipper : ViewFlipper {

    /**
     * Built from this view, 12 and the two no-content text views; the setters cast its second
     * entry to the main text and its third to the second line.
     */
    val binding: TypedHolder

    /**
     * Runs after the super call and before the constructor body, so the lookups there find the
     * inflated pages.
     */
    init {
        run {
            val inflater = LayoutInflater.from(context)
            // attachToRoot true makes the loader child 0; include_no_content is added after it as
            // child 1.
            DataBindingUtil.inflate<ProgressBinding>(inflater, R.layout.include_loader, this, true)
        }
        run {
            val inflater = LayoutInflater.from(context)
            inflater.inflate(R.layout.include_no_content, this)
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val emptyView = ViewTextHelpers.findChildViewById(R.id.empty, this) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.empty))
        // The refresh layout is only checked for presence, so a layout without it fails at once.
        ViewTextHelpers.findChildViewById(R.id.emptyRefreshLayout, this) as RgSwipeRefreshLayout?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.emptyRefreshLayout))
        val secondLine = ViewTextHelpers.findChildViewById(R.id.secondLine, this) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.secondLine))
        binding = TypedHolder(this, 12, emptyView, secondLine)

        val typedArray = context.obtainStyledAttributes(attrs, ResourceIds.shapeAttrs)
        typedArray.getString(0)
            ?.also { if (!it.isBlank()) setNoContentText(it) }
        typedArray.recycle()
    }

    fun setNoContentText(id: Int) {
        (binding.second as TextView).setText(id)
    }

    fun setNoContentText(value: CharSequence) {
        (binding.second as TextView).text = value
    }

    fun setNoContentTextAppearance(id: Int) {
        (binding.second as TextView).setTextAppearance(id)
    }

    fun setNoContentTextColor(color: Int) {
        (binding.second as TextView).setTextColor(color)
    }

    fun setNoContentSecondLineTextColor(color: Int) {
        (binding.third as TextView).setTextColor(color)
    }

    /**
     * If integer is not null it will show the last line and set the text, otherwize the last line will be gone
     */
    fun setNoContentSecondLineText(integer: Int?) {
        (binding.third as TextView).visibility = if (integer != null) View.VISIBLE else View.GONE
        // With null the line is hidden and its text is left as it was; with a string resource id
        // it is shown with that text.
        integer?.let { (binding.third as TextView).setText(it) }
    }

    // Children: the loader (0), the no-content view (1), then the screen's content (2).
    fun showLoader() {
        displayedChild = 0
    }

    fun showNoContent() {
        displayedChild = 1
    }

    fun showNoContent(@StringRes text: Int) {
        setNoContentText(text)
        showNoContent()
    }

    fun showNoContent(text: CharSequence) {
        setNoContentText(text)
        showNoContent()
    }

    /** The content when [items] holds any, else the no-content page. */
    fun showContentIfNotEmpty(items: Collection<*>) = if (items.isEmpty()) showNoContent() else showContent()

    /**
     * Index 2 is the first child added after the two built-in pages, so
     * showContentIfNotEmpty(emptyList()) shows index 1 and a list with one item shows index 2.
     */
    fun showContent() {
        displayedChild = 2
    }
}
