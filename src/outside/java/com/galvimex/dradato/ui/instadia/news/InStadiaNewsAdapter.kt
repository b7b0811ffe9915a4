/*
 * Binds in-stadia news rows. View type 0 shows a news card with an image, an optional play icon
 * and a title, and view type 1 shows a show-more button with its title. Each row's view type comes
 * from the item itself, and getLayoutResId maps the same codes to layouts, falling back to the
 * news layout.
 */
package com.galvimex.dradato.ui.instadia.news

import android.view.View

import com.galvimex.dradato.R
import com.galvimex.dradato.databinding.ItemInStadiaAllNewsButtonBinding
import com.galvimex.dradato.databinding.ItemInStadiaNewsBinding
import com.galvimex.dradato.ui.base.adapter.BaseBindingArrayAdapter
import com.galvimex.dradato.ui.base.adapter.BindableViewHolder
import com.galvimex.dradato.utils.ImageUtils

class InStadiaNewsAdapter : BaseBindingArrayAdapter<NewsAdapterItem>() {

    override fun getItemViewType(position: Int) = getItem(position).itemType

    override fun onBind(holder: BindableViewHolder<*>, position: Int) {
        when (holder.itemViewType) {
            // Type 0 assumes the item is a NewsItem, so any other item reporting that type fails
            // the cast.
            0 -> with(holder.bindings as ItemInStadiaNewsBinding) {
                (getItem(position) as NewsItem).let {
                    ImageUtils.loadCenterCropPlaceholder(background, it.news.squareImageUrl, R.drawable.news_placeholder)
                    // The play icon shows only for the video type, and GONE frees its space.
                    play.visibility = if (it.news.type == "video") View.VISIBLE else View.GONE
                    val title = it.news.title ?: ""
                    // Gallery news gets a small gallery icon beside the title, and a null title
                    // shows as empty text.
                    if (it.news.type == "photo-gallery") {
                        ImageUtils.addIconToTextView(text, title, R.drawable.ic_articles_gallery_small)
                    } else {
                        text.text = title
                    }
                }
            }

            1 -> with((holder.bindings as ItemInStadiaAllNewsButtonBinding)) {
                (getItem(position) as ShowMoreItem).let {
                    text.setText(it.title)
                }
            }
        }
    }

    override fun getLayoutResId(viewType: Int) = when (viewType) {
        0 -> R.layout.item_in_stadia_news
        1 -> R.layout.item_in_stadia_all_news_button
        else -> R.layout.item_in_stadia_news
    }
}
