package textmodel

import androidx.annotation.StringRes
import app.model6.OptionalText

/** A text given by a string resource, resolved against the view's context when it is bound. */
data class ResourceText(@StringRes val resId: Int) : OptionalText
