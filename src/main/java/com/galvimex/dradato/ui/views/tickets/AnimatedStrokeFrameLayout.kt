/*
 * Draws a rounded-rectangle border over the layout's children, with bright segments that travel
 * around it. On each size change, a bitmap the size of the view, the border path and a wide band
 * path are rebuilt. On each draw, the bitmap is cleared and the border is stroked into it. The
 * band is then painted twice, at a right angle, with SRC_ATOP so colour lands only on stroke
 * pixels, and the bitmap is drawn over the children. A ValueAnimator moves angle from 0 to 1 and
 * invalidates on every frame; attaching and the showAnimatedStroke setter start it, and detaching
 * stops it.
 */
package com.galvimex.dradato.ui.views.tickets

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.provider.Settings
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.core.content.res.getColorStateListOrThrow
import androidx.core.content.res.getDimensionOrThrow
import androidx.core.content.res.getFloatOrThrow
import androidx.core.content.res.getIntOrThrow
import animations.RotatingAnimation
import kotlin.math.sqrt
import listeners.StrokeAnimationListener
import app.resources.ResourceIds

class AnimatedStrokeFrameLayout(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    private val cornerRadius: Float
    /**
     * Setting true restarts the animation from the beginning; false cancels both the animator and
     * any view animation. The initial value does not pass through this setter, so the first start
     * comes from onAttachedToWindow.
     */
    var showAnimatedStroke: Boolean = true
        set(value) {
            field = value
            if (value) {
                startStrokeAnimation()
            } else {
                animator.cancel()
                clearAnimation()
            }
        }
    /**
     * Both defaults are overwritten in init, where the matching attributes are required.
     */
    private var animationDuration: Long = 4000L
    private var lineHeightRatio: Float = 0.33333334f

    private val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
    }
    private val roundRectPath = Path()
    /**
     * SRC_ATOP keeps the destination alpha: the band recolours stroke pixels already in the buffer
     * and leaves transparent pixels transparent, so only the border pieces under the band change
     * colour.
     */
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
    }

    /**
     * Null while either dimension is zero; draw then paints only the children.
     */
    private var buffer: Bitmap? = null
    private var bufferCanvas: Canvas? = null
    private val rotatingPath = Path()
    private val strokeAnimation = RotatingAnimation(
        this, 5
    ).apply {
        repeatCount = Animation.INFINITE
        repeatMode = Animation.RESTART
        interpolator = LinearInterpolator()
        setAnimationListener(StrokeAnimationListener())
    }

    /**
     * Fraction of a full turn, from 0 to 1, which draw turns into degrees.
     */
    internal var angle: Float = 0.toFloat()

    /**
     * Runs from 0 to 1 once per animationDuration at constant speed, restarting from 0 forever.
     */
    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        addUpdateListener { animation ->
            this@AnimatedStrokeFrameLayout.angle = animation.animatedValue as Float
            invalidate()
        }
        repeatCount = ValueAnimator.INFINITE
        repeatMode = ValueAnimator.RESTART
        interpolator = LinearInterpolator()
    }

    init {
        // FrameLayout skips its own drawing by default; clearing the flag makes the framework call
        // draw, so the border gets painted.
        setWillNotDraw(false)

        // Every attribute is read with an OrThrow getter, so a layout that leaves out any of them
        // makes construction throw. Indexes: 0 corner radius, 1 duration in milliseconds, 2 band
        // ratio, 3 band colour, 4 border colour, 5 border width.
        val typedArray = context.obtainStyledAttributes(attrs, ResourceIds.colorAttrs, 0, 0)
        cornerRadius = typedArray.getDimensionOrThrow(0)
        animationDuration = typedArray.getIntOrThrow(1).toLong()
        lineHeightRatio = typedArray.getFloatOrThrow(2)
        strokePaint.strokeWidth = typedArray.getDimensionOrThrow(5)
        strokePaint.color = typedArray.getColorStateListOrThrow(4).defaultColor
        fillPaint.color = typedArray.getColorStateListOrThrow(3).defaultColor

        typedArray.recycle()
    }

    private fun startStrokeAnimation() {
        val duration = animationDuration
        if (showAnimatedStroke) {
            // True only when all three scales read 0; if reading them fails, the result is false
            // and the animator path is taken.
            val resolveScales = try {
                val cr = context.contentResolver
                val dura = Settings.Global.getFloat(cr, Settings.Global.ANIMATOR_DURATION_SCALE, 1f)
                val trans = Settings.Global.getFloat(cr, Settings.Global.TRANSITION_ANIMATION_SCALE, 1f)
                val wind = Settings.Global.getFloat(cr, Settings.Global.WINDOW_ANIMATION_SCALE, 1f)
                dura == 0f && trans == 0f && wind == 0f
            } catch (e: Exception) {
                false
            }

            // All system animation scales are off: run the view animation instead of the animator
            if (resolveScales) {
                clearAnimation()
                strokeAnimation.duration = duration
                startAnimation(strokeAnimation)
            } else {
                // Cancel, set the duration, then start, so every call restarts the cycle from 0
                // with the current duration.
                animator.cancel()
                animator.duration = duration
                animator.start()
            }
        } else {
            animator.cancel()
            clearAnimation()
        }
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)

        val backgroundStroke = bufferCanvas
            ?: return
        val bitmap = buffer
            ?: return

        // Wipes the previous frame so that earlier band positions do not linger.
        backgroundStroke.drawColor(0, PorterDuff.Mode.CLEAR)
        backgroundStroke.drawPath(roundRectPath, strokePaint)
        if (showAnimatedStroke) {
            val saveCount = backgroundStroke.save()
            // Negative degrees turn counter-clockwise about the centre: angle 0.25 gives -90°. The
            // modulo keeps the value between -360 and 0.
            backgroundStroke.rotate(-(angle * 360f) % 360f, (width / 2).toFloat(), (height / 2).toFloat())
            backgroundStroke.drawPath(rotatingPath, fillPaint)

            // A further quarter turn, so the second band crosses the first at a right angle. Up to
            // four stretches of the border light up. Restoring the save count drops both rotations
            // before the next frame.
            backgroundStroke.rotate(-90f, (width / 2).toFloat(), (height / 2).toFloat())
            backgroundStroke.drawPath(rotatingPath, fillPaint)
            backgroundStroke.restoreToCount(saveCount)
        }

        // Drawn after super.draw, so the border sits on top of the children.
        canvas.drawBitmap(bitmap, 0f, 0f, bitmapPaint)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startStrokeAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator.cancel()
        clearAnimation()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        roundRectPath.reset()
        // Inset by half the stroke width, because the stroke is centred on the path and would
        // otherwise be clipped at the bitmap edges. Both paths lie in the view's own bounds
        // (0, 0, w, h), those of the buffer it draws into.
        val floatWidth = strokePaint.strokeWidth / 2
        roundRectPath.addRoundRect(
            floatWidth,
            floatWidth,
            w - floatWidth,
            h - floatWidth,
            cornerRadius,
            cornerRadius,
            Path.Direction.CW
        )

        // Bitmap.createBitmap rejects sizes of zero, so the buffer is skipped until the view has
        // an area.
        buffer = if (w > 0 && h > 0) Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888) else null
        bufferCanvas = buffer?.let { Canvas(it) }

        rotatingPath.reset()
        // Stretches the band horizontally to the diagonal's length, so its ends stay outside the
        // view at any rotation. For example, w 300 and h 400 give a diagonal of 500; with right −
        // left equal to 300, extra is (500 − 300) / 2 = 100 and the band runs from x −100 to 400.
        val extra = (sqrt((h * h + w * w).toFloat()) - (right - left)) / 2
        // The band spans the middle of the height. A ratio of 1/3 with h 400 puts its top at 133.3
        // and its bottom at 266.7.
        val lineOffsetY = (bottom - top) * lineHeightRatio
        rotatingPath.addRect(
            -extra,
            lineOffsetY,
            w + extra,
            h - lineOffsetY,
            Path.Direction.CW
        )
    }
}
