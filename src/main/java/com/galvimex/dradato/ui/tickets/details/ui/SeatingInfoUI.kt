/*
 * Groups three label/value seating entries with a localized category and its display color.
 */
package com.galvimex.dradato.ui.tickets.details.ui

import uimodel.ColorUI
import uimodel.LocalizedText

data class SeatingInfoUI(
    val seating1: LabelValue,
    val seating2: LabelValue,
    val seating3: LabelValue,
    val category: LocalizedText,
    val color: ColorUI
)
