package app.gesture

class SeekToLambda(val position: Int) : (e4.b0_2) -> Unit {
    override fun invoke(mediaBrowser: e4.b0_2) {
        // Progress is used directly as the position, widened to Long.
        mediaBrowser.seekTo(position.toLong())
    }
}
