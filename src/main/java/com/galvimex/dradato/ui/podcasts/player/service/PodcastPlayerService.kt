/*
 * Plays a playlist of podcasts through a single MediaPlayer inside a media browser service,
 * mirrors its state in a media session and a media-style notification, and informs on-screen
 * player fragments. A bound client gets the service through PodcastBinder and calls setPlaylist,
 * which prepares the current podcast asynchronously; onPrepared then starts playback, moves the
 * service to the foreground and pushes the new podcast to the fragments. Completion, notification
 * buttons, audio focus changes and the stop broadcast all feed back into the same pause, resume,
 * skip and stop methods. mediaPlayer, playlist, currentIndex, currentPosition and isForeground are
 * the shared state those methods read and reset, and stopPlayback clears all of them before
 * stopping the service.
 */
package com.galvimex.dradato.ui.podcasts.player.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.browse.MediaBrowser
import android.net.Uri
import android.os.Build
import android.content.pm.ServiceInfo
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.os.SystemClock
import android.service.media.MediaBrowserService
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.media.session.MediaButtonReceiver

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.galvimex.dradato.R
import com.galvimex.dradato.RgApplication
import com.galvimex.dradato.ui.podcasts.PodcastsActivity
import com.galvimex.dradato.ui.podcasts.player.PlayScreenFragment

import playlist.Playlist
import playlist.PlaylistSelection
import playback.ControllerCallback
import playback.PlaybackCallback
import playback.PodcastPlayerCallback
import playerstate.NewPodcast

import java.io.IOException

/**
 * Media-button intents reach the session in onStartCommand and are dispatched to playbackCallback;
 * the stop broadcast sent by the notification's cancel and delete intents is handled by
 * stopReceiver.
 */
class PodcastPlayerService : MediaBrowserService(), MediaPlayer.OnCompletionListener,
    MediaPlayer.OnPreparedListener,
    MediaPlayer.OnErrorListener,
    AudioManager.OnAudioFocusChangeListener {

    /**
     * Created in onCreate; every method that touches the session assumes onCreate has already run.
     */
    private lateinit var mediaSession: MediaSessionCompat
    /**
     * A controller on this service's own session, carrying a ControllerCallback registered in
     * onCreate.
     */
    private lateinit var mediaController: MediaControllerCompat
    /**
     * Null before a podcast is loaded, after stopPlayback, and after a failed initMediaPlayer or
     * onError; hasPodcast reports exactly this.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Set only in onStartCommand, so onDestroy abandons focus only if a start command arrived.
     */
    private var audioManager: AudioManager? = null
    /**
     * Set by startPlayback and resumePlayback, which both return early while it is true; cleared
     * by pausePlayback and stopPlayback. Foreground changes made in loadArtwork do not touch it.
     */
    private var isForeground: Boolean = false
    private var playlist: Playlist? = null
    /**
     * Index into playlist.podcasts; reset to 0 by stopPlayback.
     */
    private var currentIndex: Int = 0
    /**
     * Milliseconds, saved on pause and on every seek so resumePlayback can seek back to it.
     */
    private var currentPosition: Int = 0
    /**
     * True only when a transient focus loss paused a playing podcast, so a later gain resumes it
     * and nothing else.
     */
    private var resumeOnFocusGain: Boolean = false
    private val notificationManager by lazy {
        application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }
    private val binder = PodcastBinder(this)
    /**
     * Every entry is cast to PlayScreenFragment when notified, so only such fragments may be
     * added.
     */
    val callbacks = ArrayList<PodcastPlayerCallback>()
    private val playbackCallback = PlaybackCallback(this)
    /**
     * Lazy, so the receiver is built on its first use in onCreate.
     */
    private val stopReceiver by lazy { StopBroadcastReceiver(this) }

    override fun onBind(intent: Intent): IBinder {
        return binder
    }

    /**
     * Every client gets the same root with no package or uid check.
     */
    override fun onGetRoot(
        clientPackageName: String,
        clientUid: Int,
        rootHints: Bundle?
    ): MediaBrowserService.BrowserRoot {
        return MediaBrowserService.BrowserRoot("/", null)
    }

    /**
     * Always answers with an empty list, so there is nothing to browse.
     */
    override fun onLoadChildren(
        parentId: String,
        result: MediaBrowserService.Result<MutableList<MediaBrowser.MediaItem>>
    ) {
        result.sendResult(ArrayList())
    }

    override fun onCreate() {
        super.onCreate()
        mediaSession = MediaSessionCompat(this.applicationContext, "RG_MEDIA_SESSION_ID")
        val token = mediaSession.sessionToken
        Log.d("dddd", "OnCreate mediaSession $mediaSession token $token")
        // The controller is built on the session's own token, so it sees every state and metadata
        // change the service publishes.
        val mediaController: MediaControllerCompat = MediaControllerCompat(this, mediaSession.sessionToken)
        val controllerCallback: ControllerCallback = ControllerCallback(this)
        mediaController.registerCallback(controllerCallback)
        this.mediaController = mediaController
        // The callback is set before the session is activated, so transport controls are routed to
        // playbackCallback from the start.
        mediaSession.setCallback(playbackCallback)
        mediaSession.isActive = true
        // The export flag argument is available from API 33; RECEIVER_NOT_EXPORTED limits the
        // receiver to broadcasts from this app, which createStopIntent sends.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(
                stopReceiver,
                IntentFilter("com.galvimex.androlandgarros.HANDLE_STOP_PODCAST"),
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            registerReceiver(
                stopReceiver,
                IntentFilter("com.galvimex.androlandgarros.HANDLE_STOP_PODCAST")
            )
        }
    }
    
    /**
     * Focus is requested again on each start command. When it is denied, stopSelf is requested,
     * yet the intent below is still handed to the session.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.d("tttt", "onStartCommand")
        // Kept in the field so onDestroy can abandon the same focus request.
        val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        this.audioManager = audioManager
        val result = audioManager.requestAudioFocus(
            this,
            AudioManager.STREAM_MUSIC,
            AudioManager.AUDIOFOCUS_GAIN
        )

        if (result != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            stopSelf()
        }

        // Forwards a media-button key event carried by the intent to the session; a null intent or
        // any other action is ignored.
        MediaButtonReceiver.handleIntent(mediaSession, intent)
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Runs when the app's task is swiped away. Fragments are told first, because stopPlayback then
     * drops the playlist and stops the service.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        Log.d("PKK", "player stop ")
        callbacks.forEach { (it as PlayScreenFragment).onPlaybackStopped() }
        stopPlayback()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The session is released only after stopPlayback, because stopPlayback writes a final
        // playback state to it.
        unregisterReceiver(stopReceiver)
        stopPlayback()
        mediaSession.release()
        audioManager?.abandonAudioFocus(this)
    }

    /**
     * Either ends the playlist or advances it. With three podcasts, index 2 stops and shuts the
     * service down; index 0 moves on to index 1.
     */
    override fun onCompletion(mediaPlayer: MediaPlayer?) {
        if (currentIndex == getPodcastList().size - 1) {
            callbacks.forEach { (it as PlayScreenFragment).onPlaybackStopped() }
            stopPlayback()
            stopSelf()
        } else {
            playNext()
        }
    }

    override fun onAudioFocusChange(focusChange: Int) {
        when (focusChange) {
            // Without a player, one is rebuilt from the current podcast and starts once prepared.
            // Otherwise playback resumes only if a transient loss paused it. Volume is restored in
            // every case, undoing any ducking.
            AudioManager.AUDIOFOCUS_GAIN -> {
                // resume playback
                if (mediaPlayer == null) initMediaPlayer()
                else if (!isPlaying() && resumeOnFocusGain)
                {
                    Log.d("dddd", "play called from onAudioFocusChange isplaying=${isPlaying()}")
                    // startPlayback does not seek; MediaPlayer.start continues from where pause
                    // left it.
                    startPlayback()
                }
                resumeOnFocusGain = false
                mediaPlayer?.setVolume(1.0f, 1.0f)
            }

            AudioManager.AUDIOFOCUS_LOSS -> {
                // lost focus for an unbounded amount of time: stop playback and release media player
                Log.d("pppp", "AUDIOFOCUS_LOSS")
                // stopPlayback also drops the playlist and stops the service, so a later
                // AUDIOFOCUS_GAIN finds no podcast URL and builds no player.
                stopPlayback()
            }

            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                // Sampled before pausing, because pausePlayback changes what isPlaying returns.
                resumeOnFocusGain = isPlaying()
                pausePlayback()
            }

            // Ducking lowers volume to 10% only while playing; AUDIOFOCUS_GAIN restores 1.0.
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> if (isPlaying()) mediaPlayer?.setVolume(
                0.1f,
                0.1f
            )
        }
    }

    /**
     * Runs once prepareAsync finishes. The completion listener is attached only here, so a player
     * that never prepares never completes. loadArtwork rebuilds the notification with artwork at
     * speed 1, and the fragments then get both the new podcast and the new state.
     */
    override fun onPrepared(mediaPlayer: MediaPlayer?) {
        Log.d("dddd", "play called from onPrepared isplaying=${isPlaying()}")
        mediaPlayer?.start()
        // Returns early while isForeground is true, for example after a skip that followed
        // playback.
        startPlayback()
        mediaPlayer?.setOnCompletionListener(this)
        loadArtwork(1.0f)
        notifyPodcastChanged()
        notifyCallbacksChanged()
    }

    /**
     * Only the three listed codes are logged; any other value falls through the when without
     * output.
     */
    override fun onError(mediaPlayer: MediaPlayer?, what: Int, extra: Int): Boolean {
        when (what) {
            MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK -> Log.d(
                "MediaPlayer Error",
                "MEDIA ERROR NOT VALID FOR PROGRESSIVE PLAYBACK $extra"
            )

            MediaPlayer.MEDIA_ERROR_SERVER_DIED -> Log.d(
                "MediaPlayer Error",
                "MEDIA ERROR SERVER DIED $extra"
            )

            MediaPlayer.MEDIA_ERROR_UNKNOWN -> Log.d(
                "MediaPlayer Error",
                "MEDIA ERROR UNKNOWN $extra"
            )
        }
        // The failed player is released and completion handling runs here, since the completion
        // listener is only attached once onPrepared has run; returning true keeps MediaPlayer
        // from calling it as well.
        this.mediaPlayer?.release()
        this.mediaPlayer = null
        onCompletion(null)
        return true;
    }

    /**
     * Returns null only when the session has no token. Besides building the notification, each
     * call publishes new metadata, the session activity and the playback state to the session, so
     * the lock screen and other controllers follow it.
     */
    fun createNotification(bitmap: Bitmap?, speed: Float): Notification? {
        Log.d("PKK", "createNotification");
        // Creates the podcast notification channel when it does not exist yet
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager.getNotificationChannel(CHANNEL_ID) == null) {
            val channel = NotificationChannel(CHANNEL_ID, getString(R.string.rg_drawer_item_podcast_title), NotificationManager.IMPORTANCE_LOW)
            channel.setShowBadge(false)
            channel.setSound(null, null)
            notificationManager.createNotificationChannel(channel)
        }
        val sessionToken = mediaSession.sessionToken
        Log.d("PKK", "sessionToken ${sessionToken}")
        if (sessionToken == null) {
            return null
        }

        // Each button is a media-button PendingIntent for this session; the Long is the
        // PlaybackStateCompat action the session receives when it is tapped.
        val playAction =
            NotificationCompat.Action(
                R.drawable.ic_v3_play_round_v2,
                "Play",
                MediaButtonReceiver.buildMediaButtonPendingIntent(this, 4L)
            )
        val pauseAction =
            NotificationCompat.Action(
                R.drawable.ic_v3_pause_round,
                "Pause",
                MediaButtonReceiver.buildMediaButtonPendingIntent(this, 2L)
            )
        // At the last podcast only the icon changes to its disabled form; the intent is still
        // attached, and playNext ignores it there.
        val nextAction =
            NotificationCompat.Action(
                if (isLastPodcast()) R.drawable.ic_v3_next_round_disabled else R.drawable.ic_v3_next_round,
                "Next",
                MediaButtonReceiver.buildMediaButtonPendingIntent(this, 32L)
            )
        // At index 0 only the icon changes; playPrevious ignores the action there.
        val prevAction =
            NotificationCompat.Action(
                if (currentIndex == 0) R.drawable.ic_v3_previous_round_disabled else R.drawable.ic_v3_previous_round,
                "Previous",
                MediaButtonReceiver.buildMediaButtonPendingIntent(this, 16L)
            )
        val forwardAction =
            NotificationCompat.Action(
                R.drawable.ic_v3_forward_round,
                "Forward",
                MediaButtonReceiver.buildMediaButtonPendingIntent(this, 64L)
            )
        val rewindAction =
            NotificationCompat.Action(
                R.drawable.ic_v3_backward_round,
                "Backward",
                MediaButtonReceiver.buildMediaButtonPendingIntent(this, 8L)
            )
        val closePendingIntent = MediaButtonReceiver.buildMediaButtonPendingIntent(this, 1L)
        val closeAction =
            NotificationCompat.Action(
                R.drawable.ic_v3_broadcast_close_22px,
                "Stop",
                closePendingIntent
            )
        val close = MediaButtonReceiver.buildMediaButtonPendingIntent(this, 1L)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager.getNotificationChannel(CHANNEL_ID) == null) {
            val channel = NotificationChannel(CHANNEL_ID, getString(R.string.rg_drawer_item_podcast_title), NotificationManager.IMPORTANCE_LOW)
            channel.setShowBadge(false)
            channel.setSound(null, null)
            notificationManager.createNotificationChannel(channel)
        }

        // Uses the same string as CHANNEL_ID, the channel created above.
        val notificationBuilder =
            NotificationCompat.Builder(this, "RG_PODCAST_CHANNEL_ID")
        notificationBuilder.addAction(prevAction)
        notificationBuilder.addAction(rewindAction)

        // Play or pause is chosen from the player's state at build time, which is why pause,
        // resume and every seek rebuild the notification through loadArtwork.
        if (isPlaying()) {
            notificationBuilder.addAction(pauseAction)
        } else {
            notificationBuilder.addAction(playAction)
        }

        notificationBuilder.addAction(forwardAction)
        notificationBuilder.addAction(nextAction)

        Log.d("PKK", "bitmap exist ${bitmap != null}")
        // The title is always the app's podcast section string; the artist line is the current
        // podcast's author, or empty when there is no current podcast.
        val title = getString(R.string.rg_drawer_item_podcast_title)
        val artist = getCurrentPodcast()?.getAuthor() ?: ""
        val mediaMetadataBuilder = MediaMetadataCompat.Builder()
        mediaMetadataBuilder.putString(
            MediaMetadataCompat.METADATA_KEY_TITLE,
            title
        )
        mediaMetadataBuilder.putString(
            MediaMetadataCompat.METADATA_KEY_ARTIST,
            artist
        )
        // startPlayback and resumePlayback pass no bitmap, so the bundled image is shown until
        // Glide delivers the artwork.
        mediaMetadataBuilder.putBitmap(
            MediaMetadataCompat.METADATA_KEY_ALBUM_ART,
            bitmap ?: BitmapFactory.decodeResource(resources, R.drawable.ic_v3_welcome_square)
        )
        // 0 when there is no player or the player cannot report a duration.
        mediaMetadataBuilder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, getDuration().toLong())
        val metadata = mediaMetadataBuilder.build()
        mediaSession.setMetadata(metadata)
        // The compact view indexes actions in the order they were added: previous 0, rewind 1,
        // play or pause 2, forward 3, next 4. So 0, 2 and 4 show previous, play or pause, and
        // next.
        val mediaStyle =
            androidx.media.app.NotificationCompat.MediaStyle()
                .setCancelButtonIntent(createStopIntent())
                .setShowActionsInCompactView(0, 2, 4)
                .setMediaSession(sessionToken)

        val activityIntent = Intent(baseContext, PodcastsActivity::class.java)
        val activityPendingIntent = PendingIntent.getActivity(
            this,
            0,
            activityIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        mediaSession.setSessionActivity(activityPendingIntent)
        notificationBuilder.setContentIntent(activityPendingIntent)
        // Dismissing the notification sends the same stop broadcast as the cancel button.
        notificationBuilder.setDeleteIntent(createStopIntent())
        notificationBuilder.setSmallIcon(R.drawable.ic_v3_welcome_square)
        // The large icon is set only up to API 23.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            notificationBuilder.setLargeIcon(
                bitmap ?: BitmapFactory.decodeResource(
                    resources,
                    R.drawable.ic_v3_welcome_square
                )
            )
        }
        notificationBuilder.setContentTitle(title)
        notificationBuilder.setContentText(artist)
        notificationBuilder.setStyle(mediaStyle)
        notificationBuilder.setColor(Color.BLACK)
        notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        val notification1 = notificationBuilder.build()
        Log.d(
            "PKK",
            "PlaybackStateCompat set state PROGRESS is  ${mediaPlayer?.currentPosition}"
        )
        // The state comes from the player itself, while speed is the caller's value: 1 while
        // playing, 0 after a pause.
        mediaSession.setPlaybackState(buildPlaybackState(mediaPlayer != null && mediaPlayer!!.isPlaying, speed))
        return notification1
    }

    /**
     * Anything but playing is reported as STATE_STOPPED. The position is the player's current one,
     * or 0 without a player. It is stamped with elapsedRealtime so controllers can advance it at
     * the given speed; at speed 0 it stays put.
     */
    fun buildPlaybackState(isPlaying: Boolean, speed: Float): PlaybackStateCompat {
        val state = if (isPlaying) {
            PlaybackStateCompat.STATE_PLAYING
        } else {
            PlaybackStateCompat.STATE_STOPPED
        }
        val position: Long = (mediaPlayer?.currentPosition?.toLong() ?: 0)
        return PlaybackStateCompat.Builder()
            // play/pause, seek, fast forward, skip next/previous, rewind, play and pause
            .setActions(894L)
            .setState(state, position, speed, SystemClock.elapsedRealtime())
            .build()
    }

    /**
     * Broadcasts the action stopReceiver registered for in onCreate. The request code is fixed, so
     * FLAG_UPDATE_CURRENT keeps returning one PendingIntent. FLAG_IMMUTABLE is added only from API
     * 30.
     */
    fun createStopIntent(): PendingIntent {
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        return PendingIntent.getBroadcast(
            this,
            STOP_REQUEST_CODE,
            Intent("com.galvimex.androlandgarros.HANDLE_STOP_PODCAST"),
            flags
        )
    }

    /**
     * True as soon as a player exists, even before it has prepared.
     */
    fun hasPodcast(): Boolean {
        Log.d("pppp", "hasPodcast ${mediaPlayer != null} ")
        return mediaPlayer != null
    }

    /**
     * Replaces the playlist and the index. A player is built only when the selected podcast exists
     * and has a non-empty audio URL; an out-of-range index yields no podcast and builds nothing.
     */
    fun setPlaylist(playlist: PlaylistSelection) {
        this.playlist = playlist.playlist
        currentIndex = playlist.index
        val currentPodcast = getCurrentPodcast()
        if (!currentPodcast?.getAudioUrl().isNullOrEmpty()) {
            initMediaPlayer()
            loadArtwork(1.0f)
        }
    }

    /**
     * The image loads asynchronously, and every notification update goes through here. When the
     * bitmap arrives, the service enters the foreground with the new notification if the player is
     * playing, and otherwise leaves the foreground. speed is passed through to the playback state.
     */
    fun loadArtwork(speed: Float) {
        val loadBuilder = Glide.with(this)
            .asBitmap()
            .load(getCurrentPodcast()?.getImageUrl())
        loadBuilder.into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap>?
            ) {
                // Read when the bitmap arrives, not when the load was requested, so it reflects
                // any state change made in between.
                val isPlaying = isPlaying()
                Log.d("tttt", "artwork is ready,start malipulate notification")
                val notification = createNotification(resource, speed)
                if (notification == null) return;
                try {
                    if (isPlaying) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            this@PodcastPlayerService.startForeground(
                                NOTIFICATION_ID,
                                notification
                            )
                        } else {
                            this@PodcastPlayerService.startForeground(
                                NOTIFICATION_ID,
                                notification
                            )
                        }
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            this@PodcastPlayerService.stopForeground(2)
                        } else {
                            this@PodcastPlayerService.stopForeground(false)
                        }
                    }
                } catch (e: IllegalStateException) {
                    notificationManager.notify(
                        NOTIFICATION_ID,
                        notification
                    )
                    if (isPlaying) {
                        notificationManager.notify(
                            NOTIFICATION_ID,
                            notification
                        )
                    }
                }
            }

            // When Glide clears the target, the service leaves the foreground; isForeground is not
            // changed here.
            override fun onLoadCleared(placeholder: Drawable?) {
                Log.d("tttt", "artwork onLoadCleared")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    this@PodcastPlayerService.stopForeground(2)
                } else {
                    this@PodcastPlayerService.stopForeground(false)
                }
            }
        })
    }

    /**
     * Releases any previous player first, so only one exists at a time. Listeners are attached
     * before prepareAsync, so preparation and async errors reach onPrepared and onError. Bad URLs,
     * wrong states and I/O failures leave mediaPlayer null, and no fragment is told.
     */
    fun initMediaPlayer() {
        try {
            mediaPlayer?.run {
                release()
            }
            mediaPlayer = null
            // Without a current podcast or URL, the player stays null.
            if (getCurrentPodcast()?.getAudioUrl() != null) {
                Log.d("PKK", "player initMediaPlayer ")
                val mediaPlayer = MediaPlayer()
                this.mediaPlayer = mediaPlayer
                mediaPlayer.setOnErrorListener(this)
                mediaPlayer.setOnPreparedListener(this)
                mediaPlayer.setAudioAttributes(
                    AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .build()
                )
                mediaPlayer.setDataSource(applicationContext, Uri.parse(getCurrentPodcast()?.getAudioUrl()))
                mediaPlayer.prepareAsync()
            }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            mediaPlayer?.release()
            mediaPlayer = null
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            mediaPlayer?.release()
            mediaPlayer = null
        } catch (e: IOException) {
            e.printStackTrace()
            mediaPlayer?.release()
            mediaPlayer = null
        }
    }

    /**
     * Does nothing at the last podcast; otherwise, for example, index 1 of 3 becomes 2. Fragments
     * are notified at once and again from onPrepared when the new player is ready.
     */
    fun playNext() {
        if (currentIndex == getPodcastList().size - 1) return
        currentIndex += 1
        initMediaPlayer()
        loadArtwork(1.0f)
        notifyCallbacksChanged()
        notifyPodcastChanged()
    }

    /**
     * Jumps 15 000 ms ahead: from 40 000 ms the seek target is 55 000. The notification is rebuilt
     * at speed 1 while playing and 0 while paused.
     */
    fun seekForward() {
        currentPosition = mediaPlayer?.currentPosition ?: 0
        Log.d("tttt", "current progress from $currentPosition")
        currentPosition += 15000
        Log.d("tttt", "current progress  to $currentPosition")
        mediaPlayer?.seekTo(currentPosition)
        loadArtwork(if (isPlaying()) 1f else 0f)
    }

    /**
     * Jumps 15 000 ms back. The value is not clamped here: from 10 000 ms the seek target is -5
     * 000.
     */
    fun seekBackward() {
        currentPosition = mediaPlayer?.currentPosition ?: 0
        Log.d("tttt", "current progress from $currentPosition")
        currentPosition -= 15000
        Log.d("tttt", "current progress  to $currentPosition")
        mediaPlayer?.seekTo(currentPosition)
        loadArtwork(if (isPlaying()) 1f else 0f)
    }

    /**
     * Empty when no playlist is set, including after stopPlayback.
     */
    fun getPodcastList() =
        playlist?.podcasts ?: emptyList()

    /**
     * Null when the index is outside the list or there is no playlist.
     */
    fun getCurrentPodcast() = getPodcastList().getOrNull(currentIndex)

    /**
     * With an empty list, size - 1 is -1, so this is false.
     */
    fun isLastPodcast() = currentIndex == getPodcastList().size - 1

    /**
     * Only a playing podcast is paused. The position is saved for resumePlayback, and the
     * notification is rebuilt at speed 0. Clearing isForeground lets startPlayback or
     * resumePlayback run again.
     */
    fun pausePlayback() {
        Log.d(
            "tttt",
            "pause called isPlaying ${isPlaying()} currentProgress ${mediaPlayer?.currentPosition}"
        )
        if (!isPlaying()) return
        mediaPlayer?.pause()
        currentPosition = mediaPlayer?.currentPosition ?: 0
        loadArtwork(0f)
        notifyCallbacksChanged()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            stopForeground(2);
        } else {
            stopForeground(false);
        }
        isForeground = false
    }

    /**
     * Returns while playing or still in the foreground. The service enters the foreground with the
     * placeholder image before the player starts; loadArtwork then rebuilds the notification once
     * the player reports playing.
     */
    fun resumePlayback() {
        Log.d(
            "tttt",
            "resume called isPlaying ${isPlaying()} current progress $currentPosition"
        )
        if ((isPlaying() || isForeground)) return
        val notification = createNotification(null, speed = 1f.toFloat())
        if (notification != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // From API 29 the media playback service type is passed explicitly.
                startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK)
            } else {
                this@PodcastPlayerService.startForeground(NOTIFICATION_ID, notification)
            }
        }
        mediaPlayer?.seekTo(currentPosition)
        mediaPlayer?.start()
        loadArtwork(1f)
        notifyCallbacksChanged()
        isForeground = true
    }

    /**
     * Does nothing while in the foreground or when the session has no token. The service starts
     * itself with the playlist as an extra, so it keeps running after clients unbind, then enters
     * the foreground at once, as startForegroundService on API 26+ requires.
     */
    fun startPlayback() {
        Log.d("pppp", "player play")
        if (isForeground) return
        val notification = createNotification(null, speed = 1f.toFloat())
        Log.d("pppp", "notif created ${notification != null}")
        if (notification == null) return

        val service =
            Intent(applicationContext, PodcastPlayerService::class.java)
                .putExtra("media", playlist)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            applicationContext.startForegroundService(service)
        } else {
            applicationContext.startService(service)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK)
        } else {
            startForeground(NOTIFICATION_ID, notification)
        }
        mediaPlayer?.start()
        isForeground = true
        notifyCallbacksChanged()
        (application as RgApplication).isPodcastPlaying = true
    }

    /**
     * Publishes a stopped state first, then releases the player, drops the playlist and resets the
     * index. The notification is removed through stopForeground in the foreground, or cancelled
     * otherwise. Finally the app-wide flag is cleared and the service stops itself.
     */
    fun stopPlayback() {
        mediaSession.setPlaybackState(buildPlaybackState(false, speed = 0f))
        Log.d("pppp", "player stop ")
        mediaPlayer?.stop()
        mediaPlayer?.release()
        mediaPlayer = null
        playlist = null
        currentIndex = 0
        if (isForeground) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                stopForeground(1)
            } else {
                stopForeground(true)
            }
            Log.d("pppp", "notif removed")
            isForeground = false
        } else {
            notificationManager.cancel(NOTIFICATION_ID)
        }
        (application as RgApplication).isPodcastPlaying = false
        stopSelf()
    }

    /**
     * Returns 0 without a player or when the player throws because it is not in a state to report
     * a duration.
     */
    fun getDuration(): Int {
        return try {
            mediaPlayer?.duration ?: 0
        } catch (e: Exception) {
            0
        }
    }
    
    /**
     * Exceptions from a player in an unusable state are read as not playing.
     */
    fun isPlaying(): Boolean {
        return try {
            mediaPlayer != null && mediaPlayer?.isPlaying == true
        } catch (e: Exception) {
            false
        }
    }

    fun notifyCallbacksChanged() {
        callbacks.forEach { (it as PlayScreenFragment).onPlaybackStateChanged() }
    }

    /**
     * Does nothing without a playlist or a current podcast. Each fragment that still has a view
     * gets the season, the podcast and first or last flags; with a single podcast at index 0, both
     * flags are true.
     */
    fun notifyPodcastChanged() {
        val podcastChangedCallback = callbacks
        Log.d("PKK", "podcastChangedCallback is empty = ${podcastChangedCallback.isEmpty()}")
        Log.d("PKK", "podcastChangedCallback is  = $podcastChangedCallback")
        val podcastPlaylist = playlist ?: return
        val podcast = getCurrentPodcast() ?: return
        podcastChangedCallback.forEach {
            val isFirst = currentIndex == 0
            val isLast = isLastPodcast()
            val fragment = it as PlayScreenFragment
            // The fragment's views are not available
            if (fragment.view == null) return@forEach
            fragment.onNewPodcast(NewPodcast(
                podcastPlaylist.season,
                podcast,
                isFirst,
                isLast
            ))
        }
    }

    /**
     * Mirrors playNext, moving the index down by one and rebuilding the player.
     */
    fun playPrevious() {
        // At the first podcast this does nothing.
        if (currentIndex == 0) return
        currentIndex -= 1
        initMediaPlayer()
        loadArtwork(1.0f)
        notifyCallbacksChanged()
        notifyPodcastChanged()
    }

    /**
     * position is in milliseconds and is kept so a later resumePlayback returns to it.
     */
    fun seekTo(position: Int) {
        currentPosition = position
        mediaPlayer?.seekTo(position)
        loadArtwork(if (isPlaying()) 1f else 0f)
    }

    /**
     * 0 without a player or when the player throws.
     */
    fun getPlaybackPosition(): Int = try {
        mediaPlayer?.currentPosition ?: 0
    } catch (e: Exception) {
        0
    }

    /**
     * Null when no playlist is set.
     */
    fun getCurrentSeason() = playlist?.season

    fun isFirstPodcast() = currentIndex == 0

    /** What a bound client gets: the service itself. */
    class PodcastBinder(private val service: PodcastPlayerService) : Binder() {
        fun getService() = service
    }

    companion object {
        /**
         * The channel is created with this id the first time createNotification runs on API 26+.
         */
        private const val CHANNEL_ID = "RG_PODCAST_CHANNEL_ID"

        // Notification Ids
        private const val NOTIFICATION_ID = 1337

        private const val STOP_REQUEST_CODE = 2131362713
    }
}
