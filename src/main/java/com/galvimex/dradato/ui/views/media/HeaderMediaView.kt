/*
 * Header for a news or media item that fills its title, date, subtitle and icons from a NewsItem
 * and fades and slides as the page scrolls. bind sets content and visibility from the item, the
 * video flag and the type string. applyScrollOffset is then called repeatedly with the scroll
 * fraction. A tap on the more button goes to moreNewsClickListener, if one is set.
 */
package com.galvimex.dradato.ui.views.media

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.galvimex.androlandgarros.R

import com.galvimex.dradato.utils.DateUtils
import com.galvimex.dradato.utils.AppUtils

import com.galvimex.androlandgarros.databinding.HeaderVideoViewBinding

import news.NewsItem

import kotlin.math.abs
import kotlin.math.min

class HeaderMediaView constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    var moreNewsClickListener: (() -> Unit)? = null

    val bindings: HeaderVideoViewBinding = HeaderVideoViewBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    private fun onMoreNewsClick(view: View) {
        moreNewsClickListener?.invoke()
    }

    /**
     * A null title shows as empty text. The gallery icon appears only when the type is exactly
     * "photo-gallery".
     */
    private fun setTitle(news: NewsItem) {
        val title = news.title.orEmpty()
        bindings.icon.visibility =
            if (news.type == "photo-gallery") View.VISIBLE else View.GONE
        bindings.title.text = title
    }

    /**
     * The sign is dropped and the value capped at 1, so percent lies in [0, 1]; an offset of -0.25
     * gives percent 0.25 and alpha 0.75.
     */
    fun applyScrollOffset(offsetPercent: Float) {
        val percent = min(abs(offsetPercent), 1f)
        val alpha = 1 - percent
        bindings.moreButton.alpha = alpha
        bindings.moreText.alpha = alpha
        bindings.subtitle.alpha = alpha

        val startY = resources.getDimensionPixelSize(R.dimen.media_header_bottom_margin)
        val startYSec = resources.getDimensionPixelSize(R.dimen.m2)

        val startX = resources.getDimensionPixelSize(R.dimen.media_header_left_margin)
        val startXSec = resources.getDimensionPixelSize(R.dimen.m2)
        // The title moves down by the bottom margin minus m2 and left by the left margin minus m2,
        // both scaled by percent. At percent 0 it stays in place and at 1 it moves the full
        // distance.
        bindings.titleContainer.translationY = (startY - startYSec) * percent
        bindings.titleContainer.translationX = 0 - ((startX - startXSec) * percent)

        // The more button keeps its place while faded, so it stops taking taps only at full
        // collapse.
        bindings.moreButton.isClickable = percent < 1f
    }

    /**
     * isVideo and type are separate inputs: isVideo controls the more controls, and type controls
     * the play icon and the subtitle.
     */
    fun bind(news: NewsItem, isVideo: Boolean, type: String) {
        setTitle(news)
        bindings.subtitle.text = news.details?.text

        bindings.date.text = DateUtils.parseDate(
            news.date,
            "yyyy-MM-dd'T'HH:mm:ssZZZZZ",
            DateUtils.getDateFormatByLocale(),
            AppUtils.locale
        )
        if (isVideo) {
            bindings.moreText.visibility = View.GONE
            bindings.moreButton.visibility = View.GONE
        } else {
            bindings.moreText.visibility = View.VISIBLE
            bindings.moreButton.visibility = View.VISIBLE
        }
        // The more text is set on every bind, even when isVideo hides it.
        bindings.moreText.text = context.getString(R.string.news_more_video)

        if (type == "video") {
            bindings.playIcon.visibility = View.VISIBLE
        } else {
            bindings.playIcon.visibility = View.GONE
        }

        bindings.subtitle.visibility =
            if (type == "article") {
                View.VISIBLE
            } else {
                View.GONE
            }
        // Each bind replaces the previous click listener, so repeated binds do not stack handlers.
        bindings.moreButton.setOnClickListener { onMoreNewsClick(it) }
    }
}
