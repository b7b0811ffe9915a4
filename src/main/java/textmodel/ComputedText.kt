package textmodel

import android.content.Context
import app.model6.OptionalText

/** A text computed when it is bound: the source's factory gets the context and its two values. */
data class ComputedText(val source: Source) : OptionalText {
    data class Source(val factory: (Context, Any?, Any?) -> Any?, val first: Any?, val second: Any?)
}
