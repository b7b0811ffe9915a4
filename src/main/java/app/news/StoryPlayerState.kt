package app.news

/**
 * An input of the player news list reducer (NewsReducer): ChoiceSpacing, HandleScene, OnMediaClicked, PaginationWrapper.
 */
sealed interface StoryPlayerState
