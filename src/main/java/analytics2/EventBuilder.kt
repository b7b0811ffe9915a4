/*
 * Turns a name and a set of property keys into an event, and refuses a blank name.
 */
package analytics2

import java.util.Collections

data class EventBuilder(
    private val name: String,
    private val properties: MutableSet<PropertyKey>
) {

    fun build(): DidomiEvent {
        if (name.isBlank()) {
            throw IllegalStateException("Event name should be filled")
        }
        // The event gets a read-only view of the builder's set, not a copy, so later changes to
        // that set show through.
        return DidomiEvent(name, Collections.unmodifiableSet(properties))
    }

    override fun toString(): String = "Builder(name=$name, properties=$properties)"
}
