/*
 * Shows a placeholder card for when there are no favorite players, with a background image, a
 * gradient, a text and a button. createViewHolder checks that four children exist, but keeps only
 * the background, the button and the text in FavoritePlayersEmptyBinding. It also rounds the
 * root's corners once. bindViewHolder loads the background image, sets the text and binds the
 * button's clickable text. Equality and hashing cover data and decoration, and the label is
 * constant.
 */
package app.home.cell

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterItem
import app.adapter.BindingViewHolder
import androidx.viewbinding.ViewBinding
import app.cells.CellDecoration
import app.common.ButtonViewBinding
import app.core.ViewUtils
import app.ui.binding.FavoritePlayersEmptyBinding
import app.ui.text.ViewTextHelpers
import analytics.UiUtils
import com.galvimex.androlandgarros.R
import home.FavoritePlayersEmpty

class HomeFavoritePlayersEmptyCell constructor(val data: FavoritePlayersEmpty, val decoration: CellDecoration?) : AdapterItem() {

    override fun getItemData() = data

    override fun getHeaderModel() = decoration

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        val rootView = inflater.inflate(R.layout.home_favorite_players_empty_cell, parent, false)
        // Each required child throws NullPointerException naming its resource when the layout
        // lacks it.
        val backgroundView =
            ViewTextHelpers.findChildViewById(R.id.background, rootView) as ImageView? ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(R.id.background)
            )
        val viewById =
            ViewTextHelpers.findChildViewById(R.id.button, rootView) ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(R.id.button)
            )
        val button = viewById as Button
        // The button fills both of ButtonViewBinding's view slots, as in the carousel cell.
        val buttonBinding = ButtonViewBinding(20, button, button)
        // The gradient's lookup result is discarded; the line only makes a layout without
        // R.id.gradient fail here.
        ViewTextHelpers.findChildViewById(R.id.gradient, rootView) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.gradient))
        // The text id comes from another package's R class, so the layout must declare that id.
        val textView =
            ViewTextHelpers.findChildViewById(com.brightcove.player.R.id.text, rootView) as TextView? ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(com.brightcove.player.R.id.text)
            )

        val layout = rootView as ConstraintLayout
        // The argument order is root, background, button binding, text, and bindViewHolder reads
        // these fields back.
        val binding = FavoritePlayersEmptyBinding(layout, backgroundView, buttonBinding, textView)
        // The corners are rounded once at creation, not on each bind.
        UiUtils.applyCornerRadius(com.bumptech.glide.UiHelpers.d(layout.context, 5.0f), layout)
        return binding
    }

    override fun getLabel(): String = "HomeFavoritePlayersEmptyCell"
    override fun getViewType(): Int = R.layout.home_favorite_players_empty_cell
    /**
     * The section model is the shared ViewUtils.defaults value, the same one several other home
     * cells return.
     */
    override fun getSectionModel(): (Any?) -> Unit = ViewUtils.defaults

    override fun hashCode(): Int {
        return data.hashCode() * 31 + (decoration?.hashCode() ?: 0)
    }

    /**
     * Two cells are equal only when both data and decoration match; a different cell type is never
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HomeFavoritePlayersEmptyCell) return false

        if (data != other.data) return false
        if (decoration != other.decoration) return false

        return true
    }

    override fun toString(): String {
        return "HomeFavoritePlayersEmptyCell(data=$data, decoration=$decoration)"
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder) {
        val resolvedBinding = (holder as BindingViewHolder).binding
        // The binding is cast once here, and the smart cast lets the following lines use its text
        // and buttonBinding fields directly.
        android.support.v4.media.session.BottomMenuIds.y((resolvedBinding as FavoritePlayersEmptyBinding).background, data.background)
        ViewTextHelpers.bindText(resolvedBinding.text, data.text)
        ViewTextHelpers.bindClickableText(resolvedBinding.buttonBinding.button as Button, data.button)
    }
}
