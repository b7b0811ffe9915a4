/*
 * Shows a horizontal carousel section with a title, a nested list of player items and a button.
 * createViewHolder finds the three required children and wraps the button in ButtonViewBinding. It
 * sets up the nested RecyclerView with a horizontal LinearLayoutManager and rounds both the
 * container and the button. bindViewHolder binds the title, submits the players to the nested
 * adapter and binds the button. The nested adapter is cast to CompositeAdapter at bind, so the
 * bind step throws if a different adapter, or none, is installed.
 */
package app.home.cell

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterItem
import app.adapter.BindingViewHolder
import androidx.viewbinding.ViewBinding
import app.cells.CellDecoration
import app.common.ButtonViewBinding
import app.core.ViewUtils
import app.ui.binding.FavoritePlayersCarouselBinding
import app.ui.text.ViewTextHelpers
import analytics.UiUtils
import com.galvimex.androlandgarros.R
import qh.CompositeAdapter
import home.FavoritePlayersCarousel

class HomeFavoritePlayersCarouselCell constructor(val data: FavoritePlayersCarousel, val decoration: CellDecoration?) : AdapterItem() {

    override fun getItemData() = data

    override fun getHeaderModel() = decoration

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        val rootView = inflater.inflate(R.layout.home_favorite_players_carousel_cell, parent, false)
        // The button is looked up without a type cast first, then cast to Button on the next line,
        // so a missing view and a wrong type fail in different ways.
        val viewFav = ViewTextHelpers.findChildViewById(R.id.button, rootView)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.button))
        val button = viewFav as Button
        // The button fills both of ButtonViewBinding's view slots; bindViewHolder later reads it
        // back through buttonBinding.button.
        val buttonBinding = ButtonViewBinding(20, button, button)
        val recyclerView = ViewTextHelpers.findChildViewById(R.id.recyclerView, rootView) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.recyclerView))
        // The title id comes from another package's R class, so the layout must use that same id.
        val title = ViewTextHelpers.findChildViewById(com.brightcove.player.R.id.title, rootView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(com.brightcove.player.R.id.title))
        val linearLayout = rootView as LinearLayoutCompat
        // Setup runs in apply, so the recycler and the rounding are configured before the binding
        // is returned, once per holder.
        return FavoritePlayersCarouselBinding(linearLayout, buttonBinding, recyclerView, title).apply {
            UiUtils.applyCornerRadius(com.bumptech.glide.UiHelpers.d(linearLayout.context, 5.0f), linearLayout)
            // The layout runs horizontally, not reversed; any other configuration is left to
            // ViewUtils.setupRecycler.
            ViewUtils.setupRecycler(recyclerView, manager = LinearLayoutManager(linearLayout.context, RecyclerView.HORIZONTAL, false))
            // The button's radius is computed from the container's context, so it matches the
            // container's rounding.
            UiUtils.applyCornerRadius(com.bumptech.glide.UiHelpers.d(linearLayout.context, 5.0f), button)
        }
    }

    override fun getLabel(): String = "HomeFavoritePlayersCarouselCell"
    override fun getViewType(): Int = R.layout.home_favorite_players_carousel_cell

    override fun hashCode(): Int {
        return data.hashCode() * 31 + (decoration?.hashCode() ?: 0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HomeFavoritePlayersCarouselCell) return false

        if (data != other.data) return false
        if (decoration != other.decoration) return false

        return true
    }

    override fun toString(): String {
        return "HomeFavoritePlayersCarouselCell(data=$data, decoration=$decoration)"
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder) {
        val resolvedBinding = (holder as BindingViewHolder).binding
        ViewTextHelpers.bindText((resolvedBinding as FavoritePlayersCarouselBinding).title, data.title)
        (resolvedBinding.recyclerView.adapter as CompositeAdapter).submitList(data.players.filterIsInstance<AdapterItem>())
        // The stored button view is cast back to Button before its clickable text is bound.
        ViewTextHelpers.bindClickableText(resolvedBinding.buttonBinding.button as Button, data.button)
    }
}
