package app.home

import app.factory.DispatchingSupplier
import adapters.ItemAdapter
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
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import binding.ListContentBinding
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ui.agenda.AgendaActivity
import com.galvimex.dradato.ui.home.ui.HomeFragment
import com.galvimex.dradato.ui.main.gallery.PhotoGalleryActivity
import com.galvimex.dradato.ui.map.cybelio.CybelioActivity
import com.galvimex.dradato.ui.practices.PracticesActivity
import com.galvimex.dradato.ui.views.swiperefresh.RgSwipeRefreshLayout
import content.ContentListState
import core.AnalyticsTracker
import analytics.NavigationType
import analytics.DeepLinkRouter
import core.OpenUrlAction
import analytics.Live
import com.galvimex.dradato.ui.main.MainActivity
import databinding.FooterListBinding
import databinding.GridListBinding
import databinding.HomeListBinding
import databinding.InStadiaListBinding
import databinding.TimedListBinding
import dialogs.InfoDialogs
import footer.FooterListState
import grid.GridState
import home.HomeItem
import home.HomeListState
import home.HomeNavigation
import home.OpenCustomBlock
import home.OpenLiveMatch
import home.OpenNews
import home.OpenPhoto
import home.PlayerDetails
import home.OpenVideo
import infodialog.InfoDialog
import instadia.InStadiaAction
import instadia.InStadiaListState
import instadia.InStadiaNavigation
import app.home2.OpenCourtOccupation
import instadia.OpenDeepLink
import instadia.OpenMeals
import instadia.OpenStadiaNews
import instadia.SeeAllTrainings
import instadiaui.InStadiaFragment
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import listeners.StateClickListener
import listing.bindListState
import listing.firstVisiblePosition
import listing.submitItems
import live.TimedListState
import menu.BottomMenuType
import schedule.FilterableItem
import scrolling.ScrollRestoreAction
import text.bindLabel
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
    val first: Any?
    val third: Any?
    val second: Any?

    constructor(layoutManager: GridLayoutManager, binding: GridListBinding, adapter: ItemAdapter) {
        // The grid form fixes kind to 9. The binding goes into third and the adapter into second,
        // the same slots branch 9 reads.
        this.kind = 9
        this.first = layoutManager
        this.third = binding
        this.second = adapter
    }

    /**
     * kind picks the branch in emit: 0 to 13 have their own branches, and any other value falls
     * through to the timed list branch.
     */
    constructor(first: Any?, kind: Int, second: Any?, third: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    constructor(collector: FlowCollector<*>, context: CoroutineContext) {
        // The collector passed in is not stored directly. Only the results of these calls reach
        // the slots branch 12 reads.
        this.kind = 12
        this.first = context
        this.second = wk.b_2.m(context)
        this.third = androidx.lifecycle.t_2(collector, null, 26)
    }

    override suspend fun emit(value: T) {
        // Each kind reads its slots and the emitted value with unchecked casts, so pairing a kind
        // with the wrong slot types or value type throws ClassCastException at emit time rather
        // than at construction.
        when (this.kind) {
            0 -> {
                val state = value as HomeListState
                (first as RecyclerView).bindListState(
                    second as ItemAdapter,
                    (third as HomeListBinding).swipeRefresh,
                    state.items,
                    state.loadState
                )
            }
            1 -> {
                val tracker = first as AnalyticsTracker
                // The context may be null, but every branch that uses it asserts it with !!. A
                // null context therefore throws NullPointerException once an action arrives.
                val context = second as Context?
                when (val action = value as HomeItem) {
                    HomeNavigation.TICKETS -> {
                        tracker.hitClickWithDefaults(NavigationType.NAVIGATION, "mes_billets", 1, "homepage")
                        DeepLinkRouter.openTickets(context!!, true)
                    }
                    HomeNavigation.SPECTATOR_SERVICES -> {
                        tracker.hitClickWithDefaults(NavigationType.NAVIGATION, "spectator_services", 1, "homepage")
                        DeepLinkRouter.openInStadia(context!!, false)
                    }
                    is OpenNews -> {
                        tracker.trackCarouselNavigation(action.title.resolveText(context!!).toString())
                        DeepLinkRouter.openNewsById(context, action.uid, false)
                    }
                    is OpenVideo -> {
                        tracker.trackCarouselNavigation(action.title.resolveText(context!!).toString())
                        DeepLinkRouter.openVideo(context, action.uid)
                    }
                    is OpenPhoto -> {
                        tracker.trackCarouselNavigation(action.title.resolveText(context!!).toString())
                        val intent = Intent(context, PhotoGalleryActivity::class.java)
                        intent.putExtra("key_news_uid", action.uid)
                        intent.putExtra("key_is_in_stadia", false)
                        // makeSceneTransitionAnimation needs an Activity, so any other context
                        // starts the gallery without a transition.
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
                        tracker.hitClickWithDefaults(NavigationType.NAVIGATION, matchId, 1, "homepage", "matchs_en_direct")
                        DeepLinkRouter.openMatchDetails(context!!, matchId, BottomMenuType.HOME, ArrayList())
                    }
                    HomeNavigation.ALL_LIVE_MATCHES -> {
                        tracker.hitClickWithDefaults(
                            NavigationType.NAVIGATION,
                            "tous_les_matchs_en_direct",
                            1,
                            "homepage",
                            "matchs_en_direct"
                        )
                        // Live matches are reached through the fragment held in third, not through
                        // the context. third must be a HomeFragment for this action.
                        ((third as HomeFragment).requireActivity() as MainActivity).deepLinkViewModel.postEvent(Live())
                    }
                    HomeNavigation.SELECT_PLAYERS -> {
                        // Players open once the user is logged in; otherwise a login prompt comes
                        // first. This path sends no tracking event, unlike ALL_PLAYERS.
                        DeepLinkRouter.requireLogin(context!!) {
                            DeepLinkRouter.openPlayers(context, null)
                        }
                    }
                    HomeNavigation.ALL_PLAYERS -> {
                        tracker.hitClickWithDefaults(NavigationType.NAVIGATION, "tous_les_joueurs", 1, "homepage", "joueur_favoris")
                        DeepLinkRouter.openPlayers(context!!, null)
                    }
                    is PlayerDetails -> {
                        val playerId = action.playerId
                        val shortName = action.playerShortName.resolveText(context!!).toString()
                        tracker.hitClickWithDefaults(
                            NavigationType.NAVIGATION,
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
                        // Spaces become underscores in the tracking label, so "Mon Bloc" is
                        // tracked as "Mon_Bloc".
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
                // With a null third the key becomes "join_content_viewed_null", because string
                // concatenation turns null into "null". A missing preference is emitted as false.
                val viewed = preferences[booleanPreferencesKey("join_content_viewed_" + (third as String?))]
                (first as FlowCollector<Boolean>).emit(viewed ?: false)
            }
            3 -> {
                // Branches 0, 3 and 5 differ only in the state and binding types they cast to.
                // Each passes items and loadState to the same list binding.
                val state = value as InStadiaListState
                (first as RecyclerView).bindListState(
                    second as ItemAdapter,
                    (third as InStadiaListBinding).swipeRefresh,
                    state.items,
                    state.loadState
                )
            }
            4 -> {
                val tracker = second as AnalyticsTracker
                val fragment = third as InStadiaFragment
                val view = first as View
                when (val action = value as InStadiaAction) {
                    is OpenDeepLink -> {
                        DeepLinkRouter.openUrl(view.context, action.url)
                    }
                    InStadiaNavigation.TICKETS -> {
                        tracker.hitClickWithDefaults(NavigationType.NAVIGATION, "tickets", 2, "carousel_in_stadia")
                        DeepLinkRouter.openTickets(view.context, true)
                    }
                    InStadiaNavigation.ANIMATIONS -> {
                        tracker.hitClickWithDefaults(NavigationType.NAVIGATION, "animations", 2, "carousel_in_stadia")
                        val context = view.context
                        DeepLinkRouter.startWithFadeAnimation(context, Intent(context, AgendaActivity::class.java))
                    }
                    is OpenMeals -> {
                        val url = action.url
                        // A missing meals URL shows the friendly error and sends no tracking
                        // event. Only a present URL is tracked and opened behind login.
                        if (url == null) {
                            DeepLinkRouter.showAvailabilityDialog(
                                view.context,
                                null,
                                fragment.getString(R.string.common_content_friendly_error)
                            )
                        } else {
                            tracker.hitClickWithDefaults(NavigationType.NAVIGATION, "repas", 2, "carousel_in_stadia")
                            val context = view.context
                            DeepLinkRouter.requireLogin(context, OpenUrlAction(context, url, 0))
                        }
                    }
                    InStadiaNavigation.VOUCHERS -> {
                        tracker.hitClickWithDefaults(NavigationType.NAVIGATION, "vouchers", 2, "carousel_in_stadia")
                        val context = view.context
                        // Vouchers open only through runLoggedIn, the same login gate used for
                        // meals.
                        DeepLinkRouter.requireLogin(context) { DispatchingSupplier(context, 14)() }
                    }
                    is OpenCourtOccupation -> {
                        tracker.hitClickWithDefaults(NavigationType.NAVIGATION, "occupation_courts", 2, "carousel_in_stadia")
                        DeepLinkRouter.startWebViewActivity(view.context, action.url)
                    }
                    InStadiaNavigation.PRACTICAL_INFO -> {
                        tracker.hitClickWithDefaults(NavigationType.NAVIGATION, "infos_pratiques", 2, "carousel_in_stadia")
                        // The event is tracked before the config is checked. If inStadia or its
                        // practicalInfo is null, nothing opens, but the click is still counted.
                        val inStadia = fragment.configRepository.config.inStadia
                        if (inStadia != null) {
                            val practicalInfo = inStadia.practicalInfo
                            if (practicalInfo != null) {
                                DeepLinkRouter.startWebViewActivity(view.context, practicalInfo.url)
                            }
                        }
                    }
                    InStadiaNavigation.MAP -> {
                        tracker.hitClickWithDefaults(NavigationType.NAVIGATION, "Map", 2)
                        val context = view.context
                        DeepLinkRouter.startWithFadeAnimation(context, Intent(context, CybelioActivity::class.java))
                    }
                    is SeeAllTrainings -> {
                        tracker.hitClickWithDefaults(NavigationType.NAVIGATION, "see_all_trainings", 2)
                        val context = view.context
                        // Trainings start directly on the view's context rather than through
                        // DeepLinkRouter.startWithFadeAnimation.
                        context.startActivity(Intent(context, PracticesActivity::class.java))
                    }
                    is OpenStadiaNews -> {
                        DeepLinkRouter.openNewsById(view.context, action.newsId, true)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            5 -> {
                val state = value as ContentListState
                (first as RecyclerView).bindListState(
                    second as ItemAdapter,
                    (third as ListContentBinding).swipeRefresh as RgSwipeRefreshLayout,
                    state.items,
                    state.loadState
                )
            }
            6 -> {
                val state = value as FooterListState
                val binding = third as FooterListBinding
                (first as RecyclerView).bindListState(
                    second as ItemAdapter,
                    binding.swipeRefresh,
                    state.items,
                    state.loadState
                )
                val footerButton = binding.footerButton
                val footer = state.footer
                // The click listener is attached even while the button is GONE. It holds this
                // emission's state, so each new state replaces it.
                footerButton.visibility = if (footer != null) View.VISIBLE else View.GONE
                footerButton.setOnClickListener(StateClickListener(state, 2))
                binding.footerLabel.bindLabel(footer)
            }
            7 -> {
                // A null type or null parentId disables that filter. With parentId 5 and type
                // null, items with parentId 5 of every type pass. An empty list is still emitted,
                // as empty.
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
                        // A message that is not a Spannable is shown as empty text rather than
                        // converted.
                        val message = action.message as? Spannable
                        InfoDialogs.create(action.title, message ?: SpannableStringBuilder(""), action.action.toString())
                            .show(
                                (second as TicketTransmitFragment).childFragmentManager,
                                InfoDialog::class.java.simpleName
                            )
                    }
                    is CopyCode -> {
                        // "clipboard" is the value of Context.CLIPBOARD_SERVICE. The clip label is
                        // left empty, and only the code is copied.
                        val clipboard = (third as View).context.getSystemService("clipboard") as ClipboardManager
                        clipboard.setPrimaryClip(ClipData.newPlainText("", action.code))
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            9 -> {
                val state = value as GridState
                val manager = first as GridLayoutManager
                val size = state.items.size
                // The value passed is never below 1. Three items pass 3, while zero or one item
                // passes 1.
                manager.A(if (1 < size) size else 1)
                (third as GridListBinding).recyclerView.submitItems(second as ItemAdapter, state.items)
            }
            10 -> {
                // Emits only when the selected key differs from the previous one.
                val previousKey = second as Ref.ObjectRef<Any?>
                val distinctFlow = first as uk.g_2
                val key = distinctFlow.b.invoke(value)
                val previous = previousKey.element
                // previous is checked by identity against vk.c_2.b before the equals test against
                // key. Keys that are equal but distinct objects therefore still count as repeats
                // and are dropped.
                if (previous === vk.c_2.b || previous != key) {
                    // The stored key changes only when a value is forwarded, so a run of equal
                    // keys keeps the first one.
                    previousKey.element = key
                    (third as FlowCollector<T>).emit(value)
                }
            }
            11 -> {
                // Skips values until the predicate first fails, then passes everything on.
                val matched = first as Ref.BooleanRef
                // Once set, the flag never resets and the predicate is no longer called, so later
                // values pass even if they would match.
                if (matched.element) {
                    (second as FlowCollector<T>).emit(value)
                    return
                }
                if ((third as suspend (T) -> Boolean)(value)) {
                    return
                }
                // The value that first fails the predicate is itself forwarded, not just the ones
                // after it.
                matched.element = true
                (second as FlowCollector<T>).emit(value)
            }
            12 -> {
                vk.c_2.c(first as CoroutineContext, value, second, third as androidx.lifecycle.t_2)
            }
            13 -> {
                val collector = first as FlowCollector<Any?>
                val result = com.bumptech.glide.f_2.t(second as u4.b0_2, true, third as (Any?) -> Any?)
                collector.emit(result)
            }
            else -> {
                val state = value as TimedListState
                val view = first as RecyclerView
                val binding = third as TimedListBinding
                val timedView = binding.timedView
                // The timer restarts from now on every emitted state, not only when the items
                // change.
                timedView.reset()
                timedView.startedAt = System.currentTimeMillis()
                timedView.schedule(timedView.duration, true)
                // The position is read before the new items are bound so the scroll restore runs
                // against the old first visible row once the list commits.
                val position = view.firstVisiblePosition()
                view.bindListState(
                    second as ItemAdapter,
                    binding.swipeRefresh,
                    state.items,
                    state.loadState,
                    onCommitted = ScrollRestoreAction(view, position, 1)
                )
            }
        }
    }
}
