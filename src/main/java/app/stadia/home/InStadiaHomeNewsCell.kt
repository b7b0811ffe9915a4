/*
 * Renders a single news item as a card in the home list under a MaterialCardView root.
 * createViewHolder requires date, image and title views and builds a NewsBinding. bindViewHolder
 * passes the image view and the news image to BottomMenuIds.y and binds the date and title text.
 */
package app.stadia.home

import android.support.v4.media.session.BottomMenuIds
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterItem
import app.adapter.BindingViewHolder
import app.core.ViewUtils
import app.home2.News
import app.ui.binding.NewsBinding
import app.ui.text.ViewTextHelpers
import com.google.android.material.card.MaterialCardView
import com.galvimex.androlandgarros.R
import yl.CellDecoration
import androidx.viewbinding.ViewBinding

data class InStadiaHomeNewsCell(
    val data: News,
    val decoration: CellDecoration?,
) : AdapterItem() {

    override fun getItemData(): Any = data
    override fun getHeaderModel(): CellDecoration? = decoration

    /**
     * A null uid gives an empty label through orEmpty, so news without a uid all share one label.
     */
    override fun getLabel() = data.uid.orEmpty()

    override fun getViewType() = R.layout.in_stadia_home_news_cell

    override fun getSectionModel() = ViewUtils.defaults

    override fun createViewHolder(

        inflater: LayoutInflater,
        group: ViewGroup?,
    ): ViewBinding {
        val view = inflater.inflate(R.layout.in_stadia_home_news_cell, group, false)
        // The cast happens before the lookups, so a layout with another root type fails here
        // rather than at the missing-view check.
        val card = view as MaterialCardView
        // Lookups run in the order date, image, title, and id always names the one in progress, so
        // the thrown message reports the first missing view.
        var id = R.id.date
        val date = ViewTextHelpers.findChildViewById(R.id.date, view) as TextView?
        if (date != null) {
            id = R.id.image
            val image = ViewTextHelpers.findChildViewById(R.id.image, view) as ImageView?
            if (image != null) {
                id = com.brightcove.player.R.id.title
                val title = ViewTextHelpers.findChildViewById(com.brightcove.player.R.id.title, view) as TextView?
                if (title != null) {
                    // The binding takes image, date, title and then the card root, an order
                    // different from the lookups.
                    return NewsBinding(image, date, title, card)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder) {
        val binding = (holder as BindingViewHolder).binding as NewsBinding
        val data = data
        // Date and title both go through bindText; only the image goes through BottomMenuIds.y.
        BottomMenuIds.y(binding.image, data.image)
        ViewTextHelpers.bindText(binding.date, data.date)
        ViewTextHelpers.bindText(binding.title, data.title)
    }
}
