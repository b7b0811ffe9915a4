package app.model6

/**
 * An icon given by a drawable resource.
 */
data class DrawableRef(override val resId: Int) : Icon
