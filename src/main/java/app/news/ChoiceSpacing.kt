package app.news

/** The player news list's first input: the configuration loads. */
data object ChoiceSpacing : StoryPlayerState
