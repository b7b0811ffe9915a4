/*
 * Drives one MediaPlayer for the live radio. initMediaPlayer must run before setUrl, or the other
 * calls do nothing. setUrl prepares the stream asynchronously, and the prepared listener then
 * calls startPlayer, which starts only after audio focus is granted and then tells coreService.
 * onDestroy releases the player and gives up the focus.
 */
package com.galvimex.dradato.services.radio

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer

/**
 * The live radio stream's player: prepares the stream's URL and starts once it is ready (after
 * taking the audio focus), pauses and stops it, and tells [coreService] when it plays or pauses.
 */
internal class PlayerDelegate(
    private val context: Context,
    private val coreService: PlayerServiceCore,
    private val audioManager: AudioManager
) {
    private var mediaPlayer: MediaPlayer? = null

    fun initMediaPlayer(onCompletion: () -> Unit, onError: () -> Unit) {
        mediaPlayer = MediaPlayer().apply {
            setAudioAttributes(
                AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .build()
            )
            setOnPreparedListener { startPlayer() }
            setOnCompletionListener { onCompletion() }
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            setOnErrorListener { _, _, _ ->
                onError()
                true
            }
        }
    }

    fun setUrl(url: String) {
        mediaPlayer?.run {
            // reset puts the player back to idle, the only state in which setDataSource is
            // accepted, so a new URL can replace a stream that is already playing.
            reset()
            setDataSource(context, android.net.Uri.parse(url))
            prepareAsync()
        }
    }

    fun startPlayer() {
        val focus = audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
        if (focus != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) return
        mediaPlayer?.start()
        coreService.onPlayerStarted()
    }

    fun pause() {
        mediaPlayer?.takeIf { it.isPlaying }?.pause()
        coreService.onPlayerPaused()
    }

    fun stopPlayer() {
        mediaPlayer?.run {
            if (isPlaying) stop()
            reset()
        }
    }

    fun onDestroy() {
        mediaPlayer?.release()
        mediaPlayer = null
        audioManager.abandonAudioFocus(null)
    }

    fun isPlaying(): Boolean = mediaPlayer?.isPlaying == true
}
