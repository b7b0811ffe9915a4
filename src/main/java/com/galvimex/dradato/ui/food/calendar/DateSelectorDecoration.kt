/*
 * Gives every calendar day the same selection background, because shouldDecorate accepts all days
 * without any check.
 */
package com.galvimex.dradato.ui.food.calendar

import android.content.Context
import android.graphics.drawable.Drawable

import com.galvimex.kotlin.extensions.getDrawableRes
import com.galvimex.dradato.R
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade

class DateSelectorDecoration(context: Context) : DayViewDecorator {
    private val drawable: Drawable = context.getDrawableRes(R.drawable.calendar_item_state)

    override fun decorate(view: DayViewFacade) {
        view.setSelectionDrawable(drawable)
    }

    /**
     * Returning true makes the library apply this decorator to each day it shows, with no
     * filtering per day.
     */
    override fun shouldDecorate(day: CalendarDay) = true
}
