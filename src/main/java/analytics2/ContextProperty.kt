/*
 * Holds a set of property names, a persistence flag and the event names they apply to, compared by
 * value.
 */
package analytics2

data class ContextProperty(
    val properties: Set<String>,
    val persistent: Boolean,
    val eventNames: Collection<String>
)
