package androidx.core.view

/**
 * App code that R8 moved into this library package, under the name its caller uses: the player
 * page's first-name formatting.
 */
object FirstNameFormatter {
    /** [name] with its first letter in upper case, the rest as given ("rafael" gives "Rafael"). */
    @JvmStatic
    fun m(name: String): String = name.replaceFirstChar { it.uppercaseChar() }
}
