/*
 * A FrameLayout tile with a container, an icon and a label. init inflates the layout, checks that
 * all three views exist, stores them in a ButtonAction holder and records the icon's and text's
 * default colours. setState keeps the given FeatureUi and restyles the tile from it. An
 * unavailable feature paints icon and text in one fixed colour. An available one restores the
 * recorded colours and applies an optional background tint. Clicks go to an ActionClickListener
 * attached at the end of init.
 */
package com.galvimex.dradato.coreui.ui

import android.content.Context
import android.content.res.ColorStateList
import android.support.v4.media.session.BottomMenuIds
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.ui.action.ActionClickListener
import colors.ThemeColors
import com.galvimex.androlandgarros.R
import holders.ButtonAction
import tint.TintUtils
import app.model6.FeatureUi
import views.ViewHelpers

class FeatureView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    private val binding: ButtonAction
    private val defaultIconTint: ColorStateList?
    private val defaultTextColors: ColorStateList

    init {
        LayoutInflater.from(context).inflate(R.layout.feature_view, this)
        // A view that the inflated layout lacks comes back as null, and the check below catches
        // it.
        val container = ViewHelpers.findChildViewById(R.id.container, this) as FrameLayout?
        val icon = ViewHelpers.findChildViewById(R.id.icon, this) as ImageView?
        val text = ViewHelpers.findChildViewById(R.id.text, this) as TextView?
        if (container == null || icon == null || text == null) {
            // Only the first missing ID is reported, checked in the order container, icon, text.
            // For example, if the icon and the text are both missing, the message names only the
            // icon.
            val resourceName = when {
                container == null -> R.id.container
                icon == null -> R.id.icon
                else -> R.id.text
            }.let(resources::getResourceName)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }
        binding = ButtonAction(
            this, container, icon,
            text, 5
        )
        // These are captured before any setState call. The available branch relies on them to undo
        // the colour that an earlier unavailable state wrote onto the same view.
        defaultIconTint = icon.imageTintList
        defaultTextColors = text.textColors

        setOnClickListener(ActionClickListener(6, this, context))
    }

    private var state: FeatureUi? = null

    fun getState(): FeatureUi? = state

    fun setState(data: FeatureUi) {
        state = data
        val icon = binding.second as ImageView
        val root = binding.root as FeatureView
        BottomMenuIds.y(icon, data.icon)
        val text = binding.third as TextView
        ViewHelpers.bindText(text, data.text)
        if (!data.isAvailable) {
            val color = context.getColor(com.galvimex.androlandgarros.R.color.in_stadia_home_unavailable_service_text)
            TintUtils.setTintColor(binding.second as ImageView, color)
            text.setTextColor(color)

            // The description changes only when the model supplies a string resource; otherwise
            // the view keeps whatever description it had before.
            data.accessibilityUnavailable?.let {
                root.contentDescription = context.getString(it)
            }
        } else {
            icon.imageTintList = defaultIconTint
            text.setTextColor(defaultTextColors)
            val container = binding.first as FrameLayout
            // A null backgroundColor sets the tint to null, which clears any earlier tint instead
            // of keeping it.
            container.backgroundTintList =
                data.backgroundColor?.let { ColorStateList.valueOf(ThemeColors.resolveColor(it, container.context)) }
            data.accessibilityAvailable?.let {
                root.contentDescription = context.getString(it)
            }
        }
    }
}
