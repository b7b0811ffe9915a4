package gh

/** [command] with its result passed through [mapper]; it keeps the command's [key]. */
class MappedResultEvent(
    val command: ResultEvent,
    val mapper: (Any?) -> Any?,
    override val key: Any?,
) : ResultEvent
