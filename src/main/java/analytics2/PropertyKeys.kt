package analytics2

/**
 * A property key read back from storage must name something.
 */
fun String.checkKey() {
    require(isNotBlank()) { "Property key must not be blank" }
}
