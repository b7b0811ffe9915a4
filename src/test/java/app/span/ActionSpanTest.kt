/*
 * Checks that ActionSpan.onClick and TicketsCalendarUiState.refresh both run the action of the
 * NoParamClickHandlerImpl they hold. It also checks that two spans are equal, with equal hash
 * codes, when their handlers are built from the same function instance.
 */
package app.span

import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.core.NoParamClickHandlerImpl
import app.tickets2.SceneState
import app.tickets2.TicketsCalendarUiState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ActionSpanTest {

    @Test
    fun clickingTheSpanOrRefreshingTheCalendarRunsTheHandlersAction() {
        var runs = 0
        val handler = NoParamClickHandlerImpl { runs++ }

        ActionSpan(handler).onClick(View(ApplicationProvider.getApplicationContext()))
        TicketsCalendarUiState(object : SceneState {}, false, handler).refresh()

        assertEquals(2, runs)
    }

    @Test
    fun spansAreEqualOnlyWhenTheirActionsAre() {
        val action = {}
        val span = ActionSpan(NoParamClickHandlerImpl(action))

        assertEquals(span, ActionSpan(NoParamClickHandlerImpl(action)))
        assertEquals(span.hashCode(), ActionSpan(NoParamClickHandlerImpl(action)).hashCode())
        // A separate empty lambda is a different instance, so the spans are not equal.
        assertNotEquals(span, ActionSpan(NoParamClickHandlerImpl {}))
    }
}
