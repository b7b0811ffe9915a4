package app.dradato.listeners

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.details.DetailsFragment
import app.feed.interaction.MuteControlsView
import app.gaming.model.GamingSection
import app.lists.ScrollableListFragment
import app.peltetia.PelteTiaFragment
import app.notifications.MatchSubscriptionToggle
import app.player.PlayerItem
import app.presenter.ScreenPresenter
import app.ui.action.ViewClickCallback
import app.ui.binding.DrawsFragmentBinding
import app.ui.binding.ScheduleBinding
import app.ui.list.BaseRecyclerAdapter
import com.galvimex.dradato.ui.base.adapter.BindableViewHolder
import analytics.DeepLinkRouter
import analytics.UiUtils
import com.feelingsports.android.FSFullGame
import com.google.android.material.button.MaterialButtonGroup
import com.google.android.material.snackbar.Snackbar
import com.google.common.base.Preconditions
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ui.agenda.events.AgendaEventDetailsActivity
import com.galvimex.dradato.ui.agenda.peltetia.PelteTiaActivity
import com.galvimex.dradato.ui.main.draws.DrawsFragment
import com.galvimex.dradato.ui.main.gallery.PhotoDetailsActivity
import com.galvimex.dradato.ui.video.VideoActivity
import app.ui.click.h_2
import app.ui.click.n_2
import app.ui.click.t_2
import app.ui.click.y_2
import io.didomi.sdk.view.mobile.DidomiToggle
import shopping.ProductAction
import shopping.ShoppingProductView
import ticket.details.TicketDetailsItem

/** Click listener that dispatches to one of many targets, chosen by [kind]. */
class ClickDispatchListener(
    val target: Any,
    val kind: Int
) : View.OnClickListener {

    /**
     * Fixes kind 14 for the draws binding; the fragment argument is not stored or used.
     */
    constructor(binding: DrawsFragmentBinding, fragment: DrawsFragment) : this(binding, 14)

    override fun onClick(view: View) {
        // Each kind casts target to its own type, so a mismatched target throws ClassCastException
        // only when clicked, not when built.
        when (kind) {
            0 -> (target as CancelableDialog).cancel()
            1 -> MaterialButtonGroup.c(target as MaterialButtonGroup, view)
            2 -> Snackbar.b(target as Snackbar, view)
            3 -> {
                val item = target as PlayerItem
                DeepLinkRouter.openFantasyDetails(view.context, "fs-fullgame", item.id.toString())
            }
            4 -> {
                val item = target as TicketDetailsItem
                item.item.action.perform()
            }
            5 -> {
                val controller = target as t_2
                controller.o(!controller.K0)
            }
            6 -> {
                val controller = (target as h_2).h
                val player = controller.J0
                // With no player or command 29 unavailable, nothing changes and the menu stays
                // open.
                if (player != null && player.isCommandAvailable(29)) {
                    val trackSelectionParameters = controller.J0.trackSelectionParameters
                    controller.J0.trackSelectionParameters = trackSelectionParameters
                        .a()
                        .d(1)
                        .l(1, false)
                        .b()
                    val settingsAdapter = controller.m
                    val string = controller.resources.getString(R.string.exo_track_selection_auto)
                    // Index 1 gets the localized auto label after the parameters are rebuilt.
                    settingsAdapter.f[1] = string
                    controller.r.dismiss()
                }
            }
            7 -> {
                val holder = target as n_2
                val controller = holder.i
                val adapterPosition = holder.bindingAdapterPosition
                val anchor = controller.G
                // Positions 0 and 1 call e with the anchor, and checkNotNull throws
                // NullPointerException if G is null; any other position, including -1, only
                // dismisses.
                when (adapterPosition) {
                    0 -> controller.e(controller.n, Preconditions.checkNotNull(anchor))
                    1 -> controller.e(controller.p, Preconditions.checkNotNull(anchor))
                    else -> controller.r.dismiss()
                }
            }
            8 -> {
                val controller = (target as h_2).h
                val player = controller.J0
                if (player != null && player.isCommandAvailable(29)) {
                    val trackSelectionParameters = controller.J0.trackSelectionParameters
                    controller.J0.trackSelectionParameters = trackSelectionParameters
                        .a()
                        .d(3)
                        .g()
                        .i(null)
                        .k()
                        .b()
                    controller.r.dismiss()
                }
            }
            9 -> {
                val layoutManager = target as y_2
                // g() runs first on every click; a view id other than the two overflow buttons
                // starts no animation.
                layoutManager.g()
                if (view.id == R.id.exo_overflow_show) {
                    layoutManager.r.start()
                } else if (view.id == R.id.exo_overflow_hide) {
                    layoutManager.s.start()
                }
            }
            10 -> DidomiToggle.a(target as DidomiToggle, view)
            11 -> {
                val presenter = target as ScreenPresenter<*, *>
                presenter.refresh()
            }
            12 -> (target as AgendaEventDetailsActivity).finish()
            13 -> {
                val fragment = target as DetailsFragment
                val activity = fragment.activity
                // A fragment without an activity makes the click a no-op.
                if (activity != null) {
                    activity.finish()
                }
            }
            14 -> {
                val drawsFragmentBinding = target as DrawsFragmentBinding
                val drawsFilterView = drawsFragmentBinding.filterView
                // Visibility follows the old state: selected before means hidden now, so each
                // click flips both the filter and the content, e.g. false → selected, VISIBLE.
                val isSelected = drawsFilterView.isSelected
                val newSelected = !isSelected
                drawsFilterView.isSelected = newSelected
                val filterContent = drawsFragmentBinding.filterContent
                filterContent.visibility = if (isSelected) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
            15 -> {
                val muteControls = target as MuteControlsView
                // The new mute state is applied before the listener runs, so the listener observes
                // it.
                val newMuted = !muteControls.muteForced
                muteControls.muteForced = newMuted
                muteControls.setMute(newMuted)
                muteControls.onMuteListener.invoke(muteControls.item)
            }
            16 -> {
                val anchor = target as View
                val context = anchor.context
                DeepLinkRouter.startWithFadeAnimation(
                    context,
                    Intent(context, PelteTiaActivity::class.java)
                )
            }
            17 -> {
                val section = target as GamingSection
                val linkOpener = DeepLinkRouter
                val context = view.context
                val url = section.data?.gamingRulesUrl
                // A missing section data or rules URL still opens, with an empty string.
                linkOpener.openUrl(context, url ?: "")
            }
            18 -> (target as FSFullGame).e()
            19 -> {
                val pelteTia = target as PelteTiaFragment
                val activity = pelteTia.activity
                // Nothing happens when the fragment is not attached to an activity.
                if (activity != null) {
                    val dispatcher = activity.onBackPressedDispatcher
                    if (dispatcher != null) {
                        dispatcher.onBackPressed()
                    }
                }
            }
            20 -> {
                val scheduleBinding = target as ScheduleBinding
                val list = scheduleBinding.list as RecyclerView
                // No scroll is started while the list has no laid-out children.
                if (list.childCount != 0) {
                    UiUtils.smoothScrollToTop(list)
                }
            }
            21 -> {
                val holder = target as BindableViewHolder<*>
                val context = holder.itemView.context
                DeepLinkRouter.openPlayers(context, null)
            }
            22 -> {
                val activity = target as PhotoDetailsActivity
                activity.finish()
            }
            23 -> {
                val adapter = target as BaseRecyclerAdapter<*>
                if (adapter.selectedItem != null) {
                    // The clicked view must carry its holder as tag, or the cast throws; position
                    // -1 from an unbound holder is ignored.
                    val holder = view.tag as BindableViewHolder<*>
                    val adapterPosition = holder.adapterPosition
                    if (adapterPosition >= 0) {
                        // Read again after the position check; the callback runs only when still
                        // non-null.
                        val selectedItem = adapter.selectedItem
                        if (selectedItem != null) {
                            val context = holder.itemView.context
                            selectedItem.invoke(context, holder, adapterPosition)
                        }
                    }
                }
            }
            24 -> {
                val toggle = target as MatchSubscriptionToggle
                toggle.setSubscribed(!toggle.isSubscribed(), true)
            }
            25 -> {
                val fragment = target as ScrollableListFragment
                // binding!! throws NullPointerException when the fragment has no binding, for
                // example after its view is gone.
                val listBinding = fragment.binding!!
                if ((listBinding.list as RecyclerView).childCount != 0) {
                    val binding = fragment.binding!!
                    UiUtils.smoothScrollToTop(binding.list as RecyclerView)
                }
            }
            26 -> {
                val activity = target as VideoActivity
                activity.finish()
            }
            27 -> (target as ViewClickCallback).invoke(view)
            // Kinds 27 and 28 behave the same.
            28 -> (target as ViewClickCallback).invoke(view)
            else -> {
                // Every kind above 28, and any negative kind, lands here.
                val productView = target as ShoppingProductView
                // REDIRECT is set before engage is marked and before the callback, so the callback
                // receives data already set to redirect.
                productView.data.action = ProductAction.REDIRECT
                productView.setCompletionEngage(true)
                val onProductEngage = productView.onProductEngage
                // Without a callback the data is still updated, but no one is notified.
                if (onProductEngage != null) {
                    onProductEngage.invoke(productView.data)
                }
            }
        }
    }
}
