/*
 * Checks that a Tutorial builds a showcase only for steps whose isStepReady returns true. A tap on
 * the showcase, found as the last child of the activity's content view, must run the completion
 * callback and clear every step, while dismiss must take the showcase away without completing. A
 * TutorialManager subclass is driven through onDataChanged to check its tutorial value: it appears
 * only once every step is ready, stays the same object on further changes, and is reset by clear.
 * Step counts its build and clear calls so each test can assert how often Tutorial used it.
 */
package com.galvimex.dradato.ui.tutorial

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.galvimex.dradato.ui.tutorial.steps.SimpleStepBuilder
import com.galvimex.dradato.ui.tutorial.steps.TutorialStepBuilder
import me.toptas.fancyshowcase.FancyShowCaseView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TutorialTest {

    /**
     * ready is a var so a test can flip a step to ready between two onDataChanged calls; built and
     * cleared count the calls Tutorial makes.
     */
    private class Step(var ready: Boolean) : TutorialStepBuilder {
        var built = 0
        var cleared = 0
        override fun build(activity: Activity): FancyShowCaseView {
            built++
            return FancyShowCaseView.Builder(activity).build()
        }
        override fun clear() { cleared++ }
        override fun isStepReady() = ready
    }

    /**
     * changed() exposes the protected onDataChanged to the tests, and needed feeds
     * isNeedShowTutorial so the manager test can turn the tutorial off after clear.
     */
    private class Manager(private val stepList: List<Step>) : TutorialManager() {
        var needed = true
        override fun onTutorialCompleted() {}
        override fun getSteps(): List<TutorialStepBuilder> = stepList
        override fun isNeedShowTutorial() = needed
        fun changed() = onDataChanged()
    }

    /**
     * The activity is taken through setup to a resumed state; content looks up
     * android.R.id.content on every read, so child counts are current.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val content: ViewGroup get() = activity.findViewById(android.R.id.content)

    @Test
    fun showsReadyStepsOnlyAndOnCompletionClearsEveryStep() {
        val ready = Step(true)
        val notReady = Step(false)
        var completed = 0
        val tutorial = Tutorial(listOf(ready, notReady)) { completed++ }

        tutorial.show(activity)
        assertTrue(tutorial.isShowing())
        // The pair compares both counts in one assertion: the ready step was built once and the
        // step that was not ready was never built.
        assertEquals(1 to 0, ready.built to notReady.built)

        content.getChildAt(content.childCount - 1).performClick()
        assertEquals(1, completed)
        // Both steps are cleared once, including the one that was never built.
        assertEquals(1 to 1, ready.cleared to notReady.cleared)
        assertFalse(tutorial.isShowing())
    }

    @Test
    fun dismissTakesTheShowcaseAwayWithoutCompleting() {
        var completed = 0
        val tutorial = Tutorial(listOf(Step(true))) { completed++ }
        tutorial.show(activity)
        val shown = content.childCount

        tutorial.dismiss()
        assertFalse(tutorial.isShowing())
        // dismiss removes exactly the one view that show added.
        assertEquals(shown - 1, content.childCount)
        assertEquals(0, completed)
    }

    @Test
    fun managerEmitsOnceAllStepsAreReadyAndAgainOnlyAfterClear() {
        val late = Step(false)
        val manager = Manager(listOf(Step(true), late))
        // One of the two steps is not ready yet, so no tutorial is emitted.
        manager.changed()
        assertNull(manager.tutorial.value)

        late.ready = true
        manager.changed()
        val first = manager.tutorial.value
        assertTrue(first != null)
        manager.changed()
        // assertSame shows that a change while a tutorial is held keeps that object rather than
        // making a new one.
        assertSame(first, manager.tutorial.value)

        manager.clear()
        assertNull(manager.tutorial.value)
        // Every step is ready now, so only needed being false keeps the value null.
        manager.needed = false
        manager.changed()
        assertNull(manager.tutorial.value)
    }

    @Test
    fun simpleStepIsReadyOnceGivenABitmapUntilCleared() {
        // The layout id 0 and the plain ImageView only satisfy the abstract members; readiness
        // here depends on setViewInfo and clear alone.
        val step = object : SimpleStepBuilder() {
            override fun getLayoutId() = 0
            override fun findTutorialView(view: View) = ImageView(view.context)
        }
        assertFalse(step.isStepReady())
        // A 2 by 2 bitmap at point 0,0 is enough to count as view info.
        step.setViewInfo(TutorialViewInfo(Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888), ScreenPoint(0, 0)))
        assertTrue(step.isStepReady())
        step.clear()
        assertFalse(step.isStepReady())
    }
}
