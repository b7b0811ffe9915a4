package app.stories.ui

/** Corner shape of the shopping buttons as the stories' style names it: square, fully round or slightly rounded. */
enum class ShoppingShapeType { sharp, pill, rounded }
