package app.news2

/**
 * An input of the media list reducer: HandleScene, OnMediaClicked, PaginationWrapper.
 */
interface SceneEvent
