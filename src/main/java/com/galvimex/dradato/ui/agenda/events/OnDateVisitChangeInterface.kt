/*
 * Callback through which the hour-picking dialog reports the chosen time value.
 */
package com.galvimex.dradato.ui.agenda.events

interface OnDateVisitChangeInterface {
    fun onDateVisitChanged(date: Long)
}
