/*
 * Hosts one child that it measures wider than itself by a configurable factor, then shifts that
 * child sideways or vertically to make a parallax effect. During measuring,
 * measureChildWithMargins gives the child the scaled width and records the overflow. onMeasure
 * then reapplies the stored horizontal position, because the shift depends on the measured width
 * and on that overflow. Before the first measure the overflow is 0, so any horizontal value clamps
 * to no shift. Vertical shifts are applied only when setVerticalParallax is called.
 */
package com.galvimex.dradato.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import kotlin.math.roundToInt
import app.resources.ResourceIds

class ParallaxContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs) {

    private var child: View? = null
    /**
     * Multiplier on the container width that the child is measured at; the default of 2 makes the
     * child twice as wide.
     */
    private var parallaxFactor = 2f
    /**
     * Largest horizontal translation allowed in either direction; it stays 0 until the first
     * measure pass.
     */
    private var overflow = 0f

    /**
     * Last clamped inputs in [-1, 1]; the horizontal one is reapplied after every measure.
     */
    private var horizontalParallax = 0f
    private var verticalParallax = 0f

    init {
        parallaxFactor = 2f
        // The first attribute of the styled set supplies the factor, with 2 used when the layout
        // does not set it.
        val attributes = context.obtainStyledAttributes(attrs, ResourceIds.motionAttrs)
        try {
            parallaxFactor = attributes.getFloat(0, 2f)
        } finally {
            // Recycling in finally returns the TypedArray even if reading the value throws.
            attributes.recycle()
        }
    }

    override fun measureChildWithMargins(
        child: View,
        parentWidthMeasureSpec: Int,
        widthUsed: Int,
        parentHeightMeasureSpec: Int,
        heightUsed: Int
    ) {
        // For a 400 px container with factor 2, the child is 800 px and the overflow is (800 -
        // 400) / 2 = 200.
        val parentMeasuredWidth = MeasureSpec.getSize(parentWidthMeasureSpec)
        // Half of the extra width the child gets beyond the container
        overflow = ((parentMeasuredWidth * parallaxFactor).roundToInt() - parentMeasuredWidth)
            .toFloat() / 2
        // The child is forced to the exact scaled width whatever its own width param says, while
        // the height spec passes through unchanged.
        super.measureChildWithMargins(
            child,
            MeasureSpec.makeMeasureSpec(
                (parentMeasuredWidth * parallaxFactor).roundToInt(),
                MeasureSpec.EXACTLY
            ),
            widthUsed,
            parentHeightMeasureSpec, heightUsed
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Re-running the setter here recomputes the translation from the new measuredWidth and
        // overflow.
        setHorizontalParallax(horizontalParallax)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // More than one child fails at inflation; with zero children the child stays null and both
        // setters only store their value.
        if (childCount > 1) {
            throw IllegalStateException("ParallaxContainer supports only 1 child.")
        }

        if (childCount > 0) {
            child = getChildAt(0)
        }
    }

    fun setHorizontalParallax(value: Float) {
        // Inputs are clamped to [-1, 1], so 3 acts as 1.
        horizontalParallax = when {
            value < -1 -> -1f
            value > 1 -> 1f
            else -> value
        }

        // The offset is -width * value / 2, capped at ±overflow and opposite in sign to the value.
        // At 400 px, value 1 gives -200, which fits an overflow of 200; with factor 1.5 the
        // overflow is 100, so -200 clamps to -100.
        val xOffsetFormX = (-measuredWidth * horizontalParallax / 2).let {
            when {
                it < -overflow -> -overflow
                it > overflow -> overflow
                else -> it
            }
        }
        child?.translationX = xOffsetFormX
    }

    fun setVerticalParallax(value: Float) {
        verticalParallax = when {
            value < -1 -> -1f
            value > 1 -> 1f
            else -> value
        }

        // The vertical offset has no overflow cap and has the same sign as the value; a 600 px
        // height at 0.5 moves the child 150 px down.
        val yOffsetFormX = (measuredHeight * verticalParallax / 2)
        child?.translationY = yOffsetFormX
    }
}
