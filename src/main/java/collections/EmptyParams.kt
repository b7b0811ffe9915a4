package collections

/** The shared empty parameter map (Kotlin's empty map, under the name the stories init reads). */
object EmptyParams {
    @JvmField
    val EMPTY: Map<String, String> = emptyMap()
}
