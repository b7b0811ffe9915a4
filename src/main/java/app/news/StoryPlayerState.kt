package app.news

/**
 * An input of the player news list reducer (NewsReducer): HandleScene, OnMediaClicked, PaginationWrapper.
 */
interface StoryPlayerState
