package f4

/**
 * The tickets calendar's repository as R8 merged it ([kind] 14): [dataSource], the tickets API and
 * the local ticket store, and [contentSource], the content (config) repository.
 */
class StoryRepository(val kind: Int, val dataSource: Any?, val contentSource: Any?) {

    /** The tickets API's side, which the tickets sync reads: the same repository as [dataSource]. */
    val ticketsService: Any? get() = dataSource
}
