/*
 * Wraps one string with equality and hashing based on that string, and prints as the bare string.
 */
package app.text

class TextValue2(
    val value: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextValue2) return false

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return value
    }
}
