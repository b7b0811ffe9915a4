/*
 * RecyclerView adapter that shows one image per URL. Each holder wraps an ImageView whose size and
 * margin are scaled by a factor, and binding loads that position's URL through Glide with 8 dp
 * rounded corners.
 */
package app.ui

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.ui.text.ViewTextHelpers
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

class ImageAdapter(
    private val scale: Float,
    private val urls: List<String?>
) :
        RecyclerView.Adapter<OpenHelperDelegate>() {

    /**
     * Null URLs still take a slot.
     */
    override fun getItemCount(): Int =
        urls.size

    override fun onBindViewHolder(holder: OpenHelperDelegate, pos: Int) {
        holder.imageView.let {
            // Glide ties the request to the view, and into replaces any load still pending on a
            // recycled view.
            Glide.with(it)
                .load(urls[pos])
                .apply(RequestOptions()
                    .transform(RoundedCorners(ViewTextHelpers.dpToPxInt(8))))
                .into(it)
        }
    }

    /**
     * Example: scale 1.5 gives a 294 by 310 px view (310.5 truncated) with a 9 px end margin.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OpenHelperDelegate =
        ImageView(parent.context).apply {
            layoutParams = ViewGroup.MarginLayoutParams(
                (196f * scale).toInt(),
                (207f * scale).toInt()
            ).apply { marginEnd = (6f * scale).toInt() }
            // FIT_XY stretches the image to fill the box exactly, ignoring its aspect ratio.
            scaleType = ImageView.ScaleType.FIT_XY
            elevation = 0f
        }.let(::OpenHelperDelegate)
}
