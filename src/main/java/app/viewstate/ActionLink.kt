package app.viewstate

import app.core.LabeledAction

/** A text row built from a labelled date when it is shown. */
data class ActionLink(val action: LabeledAction)
