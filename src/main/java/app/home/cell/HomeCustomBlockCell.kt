/*
 * Shows a card with a background image and two lines of text from CustomBlock. createViewHolder
 * looks up three required children by id and fails fast with the missing resource's name. It wraps
 * those children with the card root in CustomBlockBinding and rounds the card's corners once.
 * bindViewHolder fills the image and both text lines. The label is the block's link.
 */
package app.home.cell

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterItem
import app.adapter.BindingViewHolder
import androidx.viewbinding.ViewBinding
import app.cells.CellDecoration
import app.core.ViewUtils
import app.ui.binding.CustomBlockBinding
import app.ui.text.ViewTextHelpers
import analytics.UiUtils
import com.google.android.material.card.MaterialCardView
import com.galvimex.androlandgarros.R
import home.CustomBlock

class HomeCustomBlockCell constructor(val data: CustomBlock, val decoration: CellDecoration?) : AdapterItem() {

    override fun getItemData() = data

    override fun getHeaderModel() = decoration

    /**
     * A null link yields an empty label, so all link-less blocks share one label.
     */
    private val cellKey = data.link ?: ""
    private val layoutId = R.layout.home_custom_block_cell
    private val spanLookup = ViewUtils.defaults

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        val rootView = inflater.inflate(R.layout.home_custom_block_cell, parent, false)
        // Each missing child throws NullPointerException naming its resource, so a layout mismatch
        // shows up at creation rather than at bind.
        val backgroundView = ViewTextHelpers.findChildViewById(R.id.background, rootView) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.background))
        val firstLineView = ViewTextHelpers.findChildViewById(R.id.firstLine, rootView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.firstLine))
        val secondLineView = ViewTextHelpers.findChildViewById(R.id.secondLine, rootView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.secondLine))
        // The root must be a MaterialCardView, both for the binding and for the corner radius
        // below.
        val cardView = rootView as MaterialCardView
        val binding = CustomBlockBinding(backgroundView, firstLineView, secondLineView, cardView)
        // The corner radius is set once on the card, so recycled holders keep it without being
        // styled again.
        UiUtils.applyCornerRadius(com.bumptech.glide.UiHelpers.d(cardView.context, 5.0f), cardView)
        return binding
    }


    override fun getLabel(): String = cellKey
    override fun getViewType(): Int = layoutId
    /**
     * The value from ViewUtils.defaults is stored once per cell and returned unchanged.
     */
    override fun getSectionModel(): (Any?) -> Unit = spanLookup

    /**
     * The hash combines data and decoration with a factor of 31; a null decoration adds 0.
     */
    override fun hashCode(): Int {
        return data.hashCode() * 31 + (decoration?.hashCode() ?: 0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HomeCustomBlockCell) return false

        if (data != other.data) return false
        if (decoration != other.decoration) return false

        return true
    }

    override fun toString(): String {
        return "HomeCustomBlockCell(data=$data, decoration=$decoration)"
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder) {
        val resolvedBinding = (holder as BindingViewHolder).binding
        // The binding is cast to CustomBlockBinding once here, and the smart cast lets the next
        // two lines use its fields directly.
        android.support.v4.media.session.BottomMenuIds.y((resolvedBinding as CustomBlockBinding).background, data.image)
        ViewTextHelpers.bindText(resolvedBinding.firstLine, data.firstLine)
        ViewTextHelpers.bindText(resolvedBinding.secondLine, data.secondLine)
    }
}
