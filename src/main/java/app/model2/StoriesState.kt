package app.model2

/** The bubbles' stories are being fetched. */
object StoriesLoading : WidgetState

/** The widget answered without any story. */
object StoriesEmpty : WidgetState
