package app.newsdetails2

/** Told of a swipe-to-dismiss view's vertical offset, in pixels, on every frame while it moves. */
interface SwipeListener {
    fun onSwipe(offset: Float)
}
