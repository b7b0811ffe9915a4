/*
 * Builds a details button from the btn_match_details layout and binds its text and icon children
 * when the view is constructed, failing at once if either is absent. The color setter pushes one
 * value to three places: the icon tint, the text color and the stroke of the container background.
 * The size setter resizes the icon and text, and setIconVisible shows or hides the icon. Both
 * properties start with defaults that are not applied to the views until they are assigned.
 */
package com.galvimex.dradato.ui.views.match

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import bindings.ButtonAction
import com.galvimex.androlandgarros.R
import sizes.MatchDetailsSize

class MatchDetailsButton(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * The layout is inflated with attachToRoot false and then added by hand, so the returned view
     * is the layout root itself and can be cast to LinearLayout.
     */
    private val binding: ButtonAction = run {
        val view = LayoutInflater.from(context).inflate(R.layout.btn_match_details, this, false)
        addView(view)
        val layout = view as LinearLayout
        // Bind the required children; the id that is missing ends up in the error
        var missingId = R.id.detailsText
        val detailsText = ViewBindings.findChildViewById<TextView>(view, R.id.detailsText)
        if (detailsText != null) {
            // Updated before the icon lookup, so a missing icon is the one named in the exception,
            // while a missing text view keeps its own id.
            missingId = R.id.icon
            val icon = ViewBindings.findChildViewById<ImageView>(view, R.id.icon)
            if (icon != null) {
                return@run ButtonAction(layout, layout, detailsText, icon, 4)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    /**
     * A Kotlin property initializer does not run the setter, so black is not pushed to the views
     * until color is assigned.
     */
    var color: Int = Color.BLACK
        set(value) {
            field = value
            val iconDetails = binding.icon as ImageView
            iconDetails.setColorFilter(value)

            val textView = binding.detailsText as TextView
            textView.setTextColor(value)

            val layout = binding.container as LinearLayout
            val background = layout.background
            // Only a GradientDrawable background gets its stroke recolored; any other background
            // keeps its stroke as it is.
            if (background is GradientDrawable) {
                background.setStroke(resources.getDimensionPixelSize(R.dimen.stroke_button_details), value)
            }
        }

    /**
     * As with color, the MEDIUM default only affects the views once size is assigned.
     */
    var size: MatchDetailsSize = MatchDetailsSize.MEDIUM
        set(value) {
            field = value
            when (value) {
                MatchDetailsSize.MEDIUM -> {
                    val iconDetails = binding.icon as ImageView
                    val layoutParams = iconDetails.layoutParams
                    // The icon's existing layout params are edited in place, giving it a square of
                    // the icon_button_details_size dimension.
                    layoutParams.height = resources.getDimensionPixelSize(R.dimen.icon_button_details_size)
                    layoutParams.width = resources.getDimensionPixelSize(R.dimen.icon_button_details_size)
                    val textView = binding.detailsText as TextView
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
                }
                MatchDetailsSize.LARGE -> {
                }
            }
        }

    fun setIconVisible(isVisible: Boolean) {
        val iconDetails = binding.icon as ImageView
        // GONE also frees the icon's space in the row, so the text can take it.
        iconDetails.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
