package com.google.android.material.motion

import android.animation.ValueAnimator

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.internal.ClippableRoundedCornerLayout
import com.google.android.material.progressindicator.DeterminateDrawable
import com.galvimex.dradato.ui.main.media.list.ui.NewsContainerFragment
import com.galvimex.dradato.ui.views.tickets.AnimatedStrokeFrameLayout

import animatedviews.LoadingView
import animatedviews.OverlayView

// Forwards animator updates to one of several targets, chosen by type.
class AnimatorUpdateForwarder(val target: Any, val type: Int) :
    ValueAnimator.AnimatorUpdateListener {
    /**
     * The target must be the class that matches its type, or the cast throws. The animated value
     * must be an Int for type 3 and a Float for the other handled types (a FloatArray for type 0).
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (type) {
            0 -> (target as ClippableRoundedCornerLayout).updateCornerRadii(animation.animatedValue as FloatArray)
            1 -> (target as DeterminateDrawable<*>).invalidateSelf()
            3 -> {
                val manager = target as LinearLayoutManager
                // The negative offset moves item 0 up by the animated amount.
                manager.scrollToPositionWithOffset(0, -(animation.animatedValue as Int))
            }
            4 -> {
                val fragment = target as NewsContainerFragment
                fragment.updateColors(animation.animatedValue as Float)
            }
            5 -> {
                val view = target as OverlayView
                view.animationProgress = animation.animatedValue as Float
                // postInvalidate can be called off the UI thread.
                view.postInvalidate()
            }
            6 -> {
                val view = target as LoadingView
                view.animationProgress = animation.animatedValue as Float
                view.postInvalidate()
            }
            else -> {
                // Any type outside 0–6 is treated as a stroke layout.
                val layout = target as AnimatedStrokeFrameLayout
                layout.angle = animation.animatedValue as Float
                layout.invalidate()
            }
        }
    }
}
