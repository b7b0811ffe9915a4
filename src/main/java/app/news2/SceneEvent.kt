package app.news2

/**
 * An input of the media list reducer: HandleScene, MediaLoadState, MediaRefresh, OnMediaClicked, PaginationWrapper.
 */
sealed interface SceneEvent
