package com.galvimex.dradato.ui.food.basket

import com.galvimex.dradato.models.init.InitConfig

/** The first day of the food period, in milliseconds. */
val InitConfig.Dates.startDate: Long get() = getStartDate()

/** The last day of the food period, in milliseconds. */
val InitConfig.Dates.endDate: Long get() = getEndDate()
