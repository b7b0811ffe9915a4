package app.decoration

/**
 * Spacing given by side, as the Kotlin mappers name them (left and right are start and end); a
 * side left out or null gets none. Positional calls keep to the class's own constructor.
 */
fun SpaceItemDecoration(left: Int? = 0, top: Int? = 0, right: Int? = 0, bottom: Int? = 0): SpaceItemDecoration =
    SpaceItemDecoration(top ?: 0, bottom ?: 0, left ?: 0, right ?: 0)
