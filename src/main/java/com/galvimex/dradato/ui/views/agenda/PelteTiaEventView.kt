/*
 * Shows one of the user's agenda events with an image, the visit time, a title, category icons and
 * a "go there" action. The layout is inflated unattached, added as the only child, and its
 * required views are looked up in order into a HeaderBinding. The first missing view fails with
 * its resource name. setData fills the views. The action is shown only when the event has a poi,
 * and tapping it passes the event to goThereClickListener.
 */
package com.galvimex.dradato.ui.views.agenda

import com.galvimex.dradato.utils.AgendaUtils
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.events.EventStore2
import app.model4.StoryItem
import com.galvimex.dradato.models.map.Event
import com.galvimex.dradato.models.map.toStoryItem
import analytics.LocaleUtils
import com.galvimex.androlandgarros.R
import form.HeaderBinding
import layouts.ViewFinder
import java.text.SimpleDateFormat

class PelteTiaEventView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    private val binding: HeaderBinding

    init {
        // The layout is inflated without attaching and added explicitly; its root must be a
        // LinearLayout because the binding casts it to one.
        val contentView = LayoutInflater.from(context).inflate(
            R.layout.view_my_agenda_event,
            this, false
        )
        addView(contentView)

        binding = run {
            // missingId follows each lookup, so the error names the first child that is absent.
            var missingId = R.id.goThere
            val goThere = ViewFinder.findChildViewById(R.id.goThere, contentView) as TextView?
            if (goThere != null) {
                missingId = R.id.image
                val image = ViewFinder.findChildViewById(R.id.image, contentView) as ImageView?
                if (image != null) {
                    missingId = R.id.tagContainer
                    val tagContainer = ViewFinder.findChildViewById(R.id.tagContainer, contentView) as LinearLayout?
                    if (tagContainer != null) {
                        missingId = R.id.timeVisit
                        val timeVisit = ViewFinder.findChildViewById(R.id.timeVisit, contentView) as TextView?
                        if (timeVisit != null) {
                            missingId = com.brightcove.player.R.id.title
                            val title = ViewFinder.findChildViewById(com.brightcove.player.R.id.title, contentView) as TextView?
                            if (title != null) {
                                return@run HeaderBinding(contentView as LinearLayout, goThere, image, tagContainer, timeVisit, title, 9)
                            }
                        }
                    }
                }
            }
            // Resolving the full resource name gives the exception a readable id instead of a
            // number.
            val resourceName = contentView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    /**
     * While this is null, tapping the action does nothing; the setter below accepts only lambdas
     * that return Unit.
     */
    var goThereClickListener: ((StoryItem) -> Any?)? = null

    /**
     * Java callers see this setter as onGoThereClick.
     */
    @JvmName("onGoThereClick")
    fun setGoThereClickListener(listener: (StoryItem) -> Unit) {
        goThereClickListener = listener
    }

    /**
     * Clears the container first so repeated setData calls replace the icons rather than adding to
     * them.
     */
    private fun setTagImages(event: StoryItem) {
        val viewBinding = binding
        (viewBinding.tagContainer as LinearLayout).removeAllViews()
        for (tag in event.subcategories) {
            val imageView = ImageView(context)
            // Icons keep their natural width, take a fixed height from a dimension resource and
            // get a start margin only.
            val params =
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, resources.getDimensionPixelSize(R.dimen.agenda_event_details_tag_image_size))
            params.marginStart = resources.getDimensionPixelSize(R.dimen.m3)

            imageView.setImageResource(AgendaUtils.getCategoryIcon(tag))
            (viewBinding.tagContainer as LinearLayout).addView(imageView, params)
        }
    }

    /** Shows the map's agenda event [event] as the agenda's own event. */
    fun setData(event: Event) = setData(event.toStoryItem())

    fun setData(event: StoryItem) {
        val viewBinding = binding
        EventStore2.loadImage(viewBinding.image as ImageView, event.image?.url)

        (viewBinding.timeVisit as TextView).text = run {
            // A null visitTime becomes an empty string, which fails to parse and so ends in the
            // catch below.
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", LocaleUtils.getLocale())

            try {
                val timestamp = sdf.parse(event.visitTime ?: "")?.time ?: 0L
                // The output uses a hyphen, so 14 hours 5 minutes displays as "14-05".
                val time = SimpleDateFormat("HH-mm", LocaleUtils.getLocale())
                time.format(timestamp)
            } catch (exception: Exception) {
                ""
            }
        }

        (viewBinding.title as TextView).text = event.title

        // Icons are rebuilt from this event's subcategories on every call.
        setTagImages(event)

        (viewBinding.goThere as TextView).apply {
            // The action is visible only for events that have a poi.
            visibility = if (event.poi != null) VISIBLE else GONE
            setOnClickListener {
                // The listener is read when the tap happens, so one set after setData still
                // receives this event.
                goThereClickListener?.invoke(event)
            }
        }
    }
}
