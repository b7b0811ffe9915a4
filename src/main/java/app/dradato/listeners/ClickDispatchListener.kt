/*
 * Routes a single View click to one of several actions, chosen by the integer kind that comes with
 * an untyped target. onClick casts target to the type that its kind expects, so each constructor
 * call must pair them correctly or the click throws a ClassCastException. The actions include
 * closing screens, opening routes through DeepLinkRouter, toggling a filter panel, scrolling lists
 * to the top and forwarding to a stored callback. A kind with no branch makes the click do
 * nothing.
 */
package app.dradato.listeners

import android.content.DialogInterface
import app.lists.ScrollableListFragment
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.gaming.model.GamingSection
import app.peltetia.PelteTiaFragment
import app.notifications.MatchSubscriptionToggle
import app.player.PlayerItem
import viewmodel.StateStoreViewModel
import app.ui.binding.DrawsFragmentBinding
import app.ui.binding.ScheduleBinding
import app.details.DetailsFragment
import app.matches.MatchesBaseFragment
import app.matches.historyList
import app.ui.list.BaseRecyclerAdapter
import app.ui.list.ListItemViewHolder
import analytics.DeepLinkRouter
import analytics.smoothScrollToTop
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ui.agenda.details.AgendaEventDetailsActivity
import com.galvimex.dradato.ui.agenda.peltetia.PelteTiaActivity
import com.galvimex.dradato.ui.main.draws.DrawsFragment
import com.galvimex.dradato.ui.main.gallery.PhotoDetailsActivity
import com.galvimex.dradato.ui.video.VideoActivity
import ticket.details.TicketDetailsItem

/** Click listener that dispatches to one of many targets, chosen by [kind]. */
class ClickDispatchListener(
    val target: Any,
    val kind: Int
) : View.OnClickListener {

    /**
     * Pairs the draws binding with kind 14, the filter-toggle branch.
     */
    constructor(binding: DrawsFragmentBinding, fragment: DrawsFragment) : this(binding, 14)

    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as DialogInterface).cancel()
            3 -> {
                val item = target as PlayerItem
                // The player id is turned into a string and passed with a fixed key to the fantasy
                // details route.
                DeepLinkRouter.openFantasyDetails(view.context, "fs-fullgame", item.id.toString())
            }
            4 -> {
                val item = target as TicketDetailsItem
                item.item.upgradeInfo.onClick()
            }
            11 -> {
                val presenter = target as StateStoreViewModel
                presenter.refresh()
            }
            12 -> (target as AgendaEventDetailsActivity).finish()
            13 -> {
                val fragment = target as DetailsFragment
                val activity = fragment.activity
                // A fragment's activity is null once it is detached, so a late click is ignored
                // instead of throwing.
                if (activity != null) {
                    activity.finish()
                }
            }
            14 -> {
                val drawsFragmentBinding = target as DrawsFragmentBinding
                val drawsFilterView = drawsFragmentBinding.filter
                val isSelected = drawsFilterView.isSelected
                val newSelected = !isSelected
                drawsFilterView.isSelected = newSelected
                val filterContent = drawsFragmentBinding.filtersRecyclerView
                // Visibility follows the old state: a selected filter becomes unselected and its
                // list GONE, while an unselected one becomes selected and its list VISIBLE.
                filterContent.visibility = if (isSelected) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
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
                // A missing section data or rules URL falls back to an empty string instead of
                // skipping the call.
                val url = section.data?.gamingRulesUrl
                linkOpener.openUrl(context, url ?: "")
            }
            19 -> {
                val pelteTia = target as PelteTiaFragment
                val activity = pelteTia.activity
                if (activity != null) {
                    // Routes through the back dispatcher so any registered back callbacks run
                    // before the activity handles back.
                    activity.onBackPressedDispatcher.onBackPressed()
                }
            }
            20 -> {
                val scheduleBinding = target as ScheduleBinding
                val list = scheduleBinding.recyclerView as RecyclerView
                // Scrolls only when the list has at least one attached child.
                if (list.childCount != 0) {
                    list.smoothScrollToTop()
                }
            }
            21 -> {
                val holder = target as ListItemViewHolder
                val context = holder.itemView.context
                DeepLinkRouter.openPlayers(context, null)
            }
            22 -> {
                val activity = target as PhotoDetailsActivity
                activity.finish()
            }
            23 -> {
                val adapter = target as BaseRecyclerAdapter
                if (adapter.selectedItem != null) {
                    // The clicked view's tag must hold its ListItemViewHolder. A negative
                    // adapterPosition, such as -1 while the holder has no position, drops the
                    // click.
                    val holder = view.tag as ListItemViewHolder
                    val adapterPosition = holder.adapterPosition
                    if (adapterPosition >= 0) {
                        // selectedItem is read again and null-checked so it can be called safely.
                        // It receives the context, the holder and the position.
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
                // Flips the current subscription state, so two clicks restore the original value.
                toggle.setSubscribed(!toggle.isSubscribed(), true)
            }
            25 -> {
                val fragment = target as MatchesBaseFragment
                // The !! throws if the fragment's binding is null at click time.
                val listBinding = fragment.binding!!
                if (listBinding.historyList.childCount != 0) {
                    val binding = fragment.binding!!
                    binding.historyList.smoothScrollToTop()
                }
            }
            26 -> {
                val activity = target as VideoActivity
                activity.finish()
            }
            // Kinds 27 and 28 both hand the clicked view to a stored function.
            27 -> (target as (View?) -> Unit).invoke(view)
            28 -> (target as (View?) -> Unit).invoke(view)
        }
    }
}
