/*
 * Builds and fills the list row for one practice session. createViewHolder inflates the layout,
 * checks each required child view, wraps the four player slots in PlayerInfoBinding and rounds
 * their corners. bindViewHolder then reads the Practice schedule and marks the row live when the
 * current time falls between today's start and end times. It writes a bold time range followed by
 * the court name and fills up to four player slots, where the slot after the listed players can
 * summarise the other participants. The row ends with the clickable all-practices text.
 */
package app.stadia.home

import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import analytics.appendStyled
import analytics.roundCorners
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterItem
import app.adapter.BindingViewHolder
import app.billing2.formatSpanned
import decoration.CellDecoration
import app.events.ImageLoader
import app.home2.Practice
import app.core.ViewUtils
import app.model.schedule.PlayerInfo
import app.ui.binding.PlayerInfoBinding
import app.ui.binding.PracticeCellBinding
import app.ui.text.bindClickableText
import app.ui.text.bindText
import app.ui.text.findChildView
import com.galvimex.androlandgarros.R
import java.util.Locale

data class PracticeCellItem(
    val data: Practice,
    val decoration: CellDecoration?,
) : AdapterItem() {

    override fun getItemData(): Any = data
    override fun getHeaderModel(): CellDecoration? = decoration

    /**
     * The label is the raw start time string, or empty when the schedule has no time.
     */
    override fun getLabel(): String = data.practiceSchedule.time?.startTime ?: ""
    override fun getViewType(): Int = R.layout.in_stadia_home_practice_cell
    override fun getSectionModel(): (Any?) -> Unit = ViewUtils.defaults

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.in_stadia_home_practice_cell, parent, false)
        // Tracks the id of the current lookup, so the exception after the block can name the view
        // that was missing.
        var id = R.id.allPractices
        // Leaves the block as soon as a required child view is missing.
        run {
            val allPractices = findChildView(id, view) as TextView? ?: return@run
            id = R.id.firstLine
            val firstLine = findChildView(id, view) as TextView? ?: return@run
            id = R.id.horizontalMid
            // The Guideline and, further down, the Barrier are only checked for presence and are
            // not kept in the binding.
            findChildView(id, view) as Guideline? ?: return@run
            id = R.id.live
            val live = findChildView<android.view.View>(id, view) ?: return@run
            id = R.id.player1Container
            // Each player slot is an included layout bound through PlayerInfoBinding; a missing
            // slot aborts creation like any other view.
            val player1Container = PlayerInfoBinding.bind(findChildView(id, view) ?: return@run)
            id = R.id.player2Container
            val player2Container = PlayerInfoBinding.bind(findChildView(id, view) ?: return@run)
            id = R.id.player3Container
            val player3Container = PlayerInfoBinding.bind(findChildView(id, view) ?: return@run)
            id = R.id.player4Container
            val player4Container = PlayerInfoBinding.bind(findChildView(id, view) ?: return@run)
            id = R.id.playersBottom
            findChildView(id, view) as Barrier? ?: return@run
            id = R.id.secondLine
            val secondLine = findChildView(id, view) as TextView? ?: return@run
            id = com.brightcove.player.R.id.title
            val title = findChildView(id, view) as TextView? ?: return@run
            val layout = view as ConstraintLayout
            val cellBinding = PracticeCellBinding(
                layout,
                allPractices,
                firstLine,
                live,
                player1Container,
                player2Container,
                player3Container,
                player4Container,
                secondLine,
                title
            )
            // One radius, taken from UiHelpers.d with 5, is applied to all four slot roots once
            // here, not on every bind.
            val radius = com.bumptech.glide.UiHelpers.d(layout.context, 5.0f)
            roundCorners(radius, player1Container.root)
            roundCorners(radius, player2Container.root)
            roundCorners(radius, player3Container.root)
            roundCorners(radius, player4Container.root)
            return cellBinding
        }
        // Reached only through a return@run; id is the lookup that failed.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder) {
        holder as BindingViewHolder
        val binding = holder.binding as PracticeCellBinding
        val schedule = data.practiceSchedule
        // Splits an "HH:mm" string, so "10:30" gives hours 10 and minutes 30; a missing time or
        // part falls back to "0".
        val startTime = schedule.time?.startTime?.split(":")
        val startHours = startTime?.getOrNull(0) ?: "0"
        val startMinutes = startTime?.getOrNull(1) ?: "0"
        // Prefixes today's date to the session time, so the live check below compares against
        // today's session only.
        val startTimeDate =
            analytics.DateUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd") + " $startHours:$startMinutes"
        val endTime = schedule.time?.endTime?.split(":")
        val endHours = endTime?.getOrNull(0) ?: "0"
        val endMinutes = endTime?.getOrNull(1) ?: "0"
        val endTimeDate =
            analytics.DateUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd") + " $endHours:$endMinutes"
        val timeStart = analytics.DateUtils.parseDateToMillis(startTimeDate, "yyyy-MM-dd HH:mm")
        val timeEnd = analytics.DateUtils.parseDateToMillis(endTimeDate, "yyyy-MM-dd HH:mm")
        val timeNow = System.currentTimeMillis()

        binding.title.bindText(data.title)
        // Both ends are inclusive, so a session from 10:30 to 12:00 counts as live from 10:30:00
        // through exactly 12:00:00 today.
        binding.live.isVisible = timeStart <= timeNow && timeNow <= timeEnd

        val builder = SpannableStringBuilder()
        var startLabel = schedule.time?.startTime
        var endLabel = schedule.time?.endTime
        // In French 10:30 is shown as 10H30; a missing time becomes 0H00 in French or 0:00
        // otherwise.
        if (analytics.LocaleUtils.isFrench()) {
            startLabel = startLabel?.replace(":", "H") ?: "0H00"
            endLabel = endLabel?.replace(":", "H") ?: "0H00"
        } else {
            startLabel = startLabel ?: "0:00"
            endLabel = endLabel ?: "0:00"
        }
        // For example, "10:30 - 12:00 | " is uppercased in the bold font, then the uppercased
        // court name follows in the regular font, all in firstLine.
        val time = "$startLabel - $endLabel | "
        // The !! throws if the font resource cannot be loaded.
        val boldTypeface = ResourcesCompat.getFont(binding.root.context, R.font.rg_title_bold)!!
        val timeSpanned = builder.appendStyled(time.uppercase(Locale.ROOT), font = boldTypeface)
        val courtName = schedule.courtName.orEmpty()
        val regularTypeface = ResourcesCompat.getFont(binding.root.context, R.font.rg_title_regular)!!
        binding.firstLine.text =
            timeSpanned.appendStyled(courtName.uppercase(Locale.ROOT), font = regularTypeface)

        binding.secondLine.text = data.practiceSchedule.time?.description.formatSpanned()

        val contents = listOf(
            binding.player1Container,
            binding.player2Container,
            binding.player3Container,
            binding.player4Container
        )

        var hasAtLeastOnePlayer = false
        var isDoubles = false
        // Any nonzero otherParticipants reserves one extra slot after the listed players.
        val hasOtherParticipants = schedule.otherParticipants != 0
        val amountOfParticipants = schedule.players.count() + if (hasOtherParticipants) 1 else 0

        // More than two occupied slots switches every slot to the doubles style: photo hidden, no
        // start margin on the country view, and the name margin computed from 30 instead of 60.
        if (amountOfParticipants > 2) {
            isDoubles = true
        }

        contents.forEachIndexed { index, container ->
            val content = schedule.players.getOrNull(index) as PlayerInfo?

            // The slot right after the last player shows the other participants.
            if (hasOtherParticipants && index == schedule.players.count()) {
                // This flag lets the empty slot show; the other-participants branch resets it, so
                // the slots after it stay hidden.
                hasAtLeastOnePlayer = true
            }

            // Shows a slot that has a player or is the other-participants slot. With two players
            // and otherParticipants 3 there are three slots, so doubles: slots 0 and 1 show
            // players, slot 2 shows the three-partners picture with "3 " and the many-partners
            // text, and slot 3 is hidden.
            val showPlayer = content != null || content == null && hasAtLeastOnePlayer

            // Visibility is set on every bind, so a recycled row hides slots left over from an
            // earlier bind with more players.
            container.root.isVisible = showPlayer
            if (showPlayer) {
                val context = container.root.context

                (container.country.layoutParams as FrameLayout.LayoutParams).apply {
                    // Doubles copies the existing bottom margin into the top margin; singles
                    // clears it.
                    topMargin = if (isDoubles) bottomMargin else 0
                    marginStart = if (isDoubles) 0 else com.bumptech.glide.UiHelpers.d(context, 10f).toInt()
                    container.country.layoutParams = this
                }
                (container.playerName.layoutParams as FrameLayout.LayoutParams).apply {
                    val isSingle = !isDoubles
                    marginStart = com.bumptech.glide.UiHelpers.d(context, if (isSingle) 60f else 30f).toInt()
                    container.playerName.layoutParams = this
                }
                // Both branches below set photo visibility, country visibility, background and
                // elevation, so a slot keeps none of these from a previous bind.
                if (content != null) {
                    container.playerPhoto.isVisible = !isDoubles
                    container.country.isVisible = true
                    container.country.background = null
                    container.country.translationZ =
                        if (isDoubles) 0f else com.bumptech.glide.UiHelpers.d(context, 2f)
                    ImageLoader.loadFlag(container.country, content.country, R.drawable.practice_ic_player_flag)
                    container.playerName.text = analytics.LocaleUtils.capitalizeSentence(content.shortName)
                    ImageLoader.loadPhoto(container.playerPhoto, content.thumb, content.sex)
                } else if (hasOtherParticipants) {
                    container.playerPhoto.isVisible = !isDoubles
                    container.playerPhoto.setImageResource(
                        when (schedule.otherParticipants) {
                            // Counts 2 to 4 each pick their own picture; 1 and any other value use
                            // the single-partner picture.
                            2 -> R.drawable.ic_practice_partners_two
                            3 -> R.drawable.ic_practice_partners_three
                            4 -> R.drawable.ic_practice_partners_four
                            else -> R.drawable.ic_practice_partners_one
                        }
                    )
                    container.country.translationZ = 0f
                    // The country view carries the bubble background here and is shown only in
                    // doubles.
                    container.country.isVisible = isDoubles
                    container.country.background =
                        context.getDrawable(R.drawable.in_stadia_home_practice_ic_bubble)
                    container.playerName.text =
                        "" + schedule.otherParticipants + " " + when (schedule.otherParticipants) {
                            // The singular text is used only for exactly one partner.
                            1 -> context.getString(R.string.instadia_practices_partners_text)
                            else -> context.getString(R.string.instadia_practices_many_partners_text)
                        }
                    hasAtLeastOnePlayer = false
                }
            }
        }


        // The button text is bound whatever the player slots show.
        binding.allPractices.bindClickableText(data.button)
    }

    override fun toString(): String =
        "InStadiaHomePracticeCell(data=$data, decoration=$decoration)"
}
