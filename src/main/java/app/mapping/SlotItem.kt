package app.mapping

/**
 * Wraps one time-slot label as a list row whose view type is 2.
 */
class SlotItem(val slot: String) : IndexHolder(2)
