/*
 * Animates an expand/collapse indicator built from three images in view_expandable_menu_view.
 * setState starts a 300 ms rotation of the two line images only when the requested state differs
 * from the stored one. Expanding rotates the lines, then hides them and shows the minus image.
 * Collapsing shows the lines again and rotates them back to zero. Each new animation cancels the
 * running one and starts from the lines' current rotation, so a quick toggle continues from where
 * the lines stopped.
 */
package com.galvimex.dradato.ui.menu.drawermenu

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.galvimex.dradato.R

class ExpandableMenuIconView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    companion object {
        const val ANIMATION_DURATION = 300L
    }

    init {
        // Inflates the three images into this layout; every findViewById below depends on it.
        LayoutInflater.from(context).inflate(R.layout.view_expandable_menu_view, this, true)
    }

    /**
     * Starts collapsed, so a first setState(false) does nothing. Comparing against this flag skips
     * repeated requests, so rebinding the same state does not restart the animation.
     */
    private var isExpanded: Boolean = false
    private var animation: AnimatorSet = AnimatorSet()

    fun setState(isExpanded: Boolean) {
        if (this.isExpanded != isExpanded) {
            this.isExpanded = isExpanded

            // Cancelling an expand set also fires its onAnimationEnd, which hides the lines and
            // shows minus; a collapse that follows restores them in its onAnimationStart.
            animation.cancel()
            animation = if (isExpanded) {
                getExpandAnimation()
            } else {
                getCollapseAnimation()
            }
            // setDuration returns the set itself, so the duration is applied before start.
            animation.setDuration(ANIMATION_DURATION).start()
        }
    }

    /**
     * Rotates each line from its current angle, which is mid-way if a collapse was cancelled, to
     * 90 and 180 degrees. Only when the set ends are both lines hidden and the minus image shown.
     */
    private fun getExpandAnimation() = AnimatorSet().apply {
        playTogether(
            ObjectAnimator.ofFloat(
                findViewById<ImageView>(R.id.verticalLine),
                View.ROTATION,
                findViewById<ImageView>(R.id.verticalLine).rotation,
                90f
            ),
            ObjectAnimator.ofFloat(
                findViewById<ImageView>(R.id.horizontalLine),
                View.ROTATION,
                findViewById<ImageView>(R.id.horizontalLine).rotation,
                180f
            )
        )
        addListener(
            object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    findViewById<ImageView>(R.id.horizontalLine).alpha = 0f
                    findViewById<ImageView>(R.id.verticalLine).alpha = 0f
                    findViewById<ImageView>(R.id.minus).alpha = 1f
                }
            }
        )
    }

    /**
     * Mirror of the expand set, except the alpha swap happens at the start, so the lines are
     * visible while they rotate back to 0 degrees.
     */
    private fun getCollapseAnimation() = AnimatorSet().apply {
        playTogether(
            ObjectAnimator.ofFloat(
                findViewById<ImageView>(R.id.verticalLine),
                View.ROTATION,
                findViewById<ImageView>(R.id.verticalLine).rotation,
                0f
            ),
            ObjectAnimator.ofFloat(
                findViewById<ImageView>(R.id.horizontalLine),
                View.ROTATION,
                findViewById<ImageView>(R.id.horizontalLine).rotation,
                0f
            )
        )
        addListener(
            object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator?) {
                    findViewById<ImageView>(R.id.horizontalLine).alpha = 1f
                    findViewById<ImageView>(R.id.verticalLine).alpha = 1f
                    findViewById<ImageView>(R.id.minus).alpha = 0f
                }
            }
        )
    }
}
