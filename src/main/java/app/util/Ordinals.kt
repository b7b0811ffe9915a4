package app.util

/** Where an enum value stands in its declaration, as the mappers switch on it. */
object Ordinals {
    fun ordinal(value: Enum<*>): Int = value.ordinal
}
