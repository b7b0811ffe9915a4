package app.util

/** Kotlin's map builders as the Java story views call them. */
object MapUtils {
    @JvmStatic
    fun <K, V> mapOf(pair: Pair<K, V>): Map<K, V> = kotlin.collections.mapOf(pair)
}
