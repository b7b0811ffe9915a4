package analytics2

/**
 * An event property's name as the analytics SDK takes it: a lowercase letter, then letters, digits
 * or underscores. Any other name throws IllegalArgumentException.
 */
fun checkParameter(name: String): String {
    require(name.matches(Regex("[a-z]\\w*"))) { "Invalid property name: $name" }
    return name
}
