/*
 * Common marker type for every entry held by the drawer menu adapter.
 */
package com.galvimex.dradato.ui.menu.drawermenu

interface BaseDrawerMenuItem
