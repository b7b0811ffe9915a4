/*
 * Checks the two decorators of the order date picker. WeekEndDecorator marks Saturdays and
 * Sundays, and CurrentDayDecorator marks today's date and no other.
 */
package com.galvimex.dradato.ui.food.calendar

import android.graphics.Color
import androidx.test.core.app.ApplicationProvider
import com.prolificinteractive.materialcalendarview.CalendarDay
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CalendarDecoratorsTest {

    @Test
    fun orderDatePickerMarksSaturdaysSundaysAndOnlyToday() {
        val weekEnd = WeekEndDecorator()
        val june2024 = (1..7).map { CalendarDay.from(2024, Calendar.JUNE, it) }
        // 1 June 2024 is a Saturday.
        assertEquals(listOf(true, true, false, false, false, false, false), june2024.map(weekEnd::shouldDecorate))

        val today = CurrentDayDecorator(ApplicationProvider.getApplicationContext(), Color.RED)
        // Tomorrow is taken from the real clock, so the check holds whatever day the test runs.
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }
        assertTrue(today.shouldDecorate(CalendarDay.today()))
        assertFalse(today.shouldDecorate(CalendarDay.from(tomorrow)))
    }
}
