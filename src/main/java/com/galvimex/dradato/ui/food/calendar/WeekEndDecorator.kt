/*
 * Makes Saturdays and Sundays stand out by drawing their day numbers in bold and slightly larger.
 */
package com.galvimex.dradato.ui.food.calendar

import android.graphics.Typeface
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan

import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade

import java.util.Calendar

class WeekEndDecorator : DayViewDecorator {
    override fun shouldDecorate(day: CalendarDay): Boolean {
        // The day of the week is read from the day's java.util.Calendar. SATURDAY and SUNDAY are
        // fixed constants there, whatever the locale's first day of the week.
        val dayOfWeek = day.calendar.get(Calendar.DAY_OF_WEEK)
        return dayOfWeek == Calendar.SUNDAY || dayOfWeek == Calendar.SATURDAY
    }

    override fun decorate(view: DayViewFacade) {
        view.addSpan(StyleSpan(Typeface.BOLD))
        // A factor of 1.05 scales the text to 105% of its normal size, so 20sp text becomes 21sp.
        view.addSpan(RelativeSizeSpan(1.05f))
    }
}
