package uimodel

import app.model6.OptionalText
import textmodel.ComputedText

/** The text this source computes when it is shown. */
fun ComputedText.Source.toContextualText(): OptionalText = ComputedText(this)
