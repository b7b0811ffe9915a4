package model

import app.model6.ColorRef
import app.model6.ColorSpec
import app.model6.ErrorMessage
import app.model6.OptionalText
import app.model6.StringValue
import uikit.ClickAction

/** This colour resource as a colour of the UI model. */
fun Int.color(): ColorSpec = ColorRef(this)

/** This string resource as a text of the UI model. */
fun Int.text(): OptionalText = ErrorMessage(this)

fun String.text(): OptionalText = StringValue(this)

/** This label as an action that runs [onClick]. */
fun String.action(onClick: () -> Unit) = ClickAction(StringValue(this), onClick)

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias ButtonUI = t7.ButtonUI

/** This text as a text of the UI model. */
fun String.wrap(): OptionalText = StringValue(this)
