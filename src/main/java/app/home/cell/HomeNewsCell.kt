/*
 * Builds and binds one news card made of a background image, an optional media-type icon, a tag
 * and a title. createViewHolder checks five required children in a fixed order, keeps four of them
 * in the binding and clips the root to a rounded outline. bindViewHolder passes the image to the
 * background and styles the tag by live status. It then shows an icon only for video or photo
 * articles and binds the title.
 */
package app.home.cell

import android.widget.ImageView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterItem
import app.adapter.BindingViewHolder
import app.core.ViewUtils
import app.ui.binding.HomeNewsCellBinding
import app.ui.text.ViewTextHelpers
import com.galvimex.androlandgarros.R
import home.HomeNewsUI
import api.model.ArticleType
import analytics.clipToRoundedOutline
import decoration.CellDecoration

/**
 * As a data class, its equality and hash come from data and decoration.
 */
data class HomeNewsCell(
    val data: HomeNewsUI,
    val decoration: CellDecoration?
) : AdapterItem() {

    override fun getItemData() = data

    override fun getHeaderModel() = decoration

    override fun getViewType() = R.layout.home_news_cell

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup?): androidx.viewbinding.ViewBinding {
        val view = inflater.inflate(R.layout.home_news_cell, parent, false)
        // Id of the first required child view that could not be found
        var missingId = R.id.background
        val background = ViewTextHelpers.findChildViewById(R.id.background, view) as ImageView?
        if (background != null) {
            missingId = R.id.gradient
            // The gradient view is only checked for presence and is not passed into the binding.
            if ((ViewTextHelpers.findChildViewById(R.id.gradient, view) as ImageView?) != null) {
                // The icon and title ids come from com.brightcove.player.R rather than the app's
                // own R class.
                missingId = com.brightcove.player.R.id.icon
                val icon = ViewTextHelpers.findChildViewById(com.brightcove.player.R.id.icon, view) as ImageView?
                if (icon != null) {
                    missingId = R.id.tag
                    val tag = ViewTextHelpers.findChildViewById(R.id.tag, view) as TextView?
                    if (tag != null) {
                        missingId = com.brightcove.player.R.id.title
                        val title = ViewTextHelpers.findChildViewById(com.brightcove.player.R.id.title, view) as TextView?
                        if (title != null) {
                            val root = view as ConstraintLayout
                            val binding = HomeNewsCellBinding(root, background, icon, tag, title)

                            // The rounded outline is applied once, when the holder is created, not
                            // on each bind.
                            clipToRoundedOutline(com.bumptech.glide.UiHelpers.d(inflater.context, 5F), root)

                            return binding
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder) {
        val binding = (viewHolder as BindingViewHolder).binding as HomeNewsCellBinding
        val background = binding.background
        val icon = binding.icon

        android.support.v4.media.session.BottomMenuIds.y(background, data.image)

        binding.tag.apply {
            val isLive = data.isLive

            // A live tag gets a leading drawable. Passing 0 clears it, so a recycled tag that was
            // live loses its dot.
            setCompoundDrawablesRelativeWithIntrinsicBounds(if (isLive) R.drawable.home_news_live_tag_circle else 0, 0, 0, 0)
            // Both branches set a background, so a recycled view never keeps the previous item's
            // live color.
            setBackgroundResource(if (isLive) R.color.home_news_tag_live_background_color else R.color.home_news_tag_background_color)
            ViewTextHelpers.bindText(binding.tag, data.tag)
            // Visibility is decided after bindText has run, so a null or empty tag hides the view.
            setVisibility(if (text.isNullOrEmpty()) View.GONE else View.VISIBLE)
        }

        val newsType = data.type
        // Only VIDEO and PHOTO map to a drawable, and every other type, including null, maps to
        // null.
        val newsIcon = when (newsType) {
            ArticleType.VIDEO -> R.drawable.home_news_ic_video
            ArticleType.PHOTO -> R.drawable.home_news_ic_photo
            else -> null
        }

        // For non-media articles the icon is only hidden, and its old image is left in place.
        icon.setVisibility(if (newsIcon == null) View.GONE else View.VISIBLE)

        if (newsIcon != null) {
            icon.setImageResource(newsIcon)
        }

        ViewTextHelpers.bindText(binding.title, data.title)
    }

    override fun getSectionModel() = ViewUtils.defaults

    /**
     * Falls back to an empty label when uid is null, so all such cells share one label.
     */
    override fun getLabel() = data.uid ?: ""

}
