package app.model6

/**
 * An icon given by a drawable resource.
 */
data class IconRef(val resId: Int) : ImageUI
