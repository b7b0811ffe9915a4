package app.news

/** The player news screen's first input: loads its configuration. */
object ChoiceSpacing : StoryPlayerState
