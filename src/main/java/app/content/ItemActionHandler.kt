/*
 * Multiplexes many three-argument callbacks behind one function type: kind picks the branch and
 * owner is cast to whatever that branch needs. Click branches take (context, view holder,
 * position), read the row from the owner's list, then open a screen or toggle a filter. Kinds 1
 * and 2 only release a Mutex or Semaphore and ignore their arguments. Kind 6 formats a time label,
 * and kinds outside 0 to 11 forward arg1 as a Throwable to owner. Every branch except 6 returns
 * Unit.
 */
package app.content

import android.content.Context
import app.schedule.MatchesAdapter
import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import analytics.AnalyticsTracker
import analytics.DeepLinkRouter
import app.util.Navigator
import analytics.NavigationType
import app.draws.DrawsTypeFilterAdapter
import app.tennis.MatchStatus
import app.matches.MatchListAdapter
import app.calendar.CalendarDaysAdapter
import app.matches2.CategoryFilterAdapter
import app.matches2.DayFilterAdapter
import app.photos.PhotoGalleryFragment
import app.schedule2.Match
import app.agenda.TimeLabelProvider
import app.ui.binding.ActionButtonBinding
import app.ui.binding.BaseTextPairBinding
import com.galvimex.dradato.databinding.ItemNewsBinding
import app.ui.binding.TextOnlyBinding
import app.ui.binding.VouchersBinding
import app.ui.list.ListItemViewHolder
import com.galvimex.dradato.ui.main.matches.enums.MatchTypesEnum
import app.video.VideoArguments
import app.vouchers.VoucherDetailsFragment
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.RgApplication
import com.galvimex.dradato.ui.main.gallery.PhotoDetailsActivity
import com.galvimex.dradato.ui.video.VideoActivity
import com.galvimex.dradato.ui.vouchers.VouchersActivity
import app.feed.item.LoadMoreItem
import feed.items.NewsItem
import java.time.Instant
import java.time.ZoneOffset
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.Semaphore
import menu.BottomMenuType
import app.feed.FeedRenderer

/**
 * Runs one of several three-argument callbacks, mostly list item clicks
 * receiving (context, holder, position).
 *
 * @param kind selects which callback [invoke] runs
 */
class ItemActionHandler(
    private val owner: Any,
    private val kind: Int,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Fixes kind at 1, so invoking unlocks the given Mutex; continuation is not stored.
     */
    constructor(lock: Mutex, continuation: Any?) : this(lock as Any, 1)

    /**
     * Casts use as, so a kind paired with the wrong owner or argument types throws
     * ClassCastException.
     */
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        when (kind) {
            0 -> {
                val fragment = owner as VouchersFragment
                val position = arg3 as Int
                // A row that is not a VoucherItem is ignored, and so is a missing view binding
                // below.
                val item = fragment.adapter.items[position] as? VoucherItem
                if (item != null) {
                    val activity = fragment.activity as VouchersActivity
                    val voucherId = item.voucher.id
                    val binding = activity.viewBinding() as VouchersBinding?
                    if (binding != null) {
                        // The details fragment replaces the container and joins the back stack
                        // under its class's simple name, so Back returns to the list; the voucher
                        // id travels under VOUCHER_ID_EXTRA.
                        val tx = activity.supportFragmentManager.beginTransaction()
                        val detailsFragment = VoucherDetailsFragment()
                        val bundle = Bundle()
                        bundle.putString("VOUCHER_ID_EXTRA", voucherId)
                        detailsFragment.arguments = bundle
                        tx.replace(binding.fragmentContainer.id, detailsFragment, null)
                        tx.addToBackStack(VoucherDetailsFragment::class.java.simpleName)
                        tx.commit()
                    }
                }
            }
            1 -> {
                val lock = owner as Mutex
                // Unlocks with a null owner; a kotlinx Mutex that is not locked throws
                // IllegalStateException here.
                lock.unlock(null)
            }
            2 -> {
                val semaphore = owner as Semaphore
                // Returns one permit; releasing more permits than were acquired throws
                // IllegalStateException.
                semaphore.release()
            }
            3 -> {
                val frag = owner as FeedRenderer
                val ctx = arg1 as Context
                val holder = arg2 as ListItemViewHolder
                val position = arg3 as Int
                val binding = holder.params
                val item = frag.adapter.items[position]
                // Clicks are dropped while the fragment has no activity.
                if (frag.activity != null) {
                    if (item is LoadMoreItem) {
                        val presenter = frag.presenter
                        if (presenter != null) {
                            // A LoadMoreItem row loads the page from computeNextPage(false);
                            // nothing happens without a presenter.
                            presenter.loadPage(presenter.computeNextPage(false))
                        }
                    } else if (item is NewsItem) {
                        val news = item.news
                        val newsType = news.type
                        if (newsType != null) {
                            // A null or unlisted type is ignored. Galleries open for any row
                            // binding, while video and article open only for ItemNewsBinding rows.
                            when (newsType) {
                                "photo-gallery" -> {
                                    Navigator.openPhotoGallery(ctx, news, true)
                                }
                                "video" -> {
                                    if (binding is ItemNewsBinding) {
                                        val intent = Intent(ctx, VideoActivity::class.java)
                                            .putExtra("EXTRA_ARGUMENTS", VideoArguments(news, true))
                                        ctx.startActivity(intent)
                                    }
                                }
                                "article" -> {
                                    if (binding is ItemNewsBinding) {
                                        DeepLinkRouter.openNewsById(ctx, news.uid, true)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            4 -> {
                val listener = owner as CalendarDaysAdapter
                val ctx = arg1 as Context
                val position = arg3 as Int
                val item = listener.getItem(position)
                if (item is Match) {
                    // The path list for openMatchDetails: a FINISHED match gives Matches, Results,
                    // Details; any other status gives Matches, Live, Details.
                    val list = arrayListOf(
                        "Matches",
                        if (item.statusInfo == MatchStatus.FINISHED) "Results" else "Live",
                        "Details",
                    )
                    DeepLinkRouter.openMatchDetails(ctx, item.matchId, BottomMenuType.MATCHES, list)
                }
            }
            5 -> {
                val listener = owner as DrawsTypeFilterAdapter
                val holder = arg2 as ListItemViewHolder
                val position = arg3 as Int
                val tBinding = holder.params as TextOnlyBinding
                val drawType = listener.items[position] as MatchTypesEnum
                val text = tBinding.nameText
                // Tapping an already selected type does nothing; otherwise the label is marked,
                // the adapter told, and a click hit sent with the type's label text.
                if (!text.isSelected) {
                    text.isSelected = true
                    listener.selectType(drawType)
                    (listener.lazyBinding.value as AnalyticsTracker).hitClickWithDefaults(NavigationType.NAVIGATION, holder.itemView.context.getString(drawType.labelId), 1, "Table")
                }
            }
            6 -> {
                val provider = owner as TimeLabelProvider
                val text = arg2 as String
                val timestamp = arg3 as Long
                val formats = provider.formats
                val application = RgApplication.instance
                // The pattern follows the device's 24-hour setting at each call, but the time is
                // always rendered in UTC, so timestamp 3600000 shows as one o'clock in any device
                // zone.
                val format = if (DateFormat.is24HourFormat(application)) formats.format24 else formats.format12
                // The text and the time are joined with single spaces. This is the only kind that
                // returns a value other than Unit.
                return listOf(
                    text,
                    format.formatter.withZone(ZoneOffset.UTC).format(Instant.ofEpochMilli(timestamp)),
                ).joinToString(" ")
            }
            7 -> {
                val listener = owner as app.schedule.DayFilterAdapter
                val position = arg3 as Int
                // The row value must be a Long, or the cast below throws.
                val day = listener.items[position]
                // Selection is stored, and both the old and the new row redrawn, before the
                // callback, so it sees the new day.
                listener.selectDate(day as Long)
                listener.listener.invoke(position, day)
            }
            8 -> {
                val fragment = owner as PhotoGalleryFragment
                val ctx = arg1 as Context
                val position = arg3 as Int
                val news = fragment.news
                // requireArguments throws if the fragment has no arguments; a missing
                // KEY_IS_INSTADIA reads as false.
                val isInstadia = fragment.requireArguments().getBoolean("KEY_IS_INSTADIA")
                val intent = Intent(ctx, PhotoDetailsActivity::class.java)
                    .putExtra("extra_news", news)
                    .putExtra("extra_position", position)
                    .putExtra("EXTRA_IS_IN_STADIA", isInstadia)
                DeepLinkRouter.startWithFadeAnimation(ctx, intent)
            }
            9 -> {
                val listener = owner as MatchListAdapter
                val ctx = arg1 as Context
                val position = arg3 as Int
                val item = listener.getItem(position)
                if (item is Match) {
                    val list = arrayListOf(
                        "Matches",
                        if (item.statusInfo == MatchStatus.FINISHED) "Results" else "Live",
                        "Details",
                    )
                    DeepLinkRouter.openMatchDetails(ctx, item.matchId, BottomMenuType.MATCHES, list)
                }
            }
            10 -> {
                val fragment = owner as DayFilterAdapter
                val holder = arg2 as ListItemViewHolder
                val position = arg3 as Int
                val tBinding = holder.params as BaseTextPairBinding
                // Unlike kind 7 this toggles: the root's selected state flips, and the indicator
                // icon and selectedDate follow it.
                val day = (fragment.items[position] as Number).toLong()
                val dayContainer = tBinding.root
                val isSelected = dayContainer.isSelected
                dayContainer.isSelected = !isSelected
                val icon = if (isSelected) 0 else R.drawable.ic_category_selected_indicator
                tBinding.title.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, icon)
                // Deselecting stores -1L as no day: tapping a selected day 5 stores -1, tapping it
                // again stores 5.
                val selectedDay = if (isSelected) -1L else day
                fragment.selectedDate = selectedDay
                fragment.filterState.invoke(selectedDay)
                // Only a new selection redraws every row, so other rows rebind against the new
                // selectedDate.
                if (!isSelected) {
                    fragment.notifyDataSetChanged()
                }
            }
            11 -> {
                val listener = owner as CategoryFilterAdapter<Any?>
                val holder = arg2 as ListItemViewHolder
                val position = arg3 as Int
                val tBinding = holder.params as ActionButtonBinding
                // Same toggle as kind 10, with null as the cleared value instead of -1.
                val value = listener.items[position]
                val button = tBinding.actionButton
                val isSelected = button.isSelected
                button.isSelected = !isSelected
                button.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    if (isSelected) 0 else R.drawable.ic_category_selected_indicator,
                )
                val selectedValue = if (isSelected) null else value
                listener.selectedItem2 = selectedValue
                (listener.idProvider as (Any?) -> Any).invoke(selectedValue)
                if (!isSelected) {
                    listener.notifyDataSetChanged()
                    val data = listener.selectedItem2
                    // selectedItem2 is re-read after the redraw, and secondaryProvider runs only
                    // while it is non-null.
                    if (data != null) {
                        listener.secondaryProvider.invoke(data)
                    }
                }
            }
            else -> {
                // Every kind outside 0 to 11, negatives included, treats owner as an error handler
                // and passes arg1 to it.
                val listener = owner as (Throwable) -> Unit
                val payload = arg1 as Throwable
                listener.invoke(payload)
            }
        }
        // Shared result for every branch except kind 6.
        return Unit
    }
}
