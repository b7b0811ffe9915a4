/*
 * Binds full-size photo pages whose data and sizes come from a PhotoItemsProvider. The adapter
 * reads the provider on every count and bind instead of keeping its own list. For each position it
 * asks for a pixel size and applies it to the page root only in portrait. It then starts a Glide
 * load whose listener hides the progress bar whether the load succeeds or fails.
 */
package com.galvimex.dradato.ui.main.gallery

import android.graphics.drawable.Drawable
import androidx.annotation.LayoutRes
import app.photos.Photo
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.galvimex.dradato.R
import com.galvimex.dradato.databinding.ItemPhotoDetailsBinding
import com.galvimex.dradato.ui.base.adapter.BaseBindingAdapter
import com.galvimex.dradato.ui.base.adapter.BindableViewHolder

class PhotoAdapter(
    private val itemsProvider: PhotoItemsProvider
) : BaseBindingAdapter() {
    override fun getItemCount(): Int = itemsProvider.data.size

    @LayoutRes
    override fun getLayoutResId(viewType: Int) = R.layout.item_photo_details

    override fun onBind(holder: BindableViewHolder<*>, position: Int) {
        val binding = holder.bindings as ItemPhotoDetailsBinding
        val item = itemsProvider.data[position]
        // The pair is destructured in order, as width then height.
        val (width, height) = itemsProvider.calculateSize(position)

        // Outside portrait the root keeps the layout params from the layout file or from an
        // earlier bind of the same view.
        if (itemsProvider.isPortrait) {
            binding.root.layoutParams = binding.root.layoutParams.apply {
                this.width = width
                this.height = height
            }
        }
                val requestBuilder = Glide.with(binding.image.context)
            .load(item.url)
            .listener(object : RequestListener<Drawable> {
                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: com.bumptech.glide.request.target.Target<Drawable>?,
                    dataSource: com.bumptech.glide.load.DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    binding.progressBar.hide()
                    // Returning false lets Glide go on to set the drawable into the image view
                    // itself.
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: com.bumptech.glide.request.target.Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    binding.progressBar.hide()
                    binding.image.setImageResource(R.drawable.news_placeholder)
                    // Returning true marks the failure as handled, so Glide skips its own error
                    // handling and the placeholder set here stays.
                    return true
                }
            })

        requestBuilder.into(binding.image)
    }
}
