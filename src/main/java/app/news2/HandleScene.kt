/*
 * Scene event carrying a function that maps one MediaListState to the next.
 */
package app.news2

data class HandleScene(val delegate: (MediaListState) -> MediaListState) : SceneEvent
