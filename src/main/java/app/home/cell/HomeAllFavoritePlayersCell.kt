/*
 * Shows one rounded TextView whose text comes from FavoriteAllAction. createViewHolder requires
 * the layout root to be a TextView and wraps it in TextPairBinding as both halves. It clips the
 * view's corners once at creation, so recycled holders keep the rounding. bindViewHolder only
 * rebinds the text. The label is constant, so every instance reports the same one.
 */
package app.home.cell

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterItem
import app.adapter.BindingViewHolder
import androidx.viewbinding.ViewBinding
import app.cells.CellDecoration
import app.core.ViewUtils
import app.ui.binding.TextPairBinding
import app.ui.text.ViewTextHelpers
import analytics.clipToRoundedOutline
import com.galvimex.androlandgarros.R
import home.FavoriteAllAction

class HomeAllFavoritePlayersCell constructor(val data: FavoriteAllAction, val decoration: CellDecoration?) : AdapterItem() {

    override fun getItemData() = data

    override fun getHeaderModel() = decoration

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.home_all_favorite_players_cell, parent, false)
            ?: throw NullPointerException("rootView")
        // The layout root itself must be the TextView, or the cast throws.
        val textView = view as TextView
        // The same view fills both slots; bindViewHolder reads the second.
        val binding = TextPairBinding(textView, textView)
        // Clipping happens here rather than in bind, so it is applied once per holder, not on
        // every rebind.
        clipToRoundedOutline(com.bumptech.glide.UiHelpers.d(inflater.context, 5.0f), textView)
        return binding
    }

    override fun getLabel(): String = "HomeFavoriteAllPlayersCell"
    override fun getViewType(): Int = R.layout.home_all_favorite_players_cell
    override fun getSectionModel(): (Any?) -> Unit = ViewUtils.defaults

    /**
     * A null decoration contributes 0, which keeps the hash in line with equals.
     */
    override fun hashCode(): Int {
        return data.hashCode() * 31 + (decoration?.hashCode() ?: 0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HomeAllFavoritePlayersCell) return false

        if (data != other.data) return false
        if (decoration != other.decoration) return false

        return true
    }

    override fun toString(): String {
        return "HomeAllFavoritePlayersCell(data=$data, decoration=$decoration)"
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder) {
        val resolvedBinding = (holder as BindingViewHolder).binding
        val textView = (resolvedBinding as TextPairBinding).second
        val textBind = data.text
        // Only the text changes per bind; styling and clipping stay as createViewHolder set them.
        ViewTextHelpers.bindText(textView, textBind)
    }

}
