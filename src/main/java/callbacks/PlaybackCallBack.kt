package callbacks

import playerstate.NewPodcast

/** What the podcast player service tells its player views: stopped, play/pause changed, another episode. */
interface PlaybackCallBack {
    fun onPlaybackStopped()
    fun onPlaybackStateChanged()
    fun onNewPodcast(newPodcast: NewPodcast)
}
