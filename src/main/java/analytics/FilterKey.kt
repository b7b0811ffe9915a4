/*
 * A footer destination key for one filter string, equal to and hashed like any other FilterKey
 * with the same filter.
 */
package analytics

class FilterKey(val filter: String) :
    FooterDestination {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is FilterKey) return false
        if (filter != other.filter) return false

        return true
    }

    override fun hashCode(): Int {
        return filter.hashCode()
    }

    override fun toString(): String {
        return "Filter(filter=$filter)"
    }
}
