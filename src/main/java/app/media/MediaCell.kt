/*
 * Turns one MediaUi, plus an optional CellDecoration, into a RecyclerView list item for the
 * media_cell layout. createViewHolder inflates the layout, checks each required child view and
 * returns a MediaCellBinding. bindViewHolder later casts the holder's binding back to that type
 * and fills the views from data. The holder must therefore have been built by this class's
 * createViewHolder. equals and hashCode cover data and decoration, while getLabel returns the uid
 * read from data when the cell was built.
 */
package app.media

import app.adapter.AdapterItem
import app.adapter.BindingViewHolder
import analytics.clipToRoundedOutline
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.UiHelpers
import com.google.android.material.card.MaterialCardView
import com.galvimex.androlandgarros.R
import databinding.MediaCellBinding
import decoration.CellDecoration
import format.tv
import holders.ViewHolderFactory
import api.model.ArticleType
import app.media2.MediaUi
import app.ui.text.ViewTextHelpers

class MediaCell(val data: MediaUi, val decoration: CellDecoration?) : AdapterItem() {

    override fun getSectionModel(): (Any?) -> Unit = ViewHolderFactory
    override fun getViewType(): Int = R.layout.media_cell
    override fun getItemData(): Any = data
    override fun getHeaderModel(): CellDecoration? = decoration

    /**
     * Read once when the cell is constructed, and getLabel returns this stored value.
     */
    private val stableId = data.uid

    /**
     * Returns the same payload whichever item this cell is compared with.
     */
    override fun getChangePayload(item: AdapterItem): Any = "TIMEDIFF"

    override fun getLabel(): String {
        return stableId
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MediaCell) return false
        if (data != other.data) return false
        if (decoration != other.decoration) return false
        return true
    }

    override fun hashCode(): Int {
        // Matches equals. A null decoration adds 0, so a data hash of 7 with no decoration gives 7
        // * 31 + 0 = 217.
        return data.hashCode() * 31 + (decoration?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "MediaCell(data=$data, decoration=$decoration)"
    }

    /**
     * Views are looked up in a fixed order, and missingId is moved forward before each lookup, so
     * the exception names the first view that is absent. invisibleTag must exist in the layout but
     * is not passed into the binding.
     */
    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.media_cell, parent, false)
        // Id of the view that could not be found, reported when binding fails
        var missingId = R.id.date
        val date = ViewTextHelpers.findChildViewById(R.id.date, view) as TextView?
        if (date != null) {
            missingId = com.brightcove.player.R.id.icon
            val icon = ViewTextHelpers.findChildViewById(com.brightcove.player.R.id.icon, view) as ImageView?
            if (icon != null) {
                missingId = R.id.image
                val image = ViewTextHelpers.findChildViewById(R.id.image, view) as ImageView?
                if (image != null) {
                    missingId = R.id.invisibleTag
                    if ((ViewTextHelpers.findChildViewById(R.id.invisibleTag, view) as TextView?) != null) {
                        missingId = R.id.tag
                        val tag = ViewTextHelpers.findChildViewById(R.id.tag, view) as TextView?
                        if (tag != null) {
                            missingId = com.brightcove.player.R.id.title
                            val title = ViewTextHelpers.findChildViewById(com.brightcove.player.R.id.title, view) as TextView?
                            if (title != null) {
                                // The layout root must be a MaterialCardView, and any other root
                                // type throws ClassCastException here.
                                val root = view as MaterialCardView
                                val binding = MediaCellBinding(root, date, icon, image, tag, title)
                                clipToRoundedOutline(UiHelpers.d(root.context, 5f), root)
                                return binding
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name of the missing id for the
        // exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder) {
        // Throws ClassCastException if the holder is not a BindingViewHolder whose binding is a
        // MediaCellBinding.
        val binding = ((holder as BindingViewHolder).binding as MediaCellBinding)
        val image = binding.image
        val icon = binding.icon
        val tag = binding.tag
        data.run {
            android.support.v4.media.session.BottomMenuIds.y(image, this.image)
            // This when has no else branch, so adding an ArticleType entry fails to compile until it
            // is handled here.
            val resourceId = when (type) {
                // Articles get no icon, so the icon view is hidden a few lines below.
                ArticleType.ARTICLE -> null
                ArticleType.VIDEO -> R.drawable.home_news_ic_video
                ArticleType.PHOTO -> R.drawable.home_news_ic_photo
            }
            // Visibility is set on every bind because a recycled view may still carry the state of
            // the item it showed before.
            icon.visibility = if (resourceId != null) View.VISIBLE else View.GONE
            resourceId?.let { icon.setImageResource(it) }
            tag.isSelected = isLive
            // Resource 0 clears the start drawable, so a non-live item that reuses a live item's
            // view loses the live marker.
            val drawableRes = if (isLive) R.drawable.home_news_live_tag_circle else 0
            tag.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableRes, 0, 0, 0)
            ViewTextHelpers.bindText(tag, this.tag)
            val text = tag.text
            // Visibility is decided from the text after bindText, so a null or empty tag hides the
            // tag.
            tag.visibility = if (!text.isNullOrEmpty()) View.VISIBLE else View.GONE
            binding.date tv timeDiff
            ViewTextHelpers.bindText(binding.title, title)
        }
    }
}
