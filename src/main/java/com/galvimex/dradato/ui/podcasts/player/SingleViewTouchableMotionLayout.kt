/*
 * Makes a MotionLayout react to touch only for gestures that begin inside its player child, and
 * toggles between start and end on a single tap. touchInProgress is shared by onTouchEvent, the
 * gesture detector and a built-in listener that clears it when a transition completes. Since
 * MotionLayout holds one listener, the layout installs its own and fans every callback out to
 * transitionListeners, which setTransitionListener appends to.
 */
package com.galvimex.dradato.ui.podcasts.player

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

import androidx.constraintlayout.motion.widget.MotionLayout

import com.galvimex.androlandgarros.R

class SingleViewTouchableMotionLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : MotionLayout(context, attrs) {

    private var touchInProgress: Boolean = false

    /**
     * Lazy because the children do not exist yet when the constructor runs.
     */
    private val viewToDetectTouch: View by lazy { findViewById<View>(R.id.player) }

    private val hitRect = Rect()

    /**
     * Null entries are allowed and skipped when callbacks are forwarded.
     */
    val transitionListeners = arrayListOf<MotionLayout.TransitionListener?>()

    private val gestureDetector: GestureDetector

    init {
        // The first entry ends the current touch when any transition finishes.
        transitionListeners.add(object : MotionLayout.TransitionListener {
            override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {}
            override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {}
            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                touchInProgress = false
            }

            override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {}
        })
        // MotionLayout keeps a single listener, so every callback is forwarded to all registered listeners.
        super.setTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
                transitionListeners.forEach { it?.onTransitionStarted(motionLayout, startId, endId) }
            }

            override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {
                transitionListeners.forEach { it?.onTransitionChange(motionLayout, startId, endId, progress) }
            }

            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                transitionListeners.forEach { it?.onTransitionCompleted(motionLayout, currentId) }
            }

            override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {
                transitionListeners.forEach { it?.onTransitionTrigger(motionLayout, triggerId, positive, progress) }
            }
        })
        // A tap is handled only while a touch that began on the player is still in progress.
        gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                if (!touchInProgress) return false
                handleSingleTap()
                return true
            }
        })
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The detector sees every event before the hit-rect filtering below.
        gestureDetector.onTouchEvent(event)

        when (event.actionMasked) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Up and cancel always end the touch and still go to MotionLayout, so it can
                // finish a drag.
                touchInProgress = false
                return super.onTouchEvent(event)
            }

            else -> {
                // Only the first event of a gesture is hit-tested; once it falls inside the
                // player, later moves count even outside it.
                if (!touchInProgress) {
                    viewToDetectTouch.getHitRect(hitRect)
                    touchInProgress = hitRect.contains(event.x.toInt(), event.y.toInt())
                }
            }
        }

        // Gestures that began outside the player return false, so they are not consumed here.
        return touchInProgress && super.onTouchEvent(event)
    }

    /**
     * Toggles by the nearer end: a progress of 0.2 goes to end, 0.7 goes to start.
     */
    fun handleSingleTap() {
        if (progress < 0.5f) transitionToEnd() else transitionToStart()
    }

    /**
     * Appends instead of replacing, so listeners set earlier keep getting callbacks and none are
     * ever removed.
     */
    override fun setTransitionListener(listener: MotionLayout.TransitionListener?) {
        transitionListeners.add(listener)
    }

    companion object {
        @JvmField
        val NONE = 0
    }
}
