/*
 * Shows one agenda event as a rounded card with an image, a title, a start–end time line and a row
 * of category icons. The init block inflates the layout into this view and looks up each required
 * child in a fixed order, failing at the first one that is missing. setData fills the views and
 * hides two of them. It also rebuilds the icon row from the event's subcategories. A map Event is
 * first converted to a StoryItem and then shown the same way.
 */
package com.galvimex.dradato.ui.views.agenda

import com.galvimex.dradato.models.map.Event
import com.galvimex.dradato.models.map.toStoryItem
import com.galvimex.dradato.utils.AgendaUtils
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.n4
import androidx.constraintlayout.widget.ConstraintLayout
import app.events.EventStore2
import app.model4.StoryItem
import analytics.DateUtils
import analytics.LocaleUtils
import analytics.UiUtils
import com.bumptech.glide.UiHelpers
import com.galvimex.androlandgarros.R
import layouts.ViewFinder

class AgendaEventView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    private val binding: n4

    init {
        // Inflating with this as root attaches the views directly, which is why the lookups below
        // search this.
        LayoutInflater.from(context).inflate(R.layout.agenda_event_view, this)
        binding = run {
            // missingId follows each lookup, so the first null child stops the chain and its id
            // goes into the error.
            var missingId = R.id.image
            val image = ViewFinder.findChildViewById(R.id.image, this) as ImageView?
            if (image != null) {
                missingId = R.id.pelteTiaBackground
                val pelteTiaBackground = ViewFinder.findChildViewById(R.id.pelteTiaBackground, this)
                if (pelteTiaBackground != null) {
                    missingId = R.id.pelteTiaIcon
                    val pelteTiaIcon = ViewFinder.findChildViewById(R.id.pelteTiaIcon, this) as ImageView?
                    if (pelteTiaIcon != null) {
                        missingId = R.id.tags
                        val tags = ViewFinder.findChildViewById(R.id.tags, this) as LinearLayout?
                        if (tags != null) {
                            missingId = com.brightcove.player.R.id.time
                            val time = ViewFinder.findChildViewById(com.brightcove.player.R.id.time, this) as TextView?
                            if (time != null) {
                                missingId = com.brightcove.player.R.id.title
                                val title = ViewFinder.findChildViewById(com.brightcove.player.R.id.title, this) as TextView?
                                if (title != null) {
                                    return@run n4(this, image, pelteTiaBackground, pelteTiaIcon, tags, time, title)
                                }
                            }
                        }
                    }
                }
            }
            // Resolving the full resource name gives the exception a readable id instead of a
            // number.
            val resourceName = resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        setBackgroundResource(R.drawable.agenda_event_view_background)
        // Clips the card to a rounded outline whose radius comes from 5f passed through
        // UiHelpers.d.
        UiUtils.clipToRoundedOutline(UiHelpers.d(context, 5f), this)
    }

    /**
     * Clears the icon container first, so calling setData repeatedly does not pile up icons; an
     * empty subcategory list leaves the row empty.
     */
    private fun setTagImages(modelStoryItem: StoryItem) {
        val viewBinding = binding
        (viewBinding.g as LinearLayout).removeAllViews()
        val iconTint = context.getColor(R.color.agenda_event_cell_tags_icon_color)
        // Every icon is a square of this size, with equal start and end margins.
        val size = UiHelpers.d(context, 19f).toInt()
        val margins = UiHelpers.d(context, 5f).toInt()
        // Each subcategory adds one tinted, fit-centred icon chosen by
        // AgendaUtils.getCategoryIcon, in list order.
        for (tag in modelStoryItem.subcategories) {
            val tagImageView = ImageView(context)
            tagImageView.scaleType = ImageView.ScaleType.FIT_CENTER
            UiUtils.setTintColor(tagImageView, iconTint)
            tagImageView.setImageResource(AgendaUtils.getCategoryIcon(tag))

            val params = LinearLayout.LayoutParams(size, size)
            params.marginStart = margins
            params.marginEnd = margins
            (viewBinding.g as LinearLayout).addView(tagImageView, params)
        }
    }

    /** Shows the map's agenda event [event] as the agenda's own event. */
    fun setData(event: Event) = setData(event.toStoryItem())

    fun setData(event: StoryItem) {
        val viewBinding = binding

        // The image URL may be null when the event has no image.
        EventStore2.loadImage(viewBinding.e as ImageView, event.image?.url)
        (viewBinding.c as View).visibility = GONE
        (viewBinding.f as ImageView).visibility = GONE

        (viewBinding.h as TextView).text = event.title

        // Start and end are converted separately and joined as "start - end" using the app's
        // locale.
        val timeObj = DateUtils.convertToLocalTime(event.startTime)

        val timeObj2 = DateUtils.convertToLocalTime(event.endTime)

        (viewBinding.d as TextView).text = String.format(LocaleUtils.getLocale(), "%s - %s", timeObj, timeObj2)

        setTagImages(event)
    }
}
