/*
 * Seeks the given browser to position, widened from Int to Long.
 */
package app.gesture

class SeekToLambda(val position: Int) : (androidx.media3.session.MediaBrowser) -> Unit {
    override fun invoke(mediaBrowser: androidx.media3.session.MediaBrowser) {
        mediaBrowser.seekTo(position.toLong())
    }
}
