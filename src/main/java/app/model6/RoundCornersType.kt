package app.model6

/**
 * Which corners of a cell's background are rounded.
 */
enum class RoundCornersType {
    NONE,
    TOP,
    BOTTOM,
    ALL
}
