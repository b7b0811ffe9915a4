/*
 * A bar with a down arrow, a counter text and an up arrow that steps through a set of found items.
 * showResults colours the bar, wires the arrows to selectNext and selectPrevious, and resets it to
 * the first item. Every assignment to currentItem redraws the bar's visibility, text and arrow
 * states from itemCount, so itemCount must be set first.
 */
package com.galvimex.dradato.ui.main.schedule

import actions.ButtonAction
import app.agenda.HolderClickListener
import analytics.UiUtils
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.bumptech.glide.UiHelpers
import com.galvimex.androlandgarros.R
import lookup.ViewLookup

class ScheduleNavigationView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayoutCompat(context, attrs) {

    companion object {
        /**
         * 0 means both "no items" for itemCount and the first index for currentItem.
         */
        private const val NO_VALUE = 0
    }

    val binding: ButtonAction
    private val navigationText: String

    /**
     * Has no setter of its own, so a new count only shows on the next currentItem assignment.
     */
    var itemCount = NO_VALUE
    var currentItem: Int = NO_VALUE
    set(value) {
        field = value
        visibility = if (itemCount != NO_VALUE) VISIBLE else GONE
        (binding.secondView as TextView).text = "${value + 1}/$itemCount $navigationText"
        val up = binding.thirdView as ImageView
        // The up arrow is dimmed at the first item and the down arrow at the last one. Each
        // arrow's enabled state is derived from its alpha, so the two always agree.
        up.alpha = if (currentItem == NO_VALUE) 0.3f else 1f
        up.isEnabled = up.alpha == 1f
        val down = binding.firstView as ImageView
        down.alpha = if (currentItem != itemCount - 1) 1f else 0.3f
        down.isEnabled = down.alpha == 1f
    }

    init {
        // Inflates the children into this view itself.
        LayoutInflater.from(context).inflate(R.layout.schedule_navigation_view, this)
        val down = ViewLookup.findChildView(R.id.down, this) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.down)
            )
        val text = ViewLookup.findChildView(com.brightcove.player.R.id.text, this) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(com.brightcove.player.R.id.text)
            )
        val up = ViewLookup.findChildView(R.id.up, this) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.up)
            )
        // The setter and showResults read firstView as the down arrow, secondView as the text and
        // thirdView as the up arrow.
        binding = ButtonAction(this, down, text, up, 9)
        navigationText = text.context.getString(R.string.schedule_navigation_text)

        gravity = Gravity.CENTER_VERTICAL
        orientation = HORIZONTAL
        elevation = 6f

        UiUtils.clipToRoundedOutline(UiHelpers.d(context, 5f), this)
        setBackgroundResource(R.color.schedule_navigation_background_color)

        setOnClickListener(HolderClickListener(1))
    }

    /** Moves to the next item, when there is one, and hands its index to [onSelected]. */
    fun selectNext(onSelected: (Int) -> Unit) {
        // Does nothing at the last item: with itemCount 3 and currentItem 2 the index stays 2 and
        // onSelected is not called.
        if (currentItem < itemCount - 1) {
            currentItem += 1
            onSelected(currentItem)
        }
    }

    /** Moves to the previous item, when there is one, and hands its index to [onSelected]. */
    fun selectPrevious(onSelected: (Int) -> Unit) {
        // Does nothing at the first item, so the index never goes below 0.
        if (currentItem > 0) {
            currentItem -= 1
            onSelected(currentItem)
        }
    }

    /**
     * Shows [count] found items from the first one (none hides the view), in the favourites colour
     * or the default one; the arrows step through them and hand each index to [onSelected].
     */
    fun showResults(count: Int, isFavorites: Boolean, onSelected: (Int) -> Unit) {
        val color = context.getColor(
            if (isFavorites) R.color.schedule_navigation_content_color_favorite
            else R.color.schedule_navigation_content_color_default
        )
        binding.secondView.setTextColor(color)
        binding.firstView.setColorFilter(color)
        binding.thirdView.setColorFilter(color)
        // The down arrow moves forward through the items and the up arrow moves back.
        binding.firstView.setOnClickListener { selectNext(onSelected) }
        binding.thirdView.setOnClickListener { selectPrevious(onSelected) }
        // itemCount is set before currentItem because the setter reads it; a count of 0 hides the
        // bar.
        itemCount = count
        currentItem = 0
    }
}
