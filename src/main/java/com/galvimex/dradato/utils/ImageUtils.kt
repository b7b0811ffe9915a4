/*
 * Wraps Glide requests that load a URL into an ImageView with a fixed scaling, placeholder and
 * animation setup. It also builds TextView text that starts with an inline icon. Each loader ties
 * the request to the view's context and replaces whatever the view showed.
 */
package com.galvimex.dradato.utils

import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.galvimex.kotlin.extensions.getDrawableRes
import com.galvimex.dradato.R
import com.galvimex.dradato.ui.views.SpacingImageSpan

object ImageUtils {
    fun loadPlaceholder(imageView: ImageView, url: String?, @DrawableRes placeholder: Int) {
        Glide.with(imageView.context)
            .load(url)
            .apply(RequestOptions.placeholderOf(placeholder))
            .into(imageView)
    }

    fun loadFitCenter(imageView: ImageView?, url: String?) {
        // imageView must be non-null; a null view throws before any request starts.
        Glide.with(imageView!!.context)
            .load(url)
            .apply(RequestOptions.fitCenterTransform())
            .into(imageView)
    }

    fun loadFitCenterPlaceholder(
        imageView: ImageView,
        url: String?,
        @DrawableRes placeholder: Int
    ) {
        Glide.with(imageView.context)
            .load(url)
            .apply(
                RequestOptions()
                    .fitCenter()
                    .placeholder(placeholder)
                    .dontAnimate()
            )
            .into(imageView)
    }

    fun loadCenterCropPlaceholder(imageView: ImageView, url: String?, placeholder: Int) {
        Glide.with(imageView.context)
            .load(url)
            .apply(
                RequestOptions()
                    .centerCrop()
                    .placeholder(placeholder)
            )
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView)
    }

    /**
     * This overload takes a ready Drawable as the placeholder; the one below takes a drawable
     * resource id.
     */
    fun loadFitCenterCircleCrop(
        imageView: ImageView,
        url: String?,
        placeholder: Drawable
    ) {
        Glide.with(imageView.context)
            .load(url)
            .apply(
                RequestOptions()
                    .fitCenter()
                    .placeholder(placeholder)
                    .circleCrop()
            )
            .into(imageView)
    }

    fun loadFitCenterCircleCrop(
        imageView: ImageView,
        url: String?,
        placeholder: Int
    ) {
        Glide.with(imageView.context)
            .load(url)
            .apply(
                RequestOptions()
                    .fitCenter()
                    .placeholder(placeholder)
                    .circleCrop()
            )
            .into(imageView)
    }

    fun addIconToTextView(textView: TextView, text: String, iconId: Int) {
        // The leading "_" is a one-character slot that the icon span covers (range 0 to 1), and
        // the space keeps the text apart from the icon.
        val spannableString = SpannableString("_ $text")
        val icon = textView.context.getDrawableRes(iconId)?.apply {
            // Draws the icon at half its natural size, so a 48 by 48 px drawable shows at 24 by
            // 24.
            setBounds(0, 0, intrinsicWidth / 2, intrinsicHeight / 2)
        }
        // If the drawable cannot be resolved, the "_ " prefix stays visible as plain text.
        icon?.let { spannableString.setSpan(SpacingImageSpan(it, textView), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE) }
        textView.text = spannableString
    }

    fun loadPlayerIcon(imageView: ImageView?, url: String?, sex: String?) {
        // Only "M" picks the man placeholder; any other value, including null, gets the lady one.
        val placeholder = if (sex == "M") R.drawable.ic_player_placeholder_man
        else R.drawable.ic_player_placeholder_lady
        Glide.with(imageView!!.context)
            .load(url)
            .apply(
                RequestOptions()
                    .fitCenter()
                    .placeholder(placeholder)
                    .dontAnimate()
            )
            .into(imageView)
    }
}
