package gh

/** A command a store asks to run; [key] tells commands of one kind apart. */
interface ResultEvent {
    val key: Any?
}
