/*
 * A consent purpose keyed by its alias, ordered by case-sensitive string comparison of the
 * aliases.
 */
package consent

data class Purpose(val alias: String) : Comparable<Purpose> {

    override fun compareTo(other: Purpose): Int {
        val oAlias = other.alias
        return alias.compareTo(oAlias)
    }
}
