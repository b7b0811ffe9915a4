package com.galvimex.dradato.services.music

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import androidx.appcompat.widget.a_2
import bitmaps.BitmapLoaderAdapter
import com.google.common.base.Preconditions
import com.google.common.collect.ImmutableList
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ui.main.MainActivity
import compat.ForegroundStarter
import compat.NotificationBuilder
import diagnostics.ActivityRef
import intents.PendingIntentChecks
import mediacore.AudioSettings
import mediacore.PlayerApi
import mediasession.ButtonBuilder
import mediasession.CachingBitmapLoader
import mediasession.ConnectedController
import mediasession.MediaButtonsUpdate
import mediasession.NotificationProvider
import mediasession.NotificationProviderBuilder
import mediasession.PlaybackSession
import mediasession.PxWhenMeasured
import mediasession.ServicePlaybackSession
import mediasession.ServicePlayerListener
import mediasession.SessionService
import app.player.MusicSessionCallback
import app.player.QueueGuardPlayer
import navigation.BottomMenuType
import playback.PlayerBuilder
import app.compat.ObjectWrapper

class MusicService : SessionService() {
    private var session: ServicePlaybackSession? = null
    override fun onCreate() {
        super.onCreate()
        val builder = PlayerBuilder(this)
        Preconditions.checkArgument(true)
        // Each setter is preceded by a check that build() has not been called yet.
        Preconditions.checkState(!builder.buildCalled)
        // Seek back and seek forward both step 15 seconds.
        builder.seekBackIncrementMs = 15_000L
        Preconditions.checkArgument(true)
        Preconditions.checkState(!builder.buildCalled)
        builder.seekForwardIncrementMs = 15_000L
        val audioSettings = AudioSettings(2, 0, 1, 1, 0, false, true)
        Preconditions.checkState(!builder.buildCalled)
        builder.audioAttributes = Preconditions.checkNotNull(audioSettings)
        builder.handleAudioFocus = true
        Preconditions.checkState(!builder.buildCalled)
        builder.handleAudioBecomingNoisy = true
        val exo = builder.build()
        // The listener goes on the raw player, while the session is given the QueueGuardPlayer
        // wrapper.
        exo.addListener(ServicePlayerListener(exo, this))
        val player: PlayerApi = QueueGuardPlayer(exo, this)

        val callback = MusicSessionCallback()
        val context: Context = Preconditions.checkNotNull(this)
        val sessionPlayer = Preconditions.checkNotNull(player)
        // The session only accepts a player that reports it can advertise a session.
        Preconditions.checkArgument(player.canAdvertiseSession())

        // Tapping the session opens MainActivity on the HOME bottom menu. Request code 0 with
        // FLAG_UPDATE_CURRENT reuses and updates a single PendingIntent.
        val sessionActivity = PendingIntent.getActivity(
            this,
            0,
            Intent(this, MainActivity::class.java).putExtra("EXTRA_BOTTOM_MENU_TYPE", BottomMenuType.HOME),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val sdkInt = Build.VERSION.SDK_INT
        // From API 31 the session activity must be a PendingIntent that starts an activity.
        if (sdkInt >= 31) {
            Preconditions.checkArgument(PendingIntentChecks.isActivity(sessionActivity))
        }
        val activityIntent = Preconditions.checkNotNull(sessionActivity)

        // Below API 27 the bitmap size is at least 320dp
        val sizeLimit = PxWhenMeasured.bitmapSizeLimit.get() as Int
        // Example: at density 3.0, 320dp is 960 px, so below API 27 the limit becomes
        // max(sizeLimit, 960).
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

        val loaderConfig = a_2(context)
        loaderConfig.a = pixels
        loaderConfig.b = true
        val bitmapLoader = CachingBitmapLoader(BitmapLoaderAdapter(loaderConfig))
        session =
            ServicePlaybackSession(
                context, "", sessionPlayer, activityIntent, ImmutableList.of(), ImmutableList.of(), ImmutableList.of(),
                callback, Bundle(), Bundle(), bitmapLoader, true, true,
                2
            )
                .also { session ->
                    // Button icons and slots are given as raw codes, with player command numbers
                    val previousButton = ButtonBuilder(57413).apply {
                        displayName = getString(R.string.exo_controls_previous_description)
                        setPlayerCommand(7)
                        setSlots(2)
                    }.build()
                    val nextButton = ButtonBuilder(57412).apply {
                        displayName = getString(R.string.exo_controls_next_description)
                        setPlayerCommand(9)
                        setSlots(3)
                    }.build()

                    val rewindButton = ButtonBuilder(1040473).apply {
                        displayName = getString(R.string.exo_controls_rewind_description)
                        setPlayerCommand(11)
                        // Rewind and fast-forward both list slot 6 as their second slot.
                        setSlots(4, 6)
                    }.build()

                    val fastForwardButton = ButtonBuilder(1040470).apply {
                        displayName = getString(R.string.exo_controls_fastforward_description)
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
                    // The same immutable copy goes to impl and stub. The stub refreshes its
                    // buttons and connected controllers are notified, so both existing and later
                    // controllers see the four buttons.
                    val immutablePreferences = ImmutableList.copyOf(preferences)
                    val impl = session.impl
                    impl.mediaButtonPreferences = immutablePreferences
                    val stub = impl.stub
                    stub.mediaButtonPreferences = immutablePreferences
                    stub.refreshMediaButtons()
                    impl.notifyControllers(MediaButtonsUpdate(immutablePreferences))

                    val providerBuilder = NotificationProviderBuilder(this)
                    // The provider builder may be used only once; it is flagged as built right
                    // after the provider is made.
                    Preconditions.checkState(!providerBuilder.built)
                    val provider = NotificationProvider(providerBuilder)
                    providerBuilder.built = true
                    provider.smallIconResId = SMALL_ICON_RES
                    setMediaNotificationProvider(provider)
                }

        setListener(ObjectWrapper(this))
    }


    override fun onGetSession(
        controllerInfo: ConnectedController
    ): PlaybackSession? = session

    /**
     * With no session or an empty queue, the service still enters the foreground briefly before
     * quitting. A service started as foreground must call startForeground promptly even if it
     * stops right away. It returns START_NOT_STICKY, so the system does not restart it.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val p = session?.getPlayer()
        if (p == null || p.getMediaItemCount() == 0) {
            val channelId = "music_service_stopping"
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val nm = getSystemService(NotificationManager::class.java)
                // The channel is created only on first use and reused afterwards.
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

            // A failure to enter the foreground is only logged, and the service still stops below.
            try {
                val notificationBuilder = NotificationBuilder(this, channelId)
                notificationBuilder.notification.icon = SMALL_ICON_RES
                val notification = notificationBuilder.build()

                // The media-playback service type exists only from API 29, and 0 is passed before
                // that.
                val playbackService =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK else 0

                if (Build.VERSION.SDK_INT >= 34) {
                    ForegroundStarter.startForegroundApi34(this, notification, playbackService)
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ForegroundStarter.startForegroundApi29(this, notification, playbackService)
                } else {
                    startForeground(1, notification)
                }
            } catch (error: Exception) {
                ActivityRef.log(this, "startEmptyForeground failed: ${error.message}")
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) stopForeground(STOP_FOREGROUND_REMOVE) else stopForeground(true)
            // stopSelf(startId) stops the service only if no newer start request has arrived.
            stopSelf(startId)
            return Service.START_NOT_STICKY
        }
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Removing the task keeps the service alive only while playback is requested and the queue is
     * non-empty; otherwise it stops.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        val player = session?.getPlayer()
        if (player != null && player.getPlayWhenReady() && player.getMediaItemCount() != 0) return
        stopSelf()
    }

    override fun onDestroy() {
        // The player is released before the session. Clearing the field makes onGetSession return
        // null from then on.
        session?.run {
            getPlayer().release()
            release()
        }
        session = null
        clearListener()
        super.onDestroy()
    }

    companion object {
        // Small icon of the media notifications
        private const val SMALL_ICON_RES = 2131231261
    }
}
