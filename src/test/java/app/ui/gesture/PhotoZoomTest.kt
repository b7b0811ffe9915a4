/*
 * Drives a TouchImageView showing a 200 by 100 px bitmap in a 100 by 100 px frame through double
 * tap, pinch and drag. At zoom 1 the bitmap fits the width, so it is drawn 100 px wide; the tests
 * expect a maximum zoom of 3 and a minimum of 1. Animated zooms are waited out with settle, and
 * the pan is read from the view's touch matrix.
 */
package app.ui.gesture

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.FrameLayout
import app.gesture.TouchGestureListener
import com.galvimex.dradato.ui.views.media.TouchImageView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PhotoZoomTest {
    private lateinit var view: TouchImageView

    @Before
    fun showPhoto() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        view = TouchImageView(activity)
        view.setImageDrawable(BitmapDrawable(activity.resources, Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)))
        activity.setContentView(FrameLayout(activity).apply { addView(view, FrameLayout.LayoutParams(100, 100)) })
        // Runs the pending layout so the view has its size before any zoom or touch.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun settle() {
        // Polls for up to 100 steps of 20 ms, advancing both real time and the main looper's
        // clock. It stops as soon as the view's state is back to ZoomState.NONE.
        repeat(100) {
            if (view.state == ZoomState.NONE) return
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    private fun translationX() = FloatArray(9).also { view.touchMatrix.getValues(it) }[Matrix.MTRANS_X]

    private fun touch(action: Int, x: Float) =
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, 50f, 0))

    @Test
    fun doubleTapZoomsToTheMaximumAndBackToTheMinimum() {
        val tap = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50f, 50f, 0)
        TouchGestureListener(1, view).onDoubleTap(tap)
        settle()
        assertEquals(3f, view.currentZoom, 0.01f)
        // Zoom 3 on the 100 px wide fitted image gives 300 px.
        assertEquals(300f, view.imageWidth, 0.5f)

        TouchGestureListener(1, view).onDoubleTap(tap)
        settle()
        assertEquals(1f, view.currentZoom, 0.01f)
    }

    @Test
    fun pinchBeyondTheMaximumSpringsBackAndReportsTheZoom() {
        val reported = mutableListOf<Boolean>()
        view.onScaleEnd = { reported += it }
        view.scaleImage(5.0, 50f, 50f, view.elasticZoom)
        // The expected 3.75 is 1.25 times the maximum of 3, so a pinch may overshoot that far
        // before springing back.
        assertEquals(3.75f, view.currentZoom, 0.01f)

        ZoomScaleListener(view).onScaleEnd(view.scaleDetector)
        settle()
        assertEquals(3f, view.currentZoom, 0.01f)
        // The onScaleEnd callback is expected to run twice, each time with true.
        assertEquals(listOf(true, true), reported)
    }

    @Test
    fun dragPansAZoomedImageWithinItsEdgesOnly() {
        touch(MotionEvent.ACTION_DOWN, 50f)
        touch(MotionEvent.ACTION_MOVE, 10f)
        // At zoom 1 the image exactly fills the width, so a drag has no room to move it.
        assertEquals(0f, translationX(), 0.01f)

        view.setZoom(3f, 0.5f, 0.5f, null)
        // At zoom 3 the image is 300 px wide, and centring it in 100 px shifts it by (300 − 100) /
        // 2 = 100.
        assertEquals(-100f, translationX(), 0.5f)
        touch(MotionEvent.ACTION_DOWN, 50f)
        touch(MotionEvent.ACTION_MOVE, 30f)
        // A 20 px drag to the left moves it from −100 to −120.
        assertEquals(-120f, translationX(), 0.5f)
        touch(MotionEvent.ACTION_MOVE, 500f)
        // A 470 px drag to the right would pass the left edge, so translation stops at 0; the
        // valid range is −200 to 0.
        assertEquals(0f, translationX(), 0.5f)
    }
}
