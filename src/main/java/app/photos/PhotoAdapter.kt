package app.photos

import app.model7.Document
import app.ui.binding.ImageBinding
import app.ui.list.ListItemViewHolder
import app.ui.list.ListRecyclerAdapter
import app.events.EventStore2.Companion.isActivityDestroyed
import com.bumptech.glide.Glide
import com.galvimex.androlandgarros.R
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
class PhotoAdapter : ListRecyclerAdapter<Any>() {

    override fun getLayoutId(position: Int): Int {
        return R.layout.item_photo
    }

    override fun bindItemData(holder: ListItemViewHolder, position: Int) {
        val binding = holder.params as ImageBinding
        val imageView = binding.imageView
        // Every item must be a Document.Image and the holder's params an ImageBinding, or the
        // casts throw ClassCastException.
        val image = items[position] as Document.Image
        // No image request once the view's context can no longer host one
        if (imageView.context.isActivityDestroyed()) return
        // The image is center-cropped into the view, and the placeholder resource shows until the
        // url loads, then fades in.
        val drawableOptions = RequestOptions().centerCrop().placeholder(R.drawable.news_placeholder)
        val transition = DrawableTransitionOptions.withCrossFade()
        Glide.with(imageView.context)
            .load(image.url)
            .apply(drawableOptions)
            .transition(transition)
            .into(imageView)
    }
}
