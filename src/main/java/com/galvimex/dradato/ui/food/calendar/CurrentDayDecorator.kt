/*
 * Highlights one calendar day with its own background drawable and a text color supplied by the
 * caller, so that day stands out in the calendar view.
 */
package com.galvimex.dradato.ui.food.calendar

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.style.ForegroundColorSpan

import com.galvimex.kotlin.extensions.getDrawableRes
import com.galvimex.dradato.R
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade

class CurrentDayDecorator(context: Context, val textColor: Int) : DayViewDecorator {
    private val drawable: Drawable = context.getDrawableRes(R.drawable.calendar_current_date)
    /**
     * This is set once, when the decorator is built. If the decorator lives past midnight, it
     * keeps marking the day it was created on until a new instance is made.
     */
    private var date: CalendarDay = CalendarDay.today()

    override fun shouldDecorate(day: CalendarDay) = day == date

    override fun decorate(view: DayViewFacade) {
        view.setSelectionDrawable(drawable)
        view.addSpan(ForegroundColorSpan(textColor))
    }
}
