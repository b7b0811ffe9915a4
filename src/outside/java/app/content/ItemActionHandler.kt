package app.content

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import app.agenda.TimeLabelProvider
import app.calendar.CalendarDaysAdapter
import app.draws.DrawsTypeFilterAdapter
import app.feed.FeedRenderer
import app.feed.item.LoadMoreItem
import feed.items.NewsItem
import app.schedule2.Match
import app.matches.MatchListAdapter
import app.photos.PhotoGalleryFragment
import app.matches2.CategoryFilterAdapter
import app.schedule.DayFilterAdapter
import app.schedule.MatchesAdapter
import app.tennis.MatchStatus
import app.tracking.Section
import app.ui.list.ListItemViewHolder
import app.util.Navigator
import app.util.Strings
import analytics.TrackingType
import app.video.VideoArguments
import app.vouchers.VoucherDetailsFragment
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.RgApplication
import com.galvimex.dradato.databinding.ActivityVouchersBinding
import com.galvimex.dradato.databinding.DrawsTypeFilterListItemBinding
import com.galvimex.dradato.databinding.ItemCategoryFilterBinding
import com.galvimex.dradato.databinding.ItemDayFilterBinding
import com.galvimex.dradato.databinding.ItemNewsBinding
import com.galvimex.dradato.ui.main.gallery.PhotoDetailsActivity
import com.galvimex.dradato.ui.video.VideoActivity
import com.galvimex.dradato.ui.vouchers.VouchersActivity
import java.time.Instant
import java.time.ZoneOffset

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
     * Selects kind 1 with the lock as owner; the continuation argument is not used.
     */
    constructor(lock: bl.d_2, continuation: bl.c_2) : this(lock, 1)

    /**
     * Each kind casts owner and the arguments to fixed types, so pairing an owner with the wrong
     * kind throws ClassCastException.
     */
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        when (kind) {
            0 -> {
                val fragment = owner as VouchersFragment
                // Only the third argument, the position, is read here.
                val position = arg3 as Int
                // The safe cast makes clicks on non-voucher rows do nothing.
                val item = fragment.adapter.items[position] as? VoucherItem
                if (item != null) {
                    val activity = fragment.activity as VouchersActivity
                    val voucherId = item.voucher.id
                    // Without the activity binding there is no container id, so no navigation
                    // happens.
                    val binding = activity.binding as ActivityVouchersBinding?
                    if (binding != null) {
                        val tx = activity.supportFragmentManager.beginTransaction()
                        val detailsFragment = VoucherDetailsFragment()
                        val bundle = Bundle()
                        bundle.putString("VOUCHER_ID_EXTRA", voucherId)
                        detailsFragment.arguments = bundle
                        // The details fragment replaces the container content, and the back stack
                        // entry named after its class lets back return to the list.
                        tx.replace(binding.container.id, detailsFragment, null)
                        tx.addToBackStack(VoucherDetailsFragment::class.java.simpleName)
                        tx.commit()
                    }
                }
            }
            1 -> {
                val lock = owner as bl.d_2
                bl.d_2.h.set(lock, null)
                lock.h(null)
            }
            2 -> {
                val semaphore = owner as bl.i_2
                semaphore.e()
            }
            3 -> {
                val frag = owner as FeedRenderer
                val ctx = arg1 as Context
                val holder = arg2 as ListItemViewHolder
                val position = arg3 as Int
                val binding = holder.binding
                val item = frag.adapter.items[position]
                // Clicks are ignored once the fragment is detached from its activity.
                if (frag.activity != null) {
                    if (item is LoadMoreItem) {
                        val presenter = frag.presenter
                        if (presenter != null) {
                            // A load-more click submits a new request and is skipped when the
                            // presenter is null.
                            presenter.submit(presenter.buildRequest(false))
                        }
                    } else if (item is NewsItem) {
                        val news = item.news
                        val newsType = news.type
                        if (newsType != null) {
                            // Unknown types do nothing. Video and article need an ItemNewsBinding
                            // row, but the photo gallery opens from any row.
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
                                        Navigator.openNewsDetails(ctx, news.id, true)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            4 -> {
                val listener = owner as MatchListAdapter
                val ctx = arg1 as Context
                val position = arg3 as Int
                val item = listener.getItem(position)
                if (item is Match) {
                    // The middle entry of this path is Results for finished matches and Live for
                    // every other status.
                    val list = arrayListOf(
                        "Matches",
                        if (item.status == MatchStatus.FINISHED) "Results" else "Live",
                        "Details",
                    )
                    Navigator.openMatchDetails(ctx, item.id, Section.MATCHES, list)
                }
            }
            5 -> {
                val listener = owner as DrawsTypeFilterAdapter
                val holder = arg2 as ListItemViewHolder
                val position = arg3 as Int
                val tBinding = holder.binding as DrawsTypeFilterListItemBinding
                val drawType = listener.items[position]
                val text = tBinding.text
                // Clicking the already selected type does nothing, so selectType and tracking run
                // once per change.
                if (!text.isSelected) {
                    text.isSelected = true
                    listener.selectType(drawType)
                    listener.tracker.track(TrackingType.NAVIGATION, drawType.title, 1, "Table")
                }
            }
            6 -> {
                val provider = owner as TimeLabelProvider
                val text = arg2 as String
                val timestamp = arg3 as Long
                val formats = provider.formats
                val application = RgApplication.instance
                // The 12 or 24 hour format follows the device setting, while the time itself is
                // always rendered in UTC.
                val format = if (DateFormat.is24HourFormat(application)) formats.format24 else formats.format12
                // Strings.parts output is joined with single spaces. This is the only kind that
                // returns a value other than Unit.
                return Strings.parts(
                    text,
                    format.formatter().withZone(ZoneOffset.UTC).format(Instant.ofEpochMilli(timestamp)),
                ).joinToString(" ")
            }
            7 -> {
                val listener = owner as CalendarDaysAdapter
                val position = arg3 as Int
                val day = listener.items[position]
                // Selection is stored before the callback so it sees the new day; the full refresh
                // then redraws both the old and the new row.
                listener.selectedDay = day
                listener.selectedPosition = position
                listener.onDaySelected.invoke(position, day)
                listener.notifyDataSetChanged()
            }
            8 -> {
                val fragment = owner as PhotoGalleryFragment
                val ctx = arg1 as Context
                val position = arg3 as Int
                val news = fragment.news
                val isInstadia = fragment.requireArguments().getBoolean("KEY_IS_INSTADIA")
                val intent = Intent(ctx, PhotoDetailsActivity::class.java)
                    .putExtra("extra_news", news)
                    .putExtra("extra_position", position)
                    .putExtra("EXTRA_IS_IN_STADIA", isInstadia)
                Navigator.startActivity(ctx, intent)
            }
            9 -> {
                val listener = owner as MatchesAdapter
                val ctx = arg1 as Context
                val position = arg3 as Int
                val item = listener.getItem(position)
                if (item is Match) {
                    val list = arrayListOf(
                        "Matches",
                        if (item.status == MatchStatus.FINISHED) "Results" else "Live",
                        "Details",
                    )
                    Navigator.openMatchDetails(ctx, item.id, Section.MATCHES, list)
                }
            }
            10 -> {
                val fragment = owner as DayFilterAdapter
                val holder = arg2 as ListItemViewHolder
                val position = arg3 as Int
                val tBinding = holder.binding as ItemDayFilterBinding
                val day = fragment.items[position]
                val dayContainer = tBinding.dayContainer
                val isSelected = dayContainer.isSelected
                // A second click on the selected day clears it, storing -1 and passing -1 to
                // onDaySelected.
                dayContainer.isSelected = !isSelected
                val icon = if (isSelected) 0 else R.drawable.ic_category_selected_indicator
                tBinding.dayText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, icon)
                val selectedDay = if (isSelected) -1L else day
                fragment.selectedDay = selectedDay
                fragment.onDaySelected.invoke(selectedDay)
                // The list is only refreshed on selection; deselection updates only this row's
                // views.
                if (!isSelected) {
                    fragment.notifyDataSetChanged()
                }
            }
            11 -> {
                val listener = owner as CategoryFilterAdapter
                val holder = arg2 as ListItemViewHolder
                val position = arg3 as Int
                val tBinding = holder.binding as ItemCategoryFilterBinding
                val value = listener.items[position]
                val button = tBinding.categoryButton
                val isSelected = button.isSelected
                button.isSelected = !isSelected
                button.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    if (isSelected) 0 else R.drawable.ic_category_selected_indicator,
                )
                // Deselecting stores null and reports it through onCategoryChanged only.
                val selectedValue = if (isSelected) null else value
                listener.selectedCategory = selectedValue
                listener.onCategoryChanged.invoke(selectedValue)
                if (!isSelected) {
                    listener.notifyDataSetChanged()
                    // onCategorySelected fires only for a new selection and is read back from the
                    // adapter after the refresh.
                    val data = listener.selectedCategory
                    if (data != null) {
                        listener.onCategorySelected.invoke(data)
                    }
                }
            }
            else -> {
                // Any other kind expects a Throwable as the first argument.
                val listener = owner as bl.b_2
                val payload = arg1 as Throwable
                listener.invoke(payload)
            }
        }
        // Kinds that fall through here, including those that skip work, return Unit.
        return Unit
    }
}
