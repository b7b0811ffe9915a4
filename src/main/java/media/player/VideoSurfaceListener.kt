package media.player

import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.TextureView

/**
 * Hands [view] the surface of its texture: playback can start once it is there, a size change
 * redoes the video transform, the first drawn frame fades the poster, and the surface is released
 * with its texture.
 */
class VideoSurfaceListener(private val view: StoryVideoView) : TextureView.SurfaceTextureListener {

    override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
        view.surfaceTexture = texture
        view.surface = Surface(texture)
        view.startPlaybackIfVisible()
    }

    override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) {
        view.applyVideoTransform()
    }

    override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean {
        view.stopMediaPlayer()
        view.surface?.release()
        view.surface = null
        view.surfaceTexture = null
        return true
    }

    override fun onSurfaceTextureUpdated(texture: SurfaceTexture) {
        if (view.prepared) view.fadePoster()
    }
}
