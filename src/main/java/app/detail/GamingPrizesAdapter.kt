/*
 * Shows a prize list with two row kinds: section headers with a title, and prizes with a label and
 * an icon. The view type decides which holder is inflated and wired, and onBindViewHolder casts
 * the item back according to the holder's class. items must be assigned before the list first asks
 * for a count.
 */
package app.detail

import android.graphics.drawable.PictureDrawable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.svg.PictureDrawableListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.galvimex.androlandgarros.R

internal class GamingPrizesAdapter : RecyclerView.Adapter<PrizeListViewHolder>() {

    internal lateinit var items: List<PrizeListItem>

    override fun getItemCount(): Int = items.size

    /**
     * The when has no else branch, so these two types cover every PrizeListItem, giving 0 for a
     * header and 1 for a prize.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is PrizeHeaderItem -> 0
        is PrizeItem -> 1
    }

    /**
     * Rows are inflated with no parent, so the layout params set on each layout's root are not
     * applied.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrizeListViewHolder = if (viewType == 0) {
        val section = View.inflate(parent.context, R.layout.item_gaming_prize_section, null)
        SectionViewHolder(section).apply {
            title = section.findViewById(R.id.title)
        }
    } else {
        val prize = View.inflate(parent.context, R.layout.item_gaming_prizes_prize, null)
        PrizeViewHolder(prize).apply {
            label = prize.findViewById(R.id.label)
            icon = prize.findViewById(R.id.icon)
        }
    }

    override fun onBindViewHolder(holder: PrizeListViewHolder, position: Int) {
        when (holder) {
            is SectionViewHolder -> {
                val item = items[position] as PrizeHeaderItem

                holder.title.text = item.title
            }
            is PrizeViewHolder -> {
                val item = items[position] as PrizeItem
                val url = item.url

                holder.label.text = item.label
                with(Glide.with(holder.itemView.context)) {
                    // An .svg URL such as "a/b.svg" is decoded into a PictureDrawable, with its
                    // source data cached on disk. A "a/b.png" URL or a null URL goes through a
                    // plain load instead.
                    if (url?.endsWith(".svg") == true) {
                        `as`(PictureDrawable::class.java).diskCacheStrategy(DiskCacheStrategy.DATA).listener(PictureDrawableListener()).load(url).into(holder.icon)
                    } else {
                        load(url).into(holder.icon)
                    }
                }
            }
        }
    }
}
