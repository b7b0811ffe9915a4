package app.news2

/** The media list's first input: load the configuration its scene needs. */
object MediaLoadState : SceneEvent
