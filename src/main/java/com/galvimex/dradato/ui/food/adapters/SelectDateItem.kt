/*
 * Basket entry holding a nullable date; passes 4 to BasketItem.
 */
package com.galvimex.dradato.ui.food.adapters

import java.util.Date

class SelectDateItem(val date: Date?) : BasketItem(4)
