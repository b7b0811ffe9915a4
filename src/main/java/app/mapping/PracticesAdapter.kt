/*
 * Binds a mixed list of practice sessions and time-slot headers to two row layouts, choosing each
 * row's layout from the index its item carries. Practice rows get rounded player boxes when their
 * holder is created. On bind, a practice row is filled with its court, title and time range, and a
 * live badge that compares today's clock with the session's start and end. Up to four player boxes
 * are filled from the player list, plus one summary box for extra participants. Both row kinds
 * share the same start, middle and end card-border logic, which is driven by position and
 * showCardBorders.
 */
package app.mapping

import analytics.DateUtils
import analytics.LocaleUtils
import analytics.clipToRoundedOutline
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.image.isActivityDestroyed
import app.events.ImageLoader
import app.ui.binding.BaseMatchSlotBinding
import app.ui.binding.BaseSlotTimeBinding
import app.ui.binding.MatchPlayerContainerBinding
import app.ui.list.ListItemViewHolder
import app.ui.list.ListRecyclerAdapter
import app.billing2.TextFormatter
import com.bumptech.glide.Glide
import com.bumptech.glide.UiHelpers
import com.bumptech.glide.request.RequestOptions
import com.galvimex.androlandgarros.R

/**
 * Every element of items must extend IndexHolder, because getItemViewType casts each one and any
 * other type throws ClassCastException.
 */
class PracticesAdapter : ListRecyclerAdapter<Any>() {

    /**
     * Read on each bind, so after changing it the rows must be rebound before the borders change.
     */
    var showCardBorders = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListItemViewHolder {
        // The parent adapter inflates the layout for viewType and exposes its binding as params.
        val itemViewHolder = super.onCreateViewHolder(parent, viewType)

        val itemBinding = itemViewHolder.params
        // Only practice rows have player containers, so slot rows skip the clipping, which runs
        // once per holder rather than on every bind.
        if (itemBinding is BaseMatchSlotBinding) {
            val context = itemBinding.root.context
            val radius = UiHelpers.d(context, 5f)

            clipToRoundedOutline(radius, itemBinding.player1Container.root)
            clipToRoundedOutline(radius, itemBinding.player2Container.root)
            clipToRoundedOutline(radius, itemBinding.player3Container.root)
            clipToRoundedOutline(radius, itemBinding.player4Container.root)
        }

        return itemViewHolder
    }

    override fun getItemViewType(position: Int): Int {
        // PracticeItem yields 1 and SlotItem yields 2, and these values choose the layout in
        // getLayoutId.
        return (items[position] as IndexHolder).index
    }

    override fun getLayoutId(type: Int): Int {
        return when (type) {
            1 -> R.layout.item_practice
            2 -> R.layout.item_practice_slot
            else -> R.layout.item_practice
        }
    }

    override fun bindItemData(holder: ListItemViewHolder, position: Int) {
        val binding = holder.params
        when (getItemViewType(position)) {
            1 -> {
                // Type 1 rows were inflated from item_practice, and this cast expects that
                // layout's binding to be BaseMatchSlotBinding.
                val itemBinding = binding as BaseMatchSlotBinding
                val cardViewCenter = itemBinding.cardViewCenter
                val cardViewStart = itemBinding.cardViewStart
                val cardViewEnd = itemBinding.cardViewEnd

                val practice = (items[position] as PracticeItem).practice

                if (showCardBorders) {
                    // Branches are tried in order, so in a one-item list position 0 is also
                    // items.size - 1 and only the start piece shows.
                    when (position) {
                        0 -> {
                            // first item
                            cardViewEnd.isVisible = false
                            cardViewStart.isVisible = true
                            cardViewCenter.isVisible = false
                        }
                        items.size - 1 -> {
                            // last item
                            cardViewEnd.isVisible = true
                            cardViewStart.isVisible = false
                            cardViewCenter.isVisible = false
                        }
                        else -> {
                            // middle
                            cardViewEnd.isVisible = false
                            cardViewStart.isVisible = false
                            cardViewCenter.isVisible = true
                        }
                    }
                } else {
                    cardViewEnd.isVisible = false
                    cardViewStart.isVisible = false
                    cardViewCenter.isVisible = false
                }

                // For "14:30" the hour is "14" and the minutes "30", while a null time or text
                // with no colon falls back to "0" for the missing part.
                val startTimeHour : String =
                    practice.time?.startTime
                        ?.let { it.split(":") }
                        ?.let { it.getOrNull(0) } ?: "0"
                val startTimeMinutes : String =
                    practice.time?.startTime
                        ?.let { it.split(":") }
                        ?.let { it.getOrNull(1) } ?: "0"
                // Joins today's date, formatted yyyy-MM-dd, with the session time, so the live
                // check always refers to the current day.
                val startTimeFull =  DateUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd") + " " + startTimeHour + ":" + startTimeMinutes
                val endTimeHour : String =
                    practice.time?.endTime
                        ?.let { it.split(":") }
                        ?.let { it.getOrNull(0) } ?: "0"
                val endTimeMinutes : String =
                    practice.time?.endTime
                        ?.let { it.split(":") }
                        ?.let { it.getOrNull(1) } ?: "0"
                val endTimeFull =  DateUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd") + " " + endTimeHour + ":" + endTimeMinutes

                val startTimeMillis = DateUtils.parseDateToMillis(startTimeFull, "yyyy-MM-dd HH:mm")
                val endTimeMillis = DateUtils.parseDateToMillis(endTimeFull, "yyyy-MM-dd HH:mm")
                val dateNowMillis = System.currentTimeMillis()

                // The badge shows only while the current time lies inside the range, with both
                // ends inclusive.
                itemBinding.live.isVisible = (startTimeMillis <= dateNowMillis && dateNowMillis <= endTimeMillis)

                // In French locale "14:30" becomes "14H30", and a missing time shows "0H00" in
                // French or "0:00" otherwise.
                itemBinding.timeDuration.text =
                    (if (LocaleUtils.isFrench) practice.time?.startTime?.replace(":", "H") ?: "0H00" else practice.time?.startTime ?: "0:00") +
                        " - " + (if (LocaleUtils.isFrench) practice.time?.endTime?.replace(":", "H") ?: "0H00" else practice.time?.endTime ?: "0:00")
                itemBinding.courtName.text = practice.courtName
                itemBinding.title.text = TextFormatter.format(practice.time?.title)

                val players: List<MatchPlayerContainerBinding> =
                    listOf(
                        itemBinding.player1Container,
                        itemBinding.player2Container,
                        itemBinding.player3Container,
                        itemBinding.player4Container
                    )

                val listPlayers = practice.players

                // At most one empty container shows the extra-participant summary, and this flag
                // is cleared once that container is used.
                var hasOthers = practice.otherParticipants > 0
                val containerCount: Int = players.size
                for (index in 0 until containerCount) {
                    val container = players[index]
                    val playerInfo = listPlayers.getOrNull(index)
                    val root = container.root
                    val playerName = container.playerName
                    val playerPhoto = container.playerPhoto
                    val flag = container.country
                    // Example: two players and otherParticipants 3 fill boxes 0 and 1 with
                    // players, box 2 shows the "3" summary, and box 3 is hidden.
                    root.isVisible = playerInfo != null || hasOthers
                    root.setOnClickListener { }
                    // Hidden containers keep whatever their previous binding left, since they are
                    // only made invisible.
                    if (root.isVisible) {
                        if (playerInfo != null) {
                            ImageLoader.loadPlayerImage(playerPhoto, playerInfo.thumb, null)

                            flag.isVisible = true
                            ImageLoader.loadFlag(flag, playerInfo.country, R.drawable.practice_ic_player_flag)

                            playerName.text = LocaleUtils.capitalizeSentence(playerInfo.shortName)

                        } else {
                            val otherParticipants = practice.otherParticipants

                            // The branch is reached only when otherParticipants is above zero, and
                            // any count of four or more uses the four-partner icon.
                            val icResource = when(otherParticipants){
                                1 -> R.drawable.ic_practice_partners_one
                                2 -> R.drawable.ic_practice_partners_two
                                3 -> R.drawable.ic_practice_partners_three
                                else -> R.drawable.ic_practice_partners_four
                            }

                            // Skip image loading when the hosting screen is gone
                            if (!playerPhoto.context.isActivityDestroyed()) {
                                // Loading null with a placeholder shows the partner icon and also
                                // replaces any photo request left on this recycled view.
                                Glide.with(playerPhoto.context)
                                    .load(null as Any?)
                                    .apply(RequestOptions().fitCenter().placeholder(icResource))
                                    .into(playerPhoto)
                            }

                            // The flag from a previous player binding is hidden, because a summary
                            // box has no country.
                            flag.isVisible = false
                            // A count of 1 uses the singular string and any other count the
                            // plural, for example "3 " followed by the many-partners text.
                            playerName.text = practice.otherParticipants.toString() +
                                    " " +
                                    if (practice.otherParticipants == 1) root.context.getString(
                                        R.string.instadia_practices_partners_text
                                    ) else root.context.getString(
                                        R.string.instadia_practices_many_partners_text
                                    )

                            hasOthers = false
                        }
                    }
                }
            }
            2 -> {
                val itemBinding = binding as BaseSlotTimeBinding
                val cardViewCenter = itemBinding.cardViewCenter
                val cardViewStart = itemBinding.cardViewStart
                val cardViewEnd = itemBinding.cardViewEnd
                // Type 2 rows hold a SlotItem, whose slot text is shown as is or with ":" replaced
                // by "H" in French.
                val slot = (items[position] as SlotItem).slot

                itemBinding.slotTime.text = if (LocaleUtils.isFrench) slot.replace(":", "H") else slot


                // Uses the same position rules as practice rows, so headers and practices form one
                // bordered card when showCardBorders is set.
                if (showCardBorders) {
                    when (position) {
                        0 -> {
                            // first item
                            cardViewEnd.isVisible = false
                            cardViewStart.isVisible = true
                            cardViewCenter.isVisible = false
                        }
                        items.size - 1 -> {
                            // last item
                            cardViewEnd.isVisible = true
                            cardViewStart.isVisible = false
                            cardViewCenter.isVisible = false
                        }
                        else -> {
                            // middle
                            cardViewEnd.isVisible = false
                            cardViewStart.isVisible = false
                            cardViewCenter.isVisible = true
                        }
                    }
                } else {
                    cardViewEnd.isVisible = false
                    cardViewStart.isVisible = false
                    cardViewCenter.isVisible = false
                }

            }
        }
    }
}
