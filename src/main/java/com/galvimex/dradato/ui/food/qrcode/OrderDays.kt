package com.galvimex.dradato.ui.food.qrcode

import com.galvimex.dradato.models.food.FoodOrderResultItemImpl

/** The midnight of the order's day, by which the paid orders are grouped. */
internal fun FoodOrderResultItemImpl.getTimeMidnight(): Long = timeMidnight
