/*
 * A destination key holding one id, with value equality: keys with the same id are equal and hash
 * alike, whichever instance made them.
 */
package analytics

class DetailsKey(val id: String) :
    MainDestination {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is DetailsKey) return false
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return "Details(id=$id)"
    }
}
