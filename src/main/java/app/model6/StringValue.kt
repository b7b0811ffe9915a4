/*
 * Plain character sequence exposed as OptionalText, printed with a String label.
 */
package app.model6

data class StringValue(val value: CharSequence) : OptionalText {
    override fun toString(): String = "String(value=$value)"
}
