/*
 * Fills a label-and-value row binding from a LabelValue, writing both strings through bindText.
 */
package com.galvimex.dradato.ui.tickets.details.ui.cell

import com.galvimex.dradato.ui.tickets.details.ui.LabelValue
import databinding.LabelValueBinding
import app.ui.text.bindText

fun LabelValueBinding.setValue(value: LabelValue) {
    this.value.bindText(value.value)
    this.label.bindText(value.label)
}
