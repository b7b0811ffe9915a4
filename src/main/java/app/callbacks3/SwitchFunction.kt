/*
 * Adapts many unrelated callbacks to one Function1 type. Each instance pairs a receiver with an
 * integer kind, and invoke casts the receiver and the argument to the types that kind expects,
 * then runs one branch. The branches cover database helper creation, API error handling,
 * collection element text, podcast sharing, video playback events, list refreshes, label lookup,
 * subscription toggling, zoom and accessibility view updates, story loading, place toasts and
 * notification consent. Receiver and kind are fixed at construction, so one instance always runs
 * the same branch. A receiver or argument of the wrong type for its kind fails with a
 * ClassCastException.
 */
package app.callbacks3

import account.AccountAction
import options.OptionsAdapter
import holders.EventViewHolder
import analytics.DeepLinkRouter
import analytics.Errors
import analytics.NotificationSettings
import org.koin.core.context.GlobalContext
import analytics.PlaybackAction
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.base.BaseActivity
import app.base.BaseFragment
import com.google.gson.JsonSyntaxException
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ui.main.gallery.PhotoGalleryActivity
import com.galvimex.dradato.ui.map.cybelio.CybelioActivity
import com.galvimex.dradato.ui.podcasts.player.PodcastPlayerFragment
import com.galvimex.dradato.ui.splash.SplashActivity
import com.galvimex.dradato.ui.video.VideoActivity
import com.galvimex.dradato.ui.views.SwipeToDismissView
import com.galvimex.dradato.models.map.Event
import gallery.ItemsFragment
import handlers.ErrorHandler
import app.model4.StoryItem
import binding.ItemLabelBinding
import android.widget.Toast
import interactions.ClickEvent
import java.io.IOException
import logging.Logger
import news.NewsItem
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SearchScreenBinding
import com.galvimex.dradato.ui.main.matches.enums.MatchTypesEnum
import options.ToggleController
import photos.PhotoDetailsBinding
import playback.PlayerEvent
import podcasts.PlayerExtras
import app.announce.ContentRepository
import app.vouchers.FragmentHolder
import androidx.media3.session.MediaBrowser
import androidx.sqlite.db.SupportSQLiteOpenHelper

/**
 * receiver is the object the chosen branch acts on, and kind picks the branch; any kind not listed
 * below falls through to the final SplashActivity branch.
 */
class SwitchFunction(
        val receiver: Any,
        val kind: Int,
) : Function1<Any?, Any?> {
    /**
     * Branches run for side effects return Unit; the others return their result (a created
     * object, the schedule, a string, an item or a parsed list).
     */
    override operator fun invoke(p: Any?): Any? =
            when (kind) {
                // Delegates to the factory and returns the helper it creates for the given
                // configuration.
                27 -> {
                    (receiver as SupportSQLiteOpenHelper.Factory).run {
                        val x = p as SupportSQLiteOpenHelper.Configuration
                        create(x)
                    }
                }
                25 -> {
                    (receiver as ErrorHandler).run {
                        // p must be a non-null Throwable, because the !! throws on null before any
                        // mapping happens.
                        val e = p as Throwable?
                        Errors.toApiError(e!!)?.also {
                            val code = it.code
                            // Only codes 400 and 401 start the logout flow; other codes, and
                            // throwables that map to no API error, are ignored.
                            if (code == 400 || code == 401) {
                                // requireContext throws if the handler's fragment is not attached,
                                // so this path relies on it still being attached.
                                val ctx = fragment.requireContext()
                                DeepLinkRouter.startWithFadeAnimation(
                                    ctx,
                                    com.bumptech.glide.UiHelpers.l(ctx, AccountAction.LOGOUT),
                                )
                            }
                        }
                        Unit
                    }
                }
                // The identity check stops a collection that contains itself from recursing into
                // its own toString, so a list holding itself shows that element as "(this
                // Collection)"; a null element becomes "null".
                23 -> (if (p === (receiver as AbstractCollection<*>)) "(this Collection)" else p.toString())
                22 -> { // PodcastPlayerFragment
                    val fragment = receiver as PodcastPlayerFragment
                    // Any step of the media item, metadata or extras may be absent, and then the
                    // share text is null and nothing is shared.
                    val controller =  p as MediaBrowser
                    // get share text
                    val url =  fragment.run {
                        (controller.currentMediaItem?.mediaMetadata?.extras)?.getString(PlayerExtras.SHARE_TEXT)
                    }
                    url?.run {
                        // creates sharing intent
                        val sendIntent: Intent = Intent().apply {
                            action = Intent.ACTION_SEND
                            // Inside apply, this is the Intent, so this@run is needed to reach the
                            // share string.
                            putExtra(Intent.EXTRA_TEXT, this@run)
                            type = "text/plain"
                        }
                        // A null title leaves the chooser heading to the system.
                        val shareIntent = Intent.createChooser(sendIntent, null)
                        fragment.startActivity(shareIntent)
                    }
                    Unit
                }
                19 -> { // VideoActivity
                    val activity = receiver as VideoActivity
                    val event = p as PlayerEvent
                    // Only these four exact, case-sensitive strings act, so "Play" does nothing;
                    // each maps to the PlaybackAction of the same name, and the media id, position
                    // and duration pass through unchanged.
                    when (event.type) {
                        "resume" -> activity.onPlayerEvent(PlaybackAction.RESUME, event.mediaId, event.position, event.duration)
                        "play" -> activity.onPlayerEvent(PlaybackAction.PLAY, event.mediaId, event.position, event.duration)
                        "stop" -> activity.onPlayerEvent(PlaybackAction.STOP, event.mediaId, event.position, event.duration)
                        "pause" -> activity.onPlayerEvent(PlaybackAction.PAUSE, event.mediaId, event.position, event.duration)
                    }
                    Unit
                }
                // Three kinds share this branch; p must be a Set, and any call redraws every row
                // through notifyDataSetChanged.
                17, 16, 15 -> {
                    val holder = receiver as RecyclerView.Adapter<*>
                    val selection = p as Set<*>
                    holder.notifyDataSetChanged()
                    Unit
                }
                14 -> {
                    val holder = receiver as SearchScreenBinding
                    // The enum's labelId is resolved through the binding root's context, and the
                    // localized string is returned.
                    val title = p as MatchTypesEnum
                    (holder.root as View).context.getString(title.labelId)
                }
                12 -> {
                    val presenter = receiver as ToggleController
                    val zooming = p as Boolean?

                    // pending value, or the current one if there is none
                    val state = presenter.favorite ?: presenter.isSubscribed()

                    // Example: if a pending value of true is set, it is applied even while the
                    // controller is unsubscribed; if none is pending, the current state is applied
                    // again.
                    presenter.setSubscribed(state, false)
                    // Clearing the pending value means a later call without a new one re-applies
                    // the current subscription.
                    presenter.favorite = null
                    Unit
                }
                // p is ignored; the wrapped no-argument function runs, and its result is returned.
                11 -> (receiver as () -> Any?).invoke()
                8 -> {
                    val holder = receiver as PhotoDetailsBinding
                    // Zooming in hides the icon, caption and overlay and turns off
                    // swipe-to-dismiss, and zooming out restores all four.
                    val isZoomed = p as Boolean
                    // controls shown unless it is zoomed
                    (holder.icon as ImageView).visibility = if (isZoomed) View.GONE else View.VISIBLE
                    (holder.caption as TextView).visibility = if (isZoomed) View.GONE else View.VISIBLE
                    (holder.swipeView as SwipeToDismissView).swipeEnabled = !isZoomed
                    (holder.overlay as View?)?.apply {
                        // The overlay is optional, so a binding without one skips this step.
                        visibility = if (isZoomed) View.GONE else View.VISIBLE
                    }
                    Unit
                }
                6 -> {
                    val accessibility = receiver as BaseActivity
                    val isChecked = p as Boolean
                    // If the content view is not found, the safe call leaves accessibility
                    // unchanged.
                    if (isChecked) {
                        // content is not important for accessibility
                        accessibility.findViewById<View>(R.id.content)?.setImportantForAccessibility(
                                View.IMPORTANT_FOR_ACCESSIBILITY_NO
                        )
                    } else {
                        // let the system decide again
                        accessibility.findViewById<View>(R.id.content)?.setImportantForAccessibility(
                                View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
                        )
                    }
                    Unit
                }
                4 -> {
                    val holder = receiver as FragmentHolder
                    val articles = p as List<StoryItem>?

                    val activity = holder.target as ItemsFragment
                    // update source and close for empty data
                    if(!articles.isNullOrEmpty()) {
                        // A non-empty list replaces the adapter items and hides the loader; a null
                        // or empty list finishes the host activity instead and leaves the loader
                        // as it was.
                        activity.adapter.setItems(articles)
                        activity.hideLoader()
                    } else {
                        // activity is null when the fragment is detached, and then nothing is
                        // finished.
                        activity.activity?.finish()
                    }
                    Unit
                }
                3 -> {
                    val holder = receiver as ItemLabelBinding
                    val pois = p as StoryItem

                    // If poi is null, the safe call yields a null place and no toast is shown.
                    val poi = pois.poi
                    // The toast appears only for a non-null, non-empty place.
                    if (!poi?.place.isNullOrEmpty()) {
                        Toast.makeText(holder.itemView.context, pois.poi?.place ?: "", Toast.LENGTH_LONG).show()
                    }
                    Unit
                }
                else -> { // SplashActivity
                    val activity = receiver as SplashActivity
                    val isChecked = p as Boolean
                    // p must be a Boolean, and nothing runs when consentManager is null.
                    activity.consentManager?.run {
                        // Records that the user made a choice; true is stored whichever way the
                        // switch was set, before the chosen value is applied.
                        preferencesManager.setBooleanPreference(
                                "pref_user_choice_notification_enabled",
                                true,
                        )
                        // NotificationSettings is fetched from the Koin global container, which
                        // must already be started, or get throws.
                        GlobalContext.get().get<NotificationSettings>(NotificationSettings::class).applySubscriptionPreferences(isChecked)
                        // switched on while global notifications are still off
                        if(isChecked
                            && !preferencesManager.preferences.getBoolean("pref_global_notifications_enabled", false))
                            // The alert appears only when the switch is on and the global flag
                            // reads false, and the flag also reads false when it was never stored.
                            NotificationSettings.showNotificationsRestrictedAlert(activity)
                    }
                    Unit
                }
            }
        }
