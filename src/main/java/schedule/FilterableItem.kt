package schedule

/** An item that a list filters by the item it belongs to ([parentId]) and its [type]; either may be absent. */
interface FilterableItem {
    val parentId: Long?
    val type: String?
}
