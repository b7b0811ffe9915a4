package app.news2

/** A refresh request of the media list that the reducer answers with an event, not a state change. */
object MediaRefresh : SceneEvent
