/*
 * Shows photo models as grid tiles, loading each item's URL center-cropped into the row image with
 * the news placeholder.
 */
package com.galvimex.dradato.ui.main.gallery

import androidx.annotation.LayoutRes
import com.galvimex.dradato.R
import com.galvimex.dradato.databinding.ItemPhotoBinding
import com.galvimex.dradato.models.prismic.BasePrismicModel
import com.galvimex.dradato.ui.base.adapter.BaseBindingArrayAdapter
import com.galvimex.dradato.ui.base.adapter.BindableViewHolder
import com.galvimex.dradato.utils.ImageUtils

class ImageAdapter : BaseBindingArrayAdapter<BasePrismicModel.Photo>() {

    override fun onBind(holder: BindableViewHolder<*>, position: Int) {
        // The cast holds because getLayoutResId returns item_photo for every view type.
        val binding = holder.bindings as ItemPhotoBinding
        ImageUtils.loadCenterCropPlaceholder(
            binding.imageView,
            getItem(position).url,
            R.drawable.news_placeholder
        )
    }

    @LayoutRes
    override fun getLayoutResId(viewType: Int) = R.layout.item_photo
}
