package app.model

/** Which way the stories player moves on when a story ends or is skipped. */
enum class StoryNavigation {
    NEXT,
    PREVIOUS,
}
