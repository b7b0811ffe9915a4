/*
 * Basket entry holding a title string; passes 1 to BasketItem.
 */
package com.galvimex.dradato.ui.food.adapters

class TitleItem(val title: String) : BasketItem(1)
