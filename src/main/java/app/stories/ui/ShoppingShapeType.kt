package app.stories.ui

/**
 * Corner shape of the shopping buttons as the stories' style names it: slightly rounded (the
 * default, whose radii the views fix themselves), square, or fully round; [radius] in pixels.
 */
enum class ShoppingShapeType(val radius: Float) { rounded(16f), sharp(0f), pill(1000f) }
