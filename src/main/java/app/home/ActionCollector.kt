/*
 * A single FlowCollector class whose emit runs one of several unrelated handlers, chosen by kind,
 * and reads the three captured slots as whatever that handler needs. Kind 1 turns home-screen
 * actions into an analytics click plus a navigation call. Kind 8 turns ticket-transmit popup
 * actions into an info dialog or a clipboard copy. Kinds 2, 7, 10 and 11 work as flow operators
 * that map, filter, de-duplicate or drop values before they reach a downstream collector held in a
 * slot. Kinds 10 and 11 keep their state across emissions only in the Ref holders passed in. Every
 * slot cast is unchecked, so a wrong slot type fails with ClassCastException when emit runs, not
 * at construction.
 */
package app.home

import home.OpenPlayer
import android.app.Activity
import android.app.ActivityOptions
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.View
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import com.galvimex.dradato.ui.home.ui.HomeFragment
import com.galvimex.dradato.ui.main.gallery.PhotoGalleryActivity
import core.AnalyticsTracker
import analytics.NavigationType
import core.EventType
import analytics.DeepLinkRouter
import core.Navigator
import analytics.Live
import com.galvimex.dradato.ui.main.MainActivity
import dialogs.InfoDialogs
import home.HomeAction
import home.HomeNavigation
import home.OpenCustomBlock
import home.OpenLiveMatch
import home.OpenNews
import home.OpenPhotoGallery
import home.PlayerDetails
import home.OpenVideo
import infodialog.InfoDialog
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import menu.BottomMenuType
import schedule.FilterableItem
import app.ui.text.resolveText
import ticket.transmit.CopyCode
import ticket.transmit.OpenKnowMore
import ticket.transmit.PopupAction
import ticket.transmit2.TicketTransmitFragment

/**
 * Flow collector whose behaviour is selected by [kind]; [first], [second] and [third]
 * hold the values captured for that behaviour.
 */
@Suppress("UNCHECKED_CAST")
class ActionCollector<T> : FlowCollector<T> {
    val kind: Int
    /**
     * Holds the AnalyticsTracker for kinds 1 and 8, the downstream collector for kinds 2 and 7,
     * the DistinctByKeyFlow for kind 10 and the BooleanRef flag for kind 11.
     */
    val first: Any?
    val third: Any?
    val second: Any?

    /**
     * kind picks the branch in emit: the program builds kind 1 (the home screen's actions), 8 (the ticket
     * transmit screen's know-more popup and code copy) and 10; kinds without a branch do nothing.
     */
    constructor(first: Any?, kind: Int, second: Any?, third: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    override suspend fun emit(value: T) {
        when (this.kind) {
            1 -> {
                val tracker = first as AnalyticsTracker
                // The context is nullable and each branch that uses it applies !!, so a null
                // context throws at its first use. ALL_LIVE_MATCHES never reads it.
                val context = second as Context?
                when (val action = value as HomeAction) {
                    HomeNavigation.TICKETS -> {
                        tracker.hitClickWithDefaults(NavigationType.NAVIGATION, "mes_billets", 1, "homepage")
                        Navigator.openTickets(context!!, true)
                    }
                    HomeNavigation.SPECTATOR_SERVICES -> {
                        tracker.hitClickWithDefaults(NavigationType.NAVIGATION, "spectator_services", 1, "homepage")
                        DeepLinkRouter.openInStadia(context!!, false)
                    }
                    is OpenNews -> {
                        // News, video and gallery items are all tracked through the carousel
                        // event, using the title resolved to plain text.
                        tracker.trackCarouselNavigation(action.title.resolveText(context!!).toString())
                        DeepLinkRouter.openNewsById(context, action.uid, false)
                    }
                    is OpenVideo -> {
                        tracker.trackCarouselNavigation(action.title.resolveText(context!!).toString())
                        DeepLinkRouter.openVideo(context, action.uid)
                    }
                    is OpenPhotoGallery -> {
                        tracker.trackCarouselNavigation(action.title.resolveText(context!!).toString())
                        val intent = Intent(context, PhotoGalleryActivity::class.java)
                        intent.putExtra("key_news_uid", action.uid)
                        intent.putExtra("key_is_in_stadia", false)
                        // makeSceneTransitionAnimation needs an Activity, so any other kind of
                        // context starts the gallery without the transition.
                        if (context is Activity) {
                            context.startActivity(
                                intent,
                                ActivityOptions.makeSceneTransitionAnimation(context).toBundle()
                            )
                        } else {
                            context.startActivity(intent)
                        }
                    }
                    is OpenLiveMatch -> {
                        val matchId = action.matchId
                        // The match id itself serves as the click label, under the
                        // "matchs_en_direct" section.
                        tracker.hitClickWithDefaults(NavigationType.NAVIGATION, matchId, 1, "homepage", "matchs_en_direct")
                        DeepLinkRouter.openMatchDetails(context!!, matchId, BottomMenuType.HOME, ArrayList())
                    }
                    HomeNavigation.ALL_LIVE_MATCHES -> {
                        tracker.hitClickWithDefaults(
                            EventType.NAVIGATION,
                            "tous_les_matchs_en_direct",
                            1,
                            "homepage",
                            "matchs_en_direct"
                        )
                        ((third as HomeFragment).requireActivity() as MainActivity).deepLinkViewModel.postEvent(Live())
                    }
                    HomeNavigation.SELECT_PLAYERS -> {
                        // Players open once the user is logged in; otherwise a login prompt comes
                        // first. This path sends no tracking event, unlike ALL_PLAYERS.
                        DeepLinkRouter.requireLogin(context!!) {
                            Navigator.openPlayers(context, null)
                        }
                    }
                    HomeNavigation.ALL_PLAYERS -> {
                        tracker.hitClickWithDefaults(NavigationType.NAVIGATION, "tous_les_joueurs", 1, "homepage", "joueur_favoris")
                        Navigator.openPlayers(context!!, null)
                    }
                    is PlayerDetails -> {
                        val playerId = action.playerId
                        // The resolved short name becomes the click label, and the player id
                        // travels as an extra string argument.
                        val shortName = action.playerShortName.resolveText(context!!).toString()
                        tracker.hitClickWithDefaults(
                            EventType.NAVIGATION,
                            shortName,
                            1,
                            "homepage",
                            "joueur_favoris",
                            playerId.toString()
                        )
                        DeepLinkRouter.openPlayerDetails(context, playerId)
                    }
                    is OpenCustomBlock -> {
                        val url = action.link
                        val label = action.title.resolveText(context!!).toString()
                        val isDeepLink = url.startsWith("rg://", true)
                        // Spaces become underscores in the label, so a title of "Club shop" is
                        // tracked as "Club_shop".
                        val trackingLabel = if (label != null) label.replace(" ", "_") else "texte1"
                        if (isDeepLink) {
                            tracker.hitClickWithDefaults(NavigationType.NAVIGATION, trackingLabel, 1, "homepage")
                        } else {
                            tracker.hitClickWithDefaults(NavigationType.NAVIGATION, trackingLabel, 1, "homepage")
                        }
                        DeepLinkRouter.openUrl(context, url)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            2 -> {
                val preferences = value as Preferences
                // The key name is built by string concatenation, so third "abc" reads
                // "join_content_viewed_abc" and a null third reads "join_content_viewed_null". A
                // missing key is emitted downstream as false.
                val viewed = preferences[booleanPreferencesKey("join_content_viewed_" + (third as String?))]
                (first as FlowCollector<Boolean>).emit(viewed ?: false)
            }
            7 -> {
                // A null type or null parent id switches that filter off. With parentId 5 and type
                // "x", only items that have both pass. The list is emitted even when it is empty.
                val type = third as String?
                val parentId = second as Long?
                val items = (value as List<FilterableItem>)
                    .filter { parentId == null || it.parentId == parentId }
                    .filter { it.type == type || type == null }
                (first as FlowCollector<List<FilterableItem>>).emit(items)
            }
            8 -> {
                when (val action = value as PopupAction) {
                    is OpenKnowMore -> {
                        (first as AnalyticsTracker).trackClick("en_savoir_plus", 2, "Tickets", "transmission")
                        val message = action.message as? Spannable
                        // A message that is not a Spannable is replaced by an empty builder, so
                        // the dialog still opens but without body text. The action is passed as
                        // its string form.
                        InfoDialogs.create(action.title, message ?: SpannableStringBuilder(""), action.action.toString())
                            .show(
                                (second as TicketTransmitFragment).childFragmentManager,
                                InfoDialog::class.java.simpleName
                            )
                    }
                    is CopyCode -> {
                        // The clipboard service comes from the View's context, and the clip is
                        // given an empty label.
                        val clipboard = (third as View).context.getSystemService("clipboard") as ClipboardManager
                        clipboard.setPrimaryClip(ClipData.newPlainText("", action.code))
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            10 -> {
                // Emits only when the selected key differs from the previous one.
                val previousKey = second as Ref.ObjectRef<Any?>
                val distinctFlow = first as uk.DistinctByKeyFlow
                // The key selector runs on every value, including values that end up dropped.
                val key = distinctFlow.keySelector.invoke(value)
                val previous = previousKey.element
                // previous is checked by identity against vk.FlowMarkers.NO_VALUE before the equals test against
                // key. Keys that are equal but distinct objects therefore still count as repeats
                // and are dropped.
                if (previous === vk.FlowMarkers.NO_VALUE || previous != key) {
                    // The key is recorded before the downstream emit, so if that emit throws, the
                    // key is still remembered.
                    previousKey.element = key
                    (third as FlowCollector<T>).emit(value)
                }
            }
            11 -> {
                // Skips values until the predicate first fails, then passes everything on.
                val matched = first as Ref.BooleanRef
                // Once the flag is set, every later value is forwarded without calling the
                // predicate again.
                if (matched.element) {
                    (second as FlowCollector<T>).emit(value)
                    return
                }
                // The suspending predicate decides drops only while the flag is false. With the
                // predicate x < 3 and values 1, 2, 5, 1, the values 1 and 2 are dropped, 5 sets
                // the flag and is forwarded, and the final 1 is forwarded too.
                if ((third as suspend (T) -> Boolean)(value)) {
                    return
                }
                matched.element = true
                (second as FlowCollector<T>).emit(value)
            }
        }
    }
}
