/*
 * Pairs a localized label with its localized value for one detail row.
 */
package com.galvimex.dradato.ui.tickets.details.ui

import uimodel.LocalizedText

data class LabelValue(
    val label: LocalizedText,
    val value: LocalizedText
)
