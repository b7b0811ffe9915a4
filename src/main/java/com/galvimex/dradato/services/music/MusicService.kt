/*
 * A Media3 session service that owns one MediaSession over an ExoPlayer for the app's music
 * playback. onCreate builds the player with 15-second seek steps, audio-focus and noisy-output
 * handling, and wraps it in QueueGuardPlayer. It then builds the session with a launch intent to
 * MainActivity carrying the HOME bottom-menu extra, a size-limited cached artwork loader, four
 * notification buttons and a notification provider. onGetSession gives that same session to every
 * controller. onStartCommand and onTaskRemoved stop the service when there is nothing to play, and
 * onDestroy tears everything down.
 */
package com.galvimex.dradato.services.music

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.util.Log
import android.util.TypedValue
import androidx.core.app.NotificationCompat
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.datasource.DataSourceBitmapLoader
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.CacheBitmapLoader
import androidx.media3.session.CommandButton
import androidx.media3.session.DefaultMediaNotificationProvider
import androidx.media3.session.MediaSession
import com.google.common.base.Preconditions
import com.google.common.collect.ImmutableList
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ui.main.MainActivity
import mediasession.PxWhenMeasured
import mediasession.ServicePlayerListener
import app.player.MusicSessionCallback
import app.player.QueueGuardPlayer
import navigation.BottomMenuType
import app.compat.ObjectWrapper
import androidx.media3.session.MediaSessionService

class MusicService : MediaSessionService() {
    /**
     * This is null before onCreate and after onDestroy, so every later method reads it with a safe
     * call.
     */
    private var session: MediaSession? = null
    override fun onCreate() {
        super.onCreate()
        val audioSettings = AudioAttributes.Builder()
            .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
            .setUsage(C.USAGE_MEDIA)
            .build()
        // Passing true with the audio attributes lets the player manage audio focus. Noisy-output
        // handling pauses playback when audio output becomes noisy, for example when headphones
        // are unplugged.
        val exo = ExoPlayer.Builder(this)
            .setSeekBackIncrementMs(15_000L)
            .setSeekForwardIncrementMs(15_000L)
            .setAudioAttributes(audioSettings, true)
            .setHandleAudioBecomingNoisy(true)
            .build()
        exo.addListener(ServicePlayerListener(exo, this))
        // The session receives the wrapper, not exo, so controller commands pass through
        // QueueGuardPlayer. The ServicePlayerListener above is attached to the raw player instead.
        val player = QueueGuardPlayer(exo, this)

        val callback = MusicSessionCallback()
        val context: Context = Preconditions.checkNotNull(this)
        val sessionPlayer = Preconditions.checkNotNull(player)
        // Throws IllegalArgumentException and aborts onCreate if the wrapped player cannot
        // advertise a session.
        Preconditions.checkArgument(player.canAdvertiseSession())

        // Request code 0 with FLAG_UPDATE_CURRENT reuses any matching PendingIntent and refreshes
        // its extra. API 31+ requires one of FLAG_IMMUTABLE or FLAG_MUTABLE.
        val sessionActivity = PendingIntent.getActivity(
            this,
            0,
            Intent(this, MainActivity::class.java).putExtra("EXTRA_BOTTOM_MENU_TYPE", BottomMenuType.HOME),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val sdkInt = Build.VERSION.SDK_INT
        // PendingIntent.isActivity exists only from API 31, so the check that this intent starts
        // an activity is skipped on older releases.
        if (sdkInt >= 31) {
            Preconditions.checkArgument(sessionActivity.isActivity)
        }
        val activityIntent = Preconditions.checkNotNull(sessionActivity)

        // Below API 27 the bitmap size is at least 320dp
        val sizeLimit = PxWhenMeasured.bitmapSizeLimit.get() as Int
        // Worked example: at density 3.0, 320dp is 960 px. Below API 27, a sizeLimit of 512
        // therefore becomes 960, while from API 27 on the sizeLimit is used unchanged.
        val pixels =
            if (sdkInt < 27) {
                val dp = 320
                val displayMetrics = context.resources.displayMetrics
                val fallback = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    dp.toFloat(),
                    displayMetrics
                ).toInt()
                maxOf(sizeLimit, fallback)
            } else {
                sizeLimit
            }

        // CacheBitmapLoader keeps the most recent bitmap request. Repeated requests for the same
        // artwork, such as notification refreshes, reuse it instead of decoding again.
        val bitmapLoader = CacheBitmapLoader(
            DataSourceBitmapLoader(DataSourceBitmapLoader.DEFAULT_EXECUTOR_SERVICE.get(), DefaultDataSource.Factory(context), null, pixels)
        )
        session =
            MediaSession.Builder(context, sessionPlayer)
                .setSessionActivity(activityIntent)
                .setCallback(callback)
                .setBitmapLoader(bitmapLoader)
                .build()
                .also { session ->
                    // Button icons and slots are given as raw codes, with player command numbers
                    val previousButton = CommandButton.Builder(57413).apply {
                        // The display names come from ExoPlayer's control-description strings.
                        // Each button is tied to a player command and gets slot numbers in order
                        // of preference.
                        setDisplayName(getString(R.string.exo_controls_previous_description))
                        setPlayerCommand(7)
                        setSlots(2)
                    }.build()
                    val nextButton = CommandButton.Builder(57412).apply {
                        setDisplayName(getString(R.string.exo_controls_next_description))
                        setPlayerCommand(9)
                        setSlots(3)
                    }.build()

                    val rewindButton = CommandButton.Builder(1040473).apply {
                        setDisplayName(getString(R.string.exo_controls_rewind_description))
                        setPlayerCommand(11)
                        // Rewind and fast-forward both list 6 as their second choice, after their
                        // own first slots.
                        setSlots(4, 6)
                    }.build()

                    val fastForwardButton = CommandButton.Builder(1040470).apply {
                        setDisplayName(getString(R.string.exo_controls_fastforward_description))
                        setPlayerCommand(12)
                        setSlots(5, 6)
                    }.build()

                    val preferences = listOf(
                        previousButton,
                        nextButton,
                        rewindButton,
                        fastForwardButton
                    )
                    Preconditions.checkNotNull(preferences, "media button preferences must not be null")
                    // Connected controllers are notified, so both existing and later controllers
                    // see the four buttons.
                    session.setMediaButtonPreferences(ImmutableList.copyOf(preferences))

                    val provider = DefaultMediaNotificationProvider.Builder(this).build()
                    // The same SMALL_ICON_RES is used for the short-lived foreground notification
                    // in onStartCommand.
                    provider.setSmallIcon(SMALL_ICON_RES)
                    setMediaNotificationProvider(provider)
                }

        // onDestroy removes this listener with clearListener after releasing the session.
        setListener(ObjectWrapper(this))
    }


    /**
     * Every controller gets the same session. After onDestroy this returns null, which rejects the
     * connection.
     */
    override fun onGetSession(
        controllerInfo: MediaSession.ControllerInfo
    ): MediaSession? = session

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val p = session?.getPlayer()
        // With no session, or a player with an empty queue, there is nothing to play. The service
        // briefly enters the foreground, so a start made with startForegroundService still gets
        // its startForeground call, and then stops itself.
        if (p == null || p.getMediaItemCount() == 0) {
            val channelId = "music_service_stopping"
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val nm = getSystemService(NotificationManager::class.java)
                // An existing channel is left as it is rather than created again.
                if (nm.getNotificationChannel(channelId) == null) {
                    nm.createNotificationChannel(
                        NotificationChannel(
                            channelId,
                            "Music Service",
                            NotificationManager.IMPORTANCE_LOW
                        )
                    )
                }
            }

            try {
                val notificationBuilder = NotificationCompat.Builder(this, channelId)
                notificationBuilder.setSmallIcon(SMALL_ICON_RES)
                val notification = notificationBuilder.build()

                // Type 0 is computed only below Q, where the two-argument startForeground is
                // called and the type is not used.
                val playbackService =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK else 0

                if (Build.VERSION.SDK_INT >= 34) {
                    startForeground(1, notification, playbackService)
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    startForeground(1, notification, playbackService)
                } else {
                    startForeground(1, notification)
                }
            } catch (error: Exception) {
                // Any exception is only logged; the stop steps below run either way.
                Log.w(javaClass.simpleName, "startEmptyForeground failed: ${error.message}")
            }
            // Both calls remove the notification as the service leaves the foreground.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) stopForeground(STOP_FOREGROUND_REMOVE) else stopForeground(true)
            stopSelf(startId)
            // If the system kills the service after this self-stop, it does not recreate it.
            return Service.START_NOT_STICKY
        }
        // With items queued, Media3's own start handling takes over, including media button
        // intents.
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        val player = session?.getPlayer()
        // The service outlives a swiped-away task only while play-when-ready is on and the queue
        // is not empty. For example, a paused player, or one with an empty queue, stops the
        // service.
        if (player != null && player.getPlayWhenReady() && player.getMediaItemCount() != 0) return
        stopSelf()
    }

    override fun onDestroy() {
        session?.run {
            // MediaSession.release does not release its player, so the player is released here
            // first. The field is then nulled so that onGetSession and onTaskRemoved see no
            // session.
            getPlayer().release()
            release()
        }
        session = null
        clearListener()
        super.onDestroy()
    }

    companion object {
        // Small icon of the media notifications
        private const val SMALL_ICON_RES = R.drawable.ic_v3_music_notification
    }
}
