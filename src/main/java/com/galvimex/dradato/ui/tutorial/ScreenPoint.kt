/*
 * Holds an immutable pair of integer screen coordinates, compared by value.
 */
package com.galvimex.dradato.ui.tutorial

data class ScreenPoint(val x: Int, val y: Int)
