package app.model6

/**
 * A colour given by a colour resource.
 */
data class ColorRef(val resId: Int) : ColorSpec
