/*
 * A compact shopping action button that lays out a bold one-line label with an icon beside it,
 * centred together, and places a white indeterminate spinner over the same area. The three
 * children are built in the field initializers. They are attached and constrained only when
 * configureLayout is called with the screen density. setLoadingState swaps the spinner for the
 * icon and label. setIcon and setIconVisible check the spinner, so an icon change during loading
 * keeps the icon hidden.
 */
package com.telverio.androidsdk.internal.ui.feed.interaction.shopping.component

import android.content.Context
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible

import com.galvimex.androlandgarros.R

class ActionShoppingButton : ConstraintLayout {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    private val progressBar = ProgressBar(context).apply {
        id = View.generateViewId()
        isIndeterminate = true
        // BlendModeColorFilter needs API 29 or later. Older versions use the PorterDuff overload
        // to tint the spinner white.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            indeterminateDrawable.colorFilter = BlendModeColorFilter(Color.WHITE, BlendMode.SRC_ATOP)
        else
            indeterminateDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
        // The spinner stays hidden until setLoadingState(true).
        isVisible = false
    }
    private val iconView: ImageView = ImageView(context).apply {
        id = View.generateViewId()
        setImageResource(R.drawable.ic_join_shopping_cart)
    }
    /**
     * This field is public so callers can change the label, which starts as the add-to-cart
     * string.
     */
    val textView: TextView = TextView(context).apply {
        id = View.generateViewId()
        isAllCaps = false
        setTextColor(Color.WHITE)
        gravity = Gravity.CENTER
        setTypeface(typeface, Typeface.BOLD)
        maxLines = 1
        // A long label is cut to one line and ends in an ellipsis.
        ellipsize = TextUtils.TruncateAt.END
        text = context.getString(R.string.str_join_add_to_cart)
    }

    fun configureLayout(density: Float) {
        // Clearing the children first lets configureLayout run more than once, because addView
        // throws if a child still has a parent.
        removeAllViews()

        // Sizes are dp values multiplied by density and truncated to pixels. For example, at
        // density 2.5 the height is 34 × 2.5 = 85 px and the icon is 16 × 2.5 = 40 px.
        val buttonHeight = (34f * density).toInt()
        // In a ConstraintLayout parent, a width of 0 means the width comes from this view's
        // constraints.
        layoutParams = LayoutParams(0, buttonHeight)
        elevation = 0f
        minimumHeight = buttonHeight
        setPadding(
            (12f * density).toInt(), 0,
            (12f * density).toInt(), 0
        )

        val iconSize = (16f * density).toInt()
        addView(iconView, LayoutParams(iconSize, iconSize))
        addView(textView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        val progressSize = (24f * density).toInt()
        addView(progressBar, LayoutParams(progressSize, progressSize))

        // clone copies the sizes of the children just added, so applyTo keeps them. The ids
        // generated in the initializers are already set before connect uses them.
        ConstraintSet().apply {
            clone(this@ActionShoppingButton)
            connect(iconView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            connect(iconView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            connect(iconView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            connect(iconView.id, ConstraintSet.END, textView.id, ConstraintSet.START, (6f * density).toInt())

            connect(textView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            connect(textView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)

            connect(iconView.id, ConstraintSet.END, textView.id, ConstraintSet.START, (6f * density).toInt())
            // The two-way link between the icon and the text, plus the parent edges on either
            // side, forms a horizontal chain.
            connect(textView.id, ConstraintSet.START, iconView.id, ConstraintSet.END, (6f * density).toInt())
            connect(textView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)

            // The packed style on the chain head centres the icon and label as one group, with a 6
            // dp gap between them.
            getConstraint(iconView.id).layout.horizontalChainStyle = ConstraintSet.CHAIN_PACKED

            // The spinner is pinned to all four parent edges, so it is centred and overlaps where
            // the icon and label sit.
            connect(progressBar.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            connect(progressBar.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            connect(progressBar.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            connect(progressBar.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        }.applyTo(this)
    }

    fun setLoadingState(isLoading: Boolean) {
        progressBar.isVisible = isLoading
        // Ending loading shows the icon again, even after an earlier setIconVisible(false).
        iconView.isVisible = !isLoading
        textView.isVisible = !isLoading
    }

    fun setIcon(icon: String?) {
        // Matching is case-sensitive. Null, unknown names and wrong case (for example
        // "Storefront") fall back to the shopping cart icon.
        when (icon) {
            "ShoppingCart" -> setIcon(R.drawable.ic_join_shopping_cart)
            "ShoppingBasket" -> setIcon(R.drawable.ic_join_shopping_basket)
            "Eye" -> setIcon(R.drawable.ic_join_eye)
            "error" -> setIcon(R.drawable.ic_join_error)
            "ShoppingBag" -> setIcon(R.drawable.ic_join_shopping_bag)
            "storefront" -> setIcon(R.drawable.ic_join_storefront)
            else -> setIcon(R.drawable.ic_join_shopping_cart)
        }
        setIconVisible(true)
    }

    private fun setIcon(resId: Int) {
        iconView.setImageResource(resId)
    }

    fun setIconColor(color: Int) {
        // ImageView's single-argument setColorFilter tints with SRC_ATOP.
        iconView.setColorFilter(color)
    }

    fun setIconVisible(isVisible: Boolean) {
        // While the spinner is visible, the icon stays hidden even when asked to show.
        iconView.isVisible = isVisible && !progressBar.isVisible
    }
}
