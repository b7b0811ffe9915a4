/*
 * Hosts an inflated header row with back, radio, tickets, account and map icons inside a Toolbar,
 * and wires them for each screen. Screens call updateState or one of the setup forms. These set
 * the back and radio listeners and choose the tickets and account images from the NavigationMode.
 * The radio path connects lazily: the first radio wiring makes MusicConnector fetch a media
 * controller, whose player events keep the radio icon's status current. A tap runs the screen's
 * callback, then either toggles the current item or loads the live stream. Remote config, injected
 * through Koin, decides whether the radio counts as activated, whether tickets show and which
 * stream URL plays.
 */
package com.galvimex.dradato.ui.views.toolbar

import analytics.LocaleUtils
import analytics.RemoteConfigRepository
import analytics.NavigationType
import analytics.XitiTracker
import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.app.Activity
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.session.MediaBrowser
import androidx.media3.session.MediaController
import com.galvimex.androlandgarros.R
import form.HeaderBinding
import media.MediaItemUtils.isSkipped as isValidItem
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.player.MusicConnector
import app.player.PlaybackExtras.Companion.togglePlayPause
import radio.RadioStatus
import app.toolbar.model.NavigationMode
import app.toolbar.model.ToolbarClickListener
import agendalist.ToolbarTitle
import com.galvimex.kotlin.extensions.dpToPx

/**
 * Custom toolbar class. Can be configured to display various elements.
 */
class RgToolbar(
    context: Context,
    attrs: AttributeSet?
) : Toolbar(context, attrs, android.R.attr.toolbarStyle), KoinComponent {

    val binding: HeaderBinding

    private val remoteConfigManager by inject<RemoteConfigRepository>()
    private val xitiTracker by inject<XitiTracker>()
    /**
     * Created on first use. It casts context to LifecycleOwner, so the toolbar must be created
     * with a context that implements it.
     */
    private val mediaBrowserManager by lazy { MusicConnector(context, (context as LifecycleOwner).lifecycle) }
    /**
     * Kept so that a later setRadioClickListener call can remove the listener added earlier before
     * adding a new one.
     */
    private var radioPlayerListener: Player.Listener? = null

    init {
        binding = HeaderBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)

        with(binding) {
            // Uses the root's declared layout height, in pixels, as the side of each square icon.
            binding.root.layoutParams.height
                .let { toolbarHeight ->
                    val margin = context.dpToPx(30f).toInt()
                    // Centres a 30 dp glyph area in each square. For example, a 168 px toolbar at
                    // density 3 gives a margin of 90 and padding of (168 − 90) / 2 = 39 on every
                    // side.
                    val padding = (toolbarHeight - margin) / 2

                    fun applySizeAndPadding(view: ImageView) {
                        view.layoutParams = (view.layoutParams as ViewGroup.LayoutParams).apply {
                            width = toolbarHeight
                            height = toolbarHeight
                        }
                        view.setPaddingRelative(padding, padding, padding, padding)
                    }

                    applySizeAndPadding(backIcon)
                    applySizeAndPadding(radioIcon)
                    applySizeAndPadding(ticketsIcon)
                    applySizeAndPadding(accountIcon)

                }
        }
    }

    /**
     * Called with null for a status taken from config alone, before a controller exists, and with
     * the controller from its callbacks. A connected controller that does not match the playing
     * test below also falls back to the config status.
     */
    fun updateRadioStatus(mediaBrowser: MediaBrowser?) {
        // The base status is ACTIVATED only when liveRadio exists and is activated, and
        // UNACTIVATED when it is absent or switched off.
        val radioStatus = remoteConfigManager.config.liveRadio?.let { liveRadio ->
            if (liveRadio.isActivated) {
                RadioStatus.ACTIVATED
            } else {
                RadioStatus.UNACTIVATED
            }
        } ?: RadioStatus.UNACTIVATED

        // Playing only while the radio item is buffering or ready and actually playing
        binding.radioIcon.setStatus(
                when (mediaBrowser) {
                    null -> radioStatus
                    else -> if (
                            (mediaBrowser.playbackState == Player.STATE_BUFFERING || mediaBrowser.playbackState == Player.STATE_READY
                        ) && isValidItem(
                                mediaBrowser.currentMediaItem
                        ) && mediaBrowser.isPlaying
                        ) {
                        RadioStatus.PLAYING
                    } else {
                        radioStatus
                    }
                }
        )
    }

    /**
     * The screen callback runs first and synchronously. The controller arrives later through
     * MusicConnector, and handleMediaBrowser then acts on it.
     */
    private fun runAndConnect(
            onRadioClick: () -> Any?
    ) {
        onRadioClick.invoke()
        mediaBrowserManager.getControllerAsync { mediaBrowser ->
            handleMediaBrowser(mediaBrowser)
        }
    }

    /**
     * Builds the live stream item. The artwork is an android.resource URI built from the
     * drawable's package, type and entry names; the stream URI is the localized URL from remote
     * config.
     */
    private fun getRadioMediaItem(): MediaItem {
        val mediaItem = MediaItem.Builder()
            .setMediaId("RADIO_DATA_MEDIA_ID")
            .setMediaMetadata(
                MediaMetadata.Builder()
                    .setTitle(context.getString(R.string.radio_title))
                    .setIsBrowsable(false)
                    .setIsPlayable(true)
                    .setArtworkUri(
                        Uri.Builder()
                            .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                            .authority(resources.getResourcePackageName(R.drawable.platform_mockup_cover_radio_light))
                            .appendPath(resources.getResourceTypeName(R.drawable.platform_mockup_cover_radio_light))
                            .appendPath(resources.getResourceEntryName(R.drawable.platform_mockup_cover_radio_light))
                            .build()
                    )
                    .setMediaType(MediaMetadata.MEDIA_TYPE_RADIO_STATION)
                    .build()
            )
            .setUri(remoteConfigManager.config.liveRadio?.newUrl?.localize().orEmpty())
            .build()
        return mediaItem
    }

    /**
     * Reports the account tap to XitiTracker as a navigation click.
     */
    private fun trackAccountClick() {
        xitiTracker.hitClickWithDefaults(
                NavigationType.NAVIGATION,
                "picto_mon_compte",
                1
        )
    }

    /**
     * Reports the tickets tap to XitiTracker as a navigation click.
     */
    private fun trackTicketsClick() {
        xitiTracker.hitClickWithDefaults(
                NavigationType.NAVIGATION,
                "picto_billets",
                1
        )
    }

    private fun handleMediaBrowser(
            mediaBrowser: MediaBrowser
    ) {
        // A current item that isValidItem accepts gets toggled; otherwise the player is reset to
        // hold the radio item alone.
        if (isValidItem(
                mediaBrowser.currentMediaItem
            )
        ) {
            // Read before toggling, so false here means this tap starts playback. Only then, with
            // a French locale and the config flag on, does the config message show as a long
            // toast.
            val isPlaying = mediaBrowser.isPlaying
            mediaBrowser.togglePlayPause()
            if (!isPlaying && LocaleUtils.isFrench()) {
                if (remoteConfigManager.config.liveRadio?.isMessageDisplay == true) {
                    Toast.makeText(context,
                            remoteConfigManager.config.liveRadio?.message.orEmpty(),
                            Toast.LENGTH_LONG
                    ).show()
                }
            }
        } else {
            // Replaces the whole playlist with the radio item, at index 0 and position 0, then
            // prepares and plays it.
            mediaBrowser.setMediaItems(listOf(getRadioMediaItem()), 0, 0L)
            mediaBrowser.prepare()
            mediaBrowser.play()
        }
    }

    /**
     * The back and radio listeners are wired first, then the tickets and account icons.
     */
    fun updateState(
            toolbarState: NavigationMode,
            onNavigationClick: (() -> Any?)? = null,
            onActionClick: (() -> Any?)? = null
    ) {
        with(binding) {
            // Non-null only when remote config enables the "ticketing_instadia" content. When
            // null, the tickets icon is hidden and no new listener is set on it.
            val ticketsIconAction = if (remoteConfigManager.config.isContentAvailable("ticketing_instadia")) {
                {
                    trackTicketsClick()
                }
            } else null
            val accountIconAction = {
                trackAccountClick()
            }

            setBackClickListener(onNavigationClick)
            setRadioClickListener(onActionClick)

            // The selected image is used when the screen's mode matches and the unselected one
            // otherwise; the account icon below follows the same rule.
            val ticketsIconInUse = toolbarState == NavigationMode.TICKETS
            ticketsIcon.isVisible = ticketsIconAction != null
            ticketsIcon.setImageResource(
                    if (ticketsIconInUse) {
                        R.drawable.toolbar_ic_tickets_selected
                    } else {
                        R.drawable.toolbar_ic_tickets_unselected
                    }
            )
            ticketsIconAction?.let { onTicketsClicked ->
                ticketsIcon.setOnClickListener(ToolbarClickListener(onTicketsClicked, this@RgToolbar, 1))
            }

            val accountIconInUse = toolbarState == NavigationMode.ACCOUNT
            // The account icon shows on every screen, whatever the config says.
            accountIcon.isVisible = true
            accountIcon.setImageResource(
                    if (accountIconInUse) {
                        R.drawable.toolbar_ic_account_selected
                    } else {
                        R.drawable.toolbar_ic_account_unselected
                    }
            )
            accountIcon.setOnClickListener(ToolbarClickListener(accountIconAction, this@RgToolbar, 0))
        }
    }

    /** The form most screens call: the navigation mode, then the back and the action callbacks. */
    fun setup(
            navigation: NavigationMode,
            onNavigationListener: (() -> Any?)? = null,
            onActionClick: (() -> Any?)? = null
    ) = updateState(navigation, onNavigationListener, onActionClick)

    /** As [setup], with [title] shown in the toolbar. */
    fun setup(
            navigation: NavigationMode,
            onNavigationListener: (() -> Any?)?,
            title: ToolbarTitle,
            onActionClick: (() -> Any?)?
    ) {
        updateState(navigation, onNavigationListener, onActionClick)
        setTitle(title.text)
    }

    /** Whether the radio button shows. */
    var radioButtonVisible: Boolean
        get() = binding.radioIcon.isVisible
        set(value) {
            binding.radioIcon.isVisible = value
        }

    /** As [setup], with a close glyph in place of the back arrow (forms that are dismissed). */
    fun setupClose(
            navigation: NavigationMode,
            onCloseListener: (() -> Any?)? = null,
            onActionClick: (() -> Any?)? = null
    ) {
        // updateState never sets the back image, so the close glyph set after it stays through
        // later updateState calls too.
        updateState(navigation, onCloseListener, onActionClick)
        binding.backIcon.setImageResource(R.drawable.ic_join_close)
    }

    /**
     * Adapts a View listener, passing backIcon as the clicked view.
     */
    fun showBackButton(listener: View.OnClickListener) =
            setBackClickListener { listener.onClick(binding.backIcon) }

    /** Hides the back button, as the older screens ask for it. */
    fun hideBackButton() = setBackClickListener(null)

    /**
     * Looked up by id on each access rather than through the binding, so the header layout must
     * contain an ImageView with the id mapIcon.
     */
    private val mapIcon: ImageView get() = binding.root.findViewById(R.id.mapIcon)

    /** The in-stadium screens' map button: shown or hidden. */
    fun setMapIconVisible(visible: Boolean) {
        mapIcon.isVisible = visible
    }

    /** The in-stadium screens' map button: what a tap on it does. */
    fun setOnMapClickListener(onMapClick: () -> Unit) = mapIcon.setOnClickListener { onMapClick() }

    /** Leaves the in-stadium screen this toolbar heads, back to the out-of-stadium app under it. */
    fun openOutStadiaMode() {
        (context as? Activity)?.finish()
    }

    /** Shows or hides the live radio icon, as the older screens ask for it. */
    @JvmName("showRadioButton")
    fun setRadioButtonVisible(visible: Boolean) {
        // The JVM name avoids a clash with the setter of radioButtonVisible, which compiles to the
        // same signature; Java callers use showRadioButton.
        binding.radioIcon.isVisible = visible
    }

    private fun setBackClickListener(onBackClick: (() -> Any?)?) {
        with(binding) {
            // Made invisible rather than gone, so the icon keeps its space. A null callback hides
            // the icon but leaves any earlier listener on it.
            backIcon.isInvisible = onBackClick == null
            onBackClick?.let { onBackClicked ->
                backIcon.setOnClickListener {
                    onBackClicked()
                }
            }
        }
    }

    private fun setRadioClickListener(onRadioClick: (() -> Any?)?) {
        with(binding) {
            radioIcon.isVisible = onRadioClick != null
            when (onRadioClick) {
                null -> {
                    // Releases the controller future through MediaController.releaseFuture and
                    // clears the field.
                    mediaBrowserManager.controllerFuture?.let { controllerFuture ->
                        MediaController.releaseFuture(controllerFuture)
                    }
                    mediaBrowserManager.controllerFuture = null
                }
                else -> {
                    // This fetch sets the status once the controller is ready. The null call below
                    // shows the config status in the meantime, so the icon has a status before any
                    // controller arrives.
                    mediaBrowserManager.getControllerAsync { mediaBrowser ->
                        updateRadioStatus(mediaBrowser)
                    }

                    radioIcon.radioClickListener = { runAndConnect(onRadioClick) }

                    updateRadioStatus(null)

                    // Removes the listener from an earlier call before adding the new one, so
                    // repeated wiring does not stack listeners. onEvents refreshes the status
                    // after each batch of player events.
                    mediaBrowserManager.getControllerAsync { mediaBrowser ->
                        radioPlayerListener?.let { mediaBrowser.removeListener(it) }
                        val listener = object : Player.Listener {
                            override fun onEvents(player: Player, events: Player.Events) {
                                updateRadioStatus(mediaBrowser)
                            }
                        }
                        radioPlayerListener = listener
                        mediaBrowser.addListener(listener)
                    }
                }
            }
        }
    }

    /** The navigation modes under the names that the older screens use. */
    object Mode {
        val NONE = NavigationMode.NONE
    }

    /**
     * Each value is the NavigationMode of the same name.
     */
    object Type {
        val NONE = NavigationMode.NONE
        val TICKETS = NavigationMode.TICKETS
        val ACCOUNT = NavigationMode.ACCOUNT
    }

    /**
     * Lets callers outside the class run the radio flow on a given toolbar: the callback first,
     * then the controller.
     */
    companion object {
        /** Runs the radio click callback on [toolbar], then connects its media browser. */
        fun runAndConnect(onRadioClick: () -> Unit, toolbar: RgToolbar) = toolbar.runAndConnect(onRadioClick)
    }
}
