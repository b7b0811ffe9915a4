/*
 * Binds full-size photos into a RecyclerView, one item for each entry in sizeCalculator.photos.
 * Each bind wires the tap, touch and scale listeners to the item binding and can resize the
 * container to the computed size. It then starts a Glide load into a target that holds the
 * binding. The attached RecyclerView is kept in recyclerView, which is null before attach and
 * after detach.
 */
package app.photos

import androidx.recyclerview.widget.RecyclerView
import app.callbacks3.SwitchFunction
import app.feed.interaction.TouchDispatchListener
import app.ui.binding.MediaBindingBase
import app.ui.list.BaseRecyclerAdapter
import app.ui.list.ListItemViewHolder
import com.bumptech.glide.Glide
import com.galvimex.androlandgarros.R

class PhotoDetailsAdapter(
    @JvmField val sizeCalculator: ImageSizeCalculator,
    @JvmField val itemDecoration: PhotoItemDecoration,
    @JvmField val originalSize: Pair<Int, Int>,
    @JvmField val onStateChanged: SwitchFunction
) : BaseRecyclerAdapter() {

    @JvmField var recyclerView: RecyclerView? = null

    override fun getItemCount(): Int {
        return sizeCalculator.photos.size
    }

    override fun getLayoutId(position: Int): Int {
        return R.layout.item_photo_details
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    override fun bindItemData(holder: ListItemViewHolder, position: Int) {
        val binding = holder.params as MediaBindingBase
        val image = binding.image
        // The listener captures the position at bind time, so it forwards the position the item
        // had when last bound.
        image.setOnClickListener(PhotoClickListener(binding, this, holder, position))
        // Every entry in sizeCalculator.photos must be a Photo, or the cast throws.
        val photo = sizeCalculator.photos[position] as Photo
        // The size pair is width first and height second. The same pair feeds the container resize
        // and the scale-end callback below.
        val size = sizeCalculator.calculateSize(position)
        val imageWidth = size.first
        val imageHeight = size.second
        // With resizeEnabled, the container takes the size from calculateSize, width first and height
        // second. Otherwise the layout's own size stands.
        if (sizeCalculator.resizeEnabled) {
            val container = binding.root
            val lp = container.layoutParams
            lp.height = imageHeight
            lp.width = imageWidth
            container.layoutParams = lp
        }
        image.setOnTouchListener(TouchDispatchListener(1, holder, binding))
        val onScaleStart = ExpandAnimationListener(this, binding, position)
        // Each lambda wraps a listener object so that the image's function-typed properties can
        // hold it.
        image.onScaleStart = { onScaleStart.invoke(it) }
        // The scale-end callback gets the computed width and height, the same values set on the
        // container when resizing is on.
        val onScaleEnd = ItemDecorationCallback(this, binding, imageWidth, imageHeight)
        image.onScaleEnd = { onScaleEnd.invoke(it) }
        val request = Glide.with(image.context)
            .load(photo.url)
        // The load goes into a target built from the binding rather than straight into the image
        // view.
        val target = ImageLoadTarget(binding)
        request.into(target)
    }
}
