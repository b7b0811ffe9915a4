package app.model6

/**
 * An icon given by a drawable resource (e.g. [DrawableRef]).
 */
interface Icon {
    val resId: Int
}
