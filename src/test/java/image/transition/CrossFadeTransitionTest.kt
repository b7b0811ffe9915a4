/*
 * Checks how CrossFadeTransition and NoTransition put a drawable into an ImageTarget's view. The
 * cross-fade sets a two-layer TransitionDrawable and reports true; the old drawable sits under the
 * new one, or a transparent layer does when the view had none. NoTransition reports false and
 * leaves the view empty.
 */
package image.transition

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.TransitionDrawable
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import image.ImageTarget
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CrossFadeTransitionTest {
    private val view = ImageView(ApplicationProvider.getApplicationContext())

    @Test
    fun crossFadeFadesTheNewDrawableInOverTheOldOne() {
        val old = ColorDrawable(Color.RED)
        val new = ColorDrawable(Color.BLUE)
        view.setImageDrawable(old)
        assertTrue(CrossFadeTransition().apply(new, ImageTarget(view)))
        val shown = view.drawable as TransitionDrawable
        // Layer 0 holds what was shown before and layer 1 the new drawable, as the same objects
        // that were passed in.
        assertSame(old, shown.getDrawable(0))
        assertSame(new, shown.getDrawable(1))
    }

    @Test
    fun emptyViewFadesInFromATransparentLayer() {
        CrossFadeTransition().apply(ColorDrawable(Color.BLUE), ImageTarget(view))
        val first = (view.drawable as TransitionDrawable).getDrawable(0) as ColorDrawable
        assertTrue(first.color == Color.TRANSPARENT)
    }

    @Test
    fun noTransitionLeavesTheViewAlone() {
        assertFalse(NoTransition.INSTANCE.apply(ColorDrawable(Color.BLUE), ImageTarget(view)))
        assertNull(view.drawable)
        // getTransition with argument 1 returns the transition itself rather than a new one.
        CrossFadeTransition().let { assertSame(it, it.getTransition(1)) }
    }
}
