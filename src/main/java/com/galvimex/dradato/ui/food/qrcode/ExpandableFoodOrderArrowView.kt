/*
 * A custom arrow that rotates an image to show whether an order section is open, with 0 degrees
 * when expanded and 90 degrees when collapsed, and tints it for a completed or pending state. The
 * constructor inflates the layout into this frame and throws if the arrow image is absent.
 * setState cancels any running rotation and starts a new one from the arrow's current angle, so a
 * quick toggle turns back from wherever the arrow is. setCompleted changes only the tint and does
 * not depend on the rotation state.
 */
package com.galvimex.dradato.ui.food.qrcode

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.widget.ImageViewCompat
import androidx.viewbinding.ViewBindings
import com.galvimex.dradato.R
import databinding.ExpandableFoodOrderArrowBinding
import themes.ThemeColors

class ExpandableFoodOrderArrowView(
        context: Context,
        attrs: AttributeSet?
): FrameLayout(context, attrs, 0) {

    private val binding: ExpandableFoodOrderArrowBinding
    /**
     * Holds the last started animation so the next state change can cancel it.
     */
    private var animator = AnimatorSet()
    /**
     * Starts false, so a first setState(false) does nothing and leaves the arrow at the angle it
     * was inflated with.
     */
    private var expanded = false

    init {
        LayoutInflater.from(context).inflate(R.layout.view_expandable_food_order_arrow, this)
        val arrow = ViewBindings.findChildViewById<View>(this, R.id.foodOrderArrow) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.foodOrderArrow))
        binding = ExpandableFoodOrderArrowBinding(this, arrow)
    }

    /**
     * Each read builds a new set starting from the current rotation: if a collapse is stopped at
     * 45 degrees, expanding runs from 45 to 0 over the full 300 ms.
     */
    private val expandAnimation: AnimatorSet
        get() = AnimatorSet().apply {
            play(ObjectAnimator.ofFloat(binding.arrow, ROTATION, binding.arrow.rotation, 0f))
        }
    private val collapseAnimation: AnimatorSet
        get() = AnimatorSet().apply {
            play(ObjectAnimator.ofFloat(binding.arrow, ROTATION, binding.arrow.rotation, 90f))
        }

    fun setState(expanded: Boolean) {
        // A repeated call with the same state returns early and does not restart the animation.
        if (this.expanded != expanded) {
            this.expanded = expanded
            // Cancelling first stops the old and new animators from driving the rotation at the
            // same time.
            this.animator.cancel()
            val animationToPlay = if (expanded) expandAnimation else collapseAnimation
            this.animator = animationToPlay
            animationToPlay.setDuration(300L).start()
        }
    }

    fun setCompleted(completed: Boolean) {
        // theme colour attributes for the completed and pending states
        val colorAttr = if (completed) 2130969261 else 2130969228
        // The colour is resolved from the view context's theme each time this is called.
        val colorRed = ThemeColors.getColorFromAttr(context, colorAttr)
        ImageViewCompat.setImageTintList(binding.arrow, ColorStateList.valueOf(colorRed))
    }
}
