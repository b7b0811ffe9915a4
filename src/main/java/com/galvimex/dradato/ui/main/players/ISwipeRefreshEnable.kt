/*
 * Single-method callback receiving whether swipe refresh should be enabled.
 */
package com.galvimex.dradato.ui.main.players

interface ISwipeRefreshEnable {
    fun onSwipeRefreshEnable(isEnable: Boolean)
}
