package com.galvimex.dradato.ui.main.media.list.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.bumptech.glide.UiHelpers
import com.galvimex.androlandgarros.R
import com.galvimex.androlandgarros.databinding.MediaListHeaderViewBinding
import format.tv
import api.model.ArticleType
import app.news2.HeaderUiModel
import app.ui.text.bindText

class MediaListHeaderView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?
) : FrameLayout(context, attributeSet) {
    val binding =
        MediaListHeaderViewBinding.inflate(LayoutInflater.from(context), this, true)
    private val tagViews = listOf<View>(
        binding.invisibleTag, binding.tag, binding.date, binding.icon, binding.title
    )

    private val iconSize = UiHelpers.d(context, 25F)
    private val tagSpacing = UiHelpers.d(context, 15F)

    /** The views that slide as the list scrolls the header away: the tags, date, icon and title. */
    val animatedViews: List<View> get() = tagViews

    /**
     * The range the sliding views move left across a full scroll: the icon's room (its size and
     * the spacing after it) while the icon shows, none otherwise.
     */
    val maxOffset: Float get() = if (binding.icon.isVisible) iconSize + tagSpacing else 0F
    val minOffset: Float get() = 0F

    fun setHeader(header: HeaderUiModel) {
        val media = header.media
        // An ARTICLE has no type icon, so the null here hides the icon view below.
        val iconRes = when (media.type) {
            ArticleType.PHOTO -> R.drawable.home_news_ic_photo
            ArticleType.VIDEO -> R.drawable.home_news_ic_video
            ArticleType.ARTICLE -> null
        }
        binding.run {
            icon.isVisible = iconRes != null
            // When hidden, the icon keeps its previous image; only a non-null resource replaces
            // it.
            if (iconRes != null) {
                icon.setImageResource(iconRes)
            }
            with(tag) {
                isSelected = media.isLive
                setCompoundDrawablesRelativeWithIntrinsicBounds(
                    if (media.isLive) R.drawable.home_news_live_tag_circle else 0,
                    0,
                    0,
                    0
                )
                bindText(media.tag)
                // This is checked after bindText, so the tag is hidden when the bound text is null
                // or empty.
                isVisible = text.isNullOrEmpty().not()
            }
            date tv media.timeDiff
            title.bindText(media.title)
            arrow.isVisible = header.showArrow
            // The listener is replaced on every call, even when the arrow is hidden.
            arrow.setOnClickListener {
                header.onArrowClick(it)
            }
        }
    }
}
