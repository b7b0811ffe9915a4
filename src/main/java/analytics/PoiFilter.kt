package analytics

class PoiFilter(val poi: String) : FooterDestination {

    override fun equals(other: Any?) = (other is PoiFilter && poi == other.poi)

    // type 5 and action 11 are the same for every POI filter
    override fun hashCode(): Int {
        // Works out to the poi hash times 961 plus 166, so equal poi values still give equal
        // hashes.
        var result = poi.hashCode()
        result = 31 * result + 5
        result = 31 * result + 11
        return result
    }

    override fun toString(): String {
        return "Poi(poi=$poi, type=5, action=11)"
    }
}
