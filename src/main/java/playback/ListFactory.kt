package playback

import app.stories2.StoryFeedView

/** Player calls that the screens' lifecycle observers make. */
object ListFactory {
    /**
     * Stops the video of the story page shown when its screen pauses. [reason] and [defaultsMask]
     * are the default-argument slots the compiled call passes, unused.
     */
    @JvmStatic
    fun pausePlayer(player: StoryFeedView, reason: Any?, defaultsMask: Int) {
        player.storyViewAt(player.currentPosition)?.pausePlayback(true, false)
    }
}
