package com.galvimex.dradato.ui.views.media

import android.content.Context
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.ScaleGestureDetector
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import animation.FlingAnimation
import app.gesture.TouchGestureListener
import app.ui.gesture.ZoomScaleListener
import app.ui.gesture.ZoomState
import app.ui.gesture.ZoomTouchListener

/**
 * The zoomable photo of the full-screen gallery: the drawable is fitted into the view at zoom 1, then
 * pinched (ZoomScaleListener), double tapped and flung (TouchGestureListener) and panned (ZoomTouchListener)
 * through touchMatrix. The view always draws through that matrix.
 */
class TouchImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    @JvmField
    val touchMatrix = Matrix()

    @JvmField
    var viewWidth = 0f

    @JvmField
    var viewHeight = 0f

    /** Size of the drawable fitted into the view at zoom 1. */
    private var matchWidth = 0f
    private var matchHeight = 0f
    private val values = FloatArray(9)

    var state = ZoomState.NONE
        private set
    var currentZoom = 1f
        private set
    var minZoom = 1f
    var maxZoom = 3f

    /** The zoom a double tap goes to; 0 means maxZoom. */
    var doubleTapScale = 0f

    /** Lets a pinch go a quarter beyond the zoom limits; the view springs back when the pinch ends. */
    var elasticZoom = true
    var zoomEnabled = true
    var gesturesEnabled = true
    var doubleTapListener: GestureDetector.OnDoubleTapListener? = null
    var userTouchListener: View.OnTouchListener? = null

    /** Called with isZoomed() when a zoom starts and when it ends. */
    var onScaleStart: ((Boolean) -> Unit)? = null
    var onScaleEnd: ((Boolean) -> Unit)? = null

    /** The running fling, stopped when a new touch or fling starts. */
    var fling: FlingAnimation? = null

    val scaleDetector = ScaleGestureDetector(context, ZoomScaleListener(this))
    val gestureDetector = GestureDetector(context, TouchGestureListener(1, this))

    val imageWidth: Float get() = matchWidth * currentZoom
    val imageHeight: Float get() = matchHeight * currentZoom

    /** The view centre in the image, as fractions of its width and height (0.5, 0.5 when centred). */
    val scrollPosition: PointF
        get() {
            val d = drawable ?: return PointF(0.5f, 0.5f)
            val point = toImageCoordinates(viewWidth / 2, viewHeight / 2, true)
            return PointF(point.x / d.intrinsicWidth, point.y / d.intrinsicHeight)
        }

    init {
        scaleType = ScaleType.MATRIX
        super.setOnTouchListener(ZoomTouchListener(this))
    }

    fun setZoomState(state: ZoomState) {
        this.state = state
    }

    fun isZoomed() = currentZoom != 1f

    fun zoomInfo() = isZoomed()

    /** The user's listener runs after the zoom handling. */
    override fun setOnTouchListener(l: OnTouchListener?) {
        userTouchListener = l
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        fitImageToView()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w.toFloat()
        viewHeight = h.toFloat()
        fitImageToView()
    }

    /** Fits the whole drawable into the view, centred, at zoom 1. */
    private fun fitImageToView() {
        @Suppress("SENSELESS_COMPARISON")
        if (touchMatrix == null) return // called by ImageView's constructor before this class is set up
        val d = drawable ?: return
        if (viewWidth == 0f || viewHeight == 0f || d.intrinsicWidth <= 0 || d.intrinsicHeight <= 0) return
        val scale = minOf(viewWidth / d.intrinsicWidth, viewHeight / d.intrinsicHeight)
        matchWidth = d.intrinsicWidth * scale
        matchHeight = d.intrinsicHeight * scale
        currentZoom = 1f
        touchMatrix.setScale(scale, scale)
        touchMatrix.postTranslate((viewWidth - matchWidth) / 2, (viewHeight - matchHeight) / 2)
        imageMatrix = touchMatrix
    }

    /**
     * Multiplies the zoom by deltaScale around the focus, within minZoom..maxZoom, or a quarter beyond them
     * when stretch is set.
     */
    fun scaleImage(deltaScale: Double, focusX: Float, focusY: Float, stretch: Boolean) {
        val lower = if (stretch) minZoom * 0.75f else minZoom
        val upper = if (stretch) maxZoom * 1.25f else maxZoom
        val previous = currentZoom
        currentZoom = (currentZoom * deltaScale).toFloat().coerceIn(lower, upper)
        val delta = currentZoom / previous
        touchMatrix.postScale(delta, delta, focusX, focusY)
        fixTranslation()
    }

    /** Zooms to scale with the point (focusX, focusY), in fractions of the image, at the view centre. */
    fun setZoom(scale: Float, focusX: Float, focusY: Float, @Suppress("UNUSED_PARAMETER") scaleType: ScaleType?) {
        fitImageToView()
        scaleImage(scale.toDouble(), viewWidth / 2, viewHeight / 2, true)
        touchMatrix.getValues(values)
        values[Matrix.MTRANS_X] = viewWidth / 2 - focusX * imageWidth
        values[Matrix.MTRANS_Y] = viewHeight / 2 - focusY * imageHeight
        touchMatrix.setValues(values)
        fixTranslation()
        imageMatrix = touchMatrix
    }

    /** Keeps the image on screen: an axis smaller than the view is centred, a larger one covers it. */
    fun fixTranslation() {
        touchMatrix.getValues(values)
        val dx = fixTrans(values[Matrix.MTRANS_X], viewWidth, imageWidth)
        val dy = fixTrans(values[Matrix.MTRANS_Y], viewHeight, imageHeight)
        if (dx != 0f || dy != 0f) touchMatrix.postTranslate(dx, dy)
    }

    private fun fixTrans(trans: Float, viewSize: Float, contentSize: Float): Float {
        if (contentSize <= viewSize) return (viewSize - contentSize) / 2 - trans
        return trans.coerceIn(viewSize - contentSize, 0f) - trans
    }

    /** The drawable's pixel under the view point (x, y), kept inside the drawable when clip is set. */
    fun toImageCoordinates(x: Float, y: Float, clip: Boolean): PointF {
        val d = drawable ?: return PointF()
        touchMatrix.getValues(values)
        var imageX = (x - values[Matrix.MTRANS_X]) * d.intrinsicWidth / imageWidth
        var imageY = (y - values[Matrix.MTRANS_Y]) * d.intrinsicHeight / imageHeight
        if (clip) {
            imageX = imageX.coerceIn(0f, d.intrinsicWidth.toFloat())
            imageY = imageY.coerceIn(0f, d.intrinsicHeight.toFloat())
        }
        return PointF(imageX, imageY)
    }

    /** The view point showing the drawable's pixel (x, y). */
    fun toViewCoordinates(x: Float, y: Float): PointF {
        val d = drawable ?: return PointF()
        touchMatrix.getValues(values)
        return PointF(
            values[Matrix.MTRANS_X] + imageWidth * x / d.intrinsicWidth,
            values[Matrix.MTRANS_Y] + imageHeight * y / d.intrinsicHeight
        )
    }

    companion object {
        @JvmStatic
        fun setState(view: TouchImageView, state: ZoomState) = view.setZoomState(state)
    }
}
