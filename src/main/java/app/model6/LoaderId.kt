package app.model6

/** Identity of a loader cell in a list: its item id. */
data class LoaderId(val itemId: String)
