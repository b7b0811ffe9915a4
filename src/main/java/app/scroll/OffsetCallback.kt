package app.scroll

/** Told the list's over-scroll offset, in pixels, each time it changes. */
fun interface OffsetCallback {
    fun onOffsetChanged(offset: Float)
}
