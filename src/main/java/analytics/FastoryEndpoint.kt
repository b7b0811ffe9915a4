/*
 * A destination key pairing a base URL with an id. Instances are equal, and hash alike, only when
 * both strings match exactly, so a trailing slash in baseUrl makes a different key.
 */
package analytics

class FastoryEndpoint(
    val baseUrl: String,
    val id: String
) : MainDestination {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is FastoryEndpoint) return false
        if (baseUrl != other.baseUrl) return false
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        var result = baseUrl.hashCode()
        result = 31 * result + id.hashCode()
        return result
    }

    override fun toString(): String {
        return "Fastory(baseUrl=$baseUrl, id=$id)"
    }
}
