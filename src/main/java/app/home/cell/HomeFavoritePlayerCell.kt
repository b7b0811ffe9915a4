/*
 * Shows a player tile with a photo and first and last names from FavoritePlayer. The constructor
 * takes a SpaceItemDecoration and exposes it as the CellDecoration used for the header, equality
 * and hashing. createViewHolder finds three required children, builds FavoritePlayerBinding and
 * clips the root's corners once. bindViewHolder fills the photo and both names. The label is the
 * player's id, so tiles for different players get different labels.
 */
package app.home.cell

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterItem
import app.adapter.BindingViewHolder
import androidx.viewbinding.ViewBinding
import app.cells.CellDecoration
import app.core.ViewUtils
import app.decoration.SpaceItemDecoration
import app.ui.binding.FavoritePlayerBinding
import app.ui.text.ViewTextHelpers
import analytics.clipToRoundedOutline
import com.galvimex.androlandgarros.R
import home.FavoritePlayer

class HomeFavoritePlayerCell constructor(val data: FavoritePlayer, spaceDecoration: SpaceItemDecoration?) : AdapterItem() {

    override fun getItemData() = data

    /**
     * This assignment compiles only because SpaceItemDecoration is a CellDecoration. Everything
     * else reads this widened field, not the constructor argument.
     */
    val decoration: CellDecoration? = spaceDecoration

    override fun getHeaderModel() = decoration

    /**
     * The id is stringified once at construction; later changes to data cannot alter it, since
     * data is a val.
     */
    private val cellKey = data.id.toString()
    private val layoutId = R.layout.home_favorite_player_cell
    private val spanLookup = ViewUtils.defaults

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        val rootView = inflater.inflate(R.layout.home_favorite_player_cell, parent, false)
        val firstNameView = ViewTextHelpers.findChildViewById(R.id.firstName, rootView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.firstName))
        // Despite its name, this variable holds the R.id.photo view and fills the binding's photo
        // slot.
        val backgroundView = ViewTextHelpers.findChildViewById(R.id.photo, rootView) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.photo))
        // The last name view is looked up under R.id.secondName.
        val lastNameView = ViewTextHelpers.findChildViewById(R.id.secondName, rootView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.secondName))
        val layout = rootView as ConstraintLayout
        // The argument order is root, photo, first name, last name, and bindViewHolder relies on
        // these slots.
        val binding = FavoritePlayerBinding(layout, backgroundView, firstNameView, lastNameView)
        // The outline is clipped on the root layout at creation, so the photo and names are
        // clipped with it.
        clipToRoundedOutline(com.bumptech.glide.UiHelpers.d(inflater.context, 5.0f), layout)
        return binding
    }


    override fun getLabel(): String = cellKey
    override fun getViewType(): Int = layoutId
    override fun getSectionModel(): (Any?) -> Unit = spanLookup

    override fun hashCode(): Int {
        return data.hashCode() * 31 + (decoration?.hashCode() ?: 0)
    }

    /**
     * Two tiles are equal only if both the player data and the decoration match; identical
     * references return early.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HomeFavoritePlayerCell) return false

        if (data != other.data) return false
        if (decoration != other.decoration) return false

        return true
    }

    override fun toString(): String {
        return "HomeFavoritePlayerCell(data=$data, decoration=$decoration)"
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder) {
        val resolvedBinding = (holder as BindingViewHolder).binding
        android.support.v4.media.session.BottomMenuIds.y((resolvedBinding as FavoritePlayerBinding).photo, data.photo)
        // The names are bound after the photo; each is set independently from its own data field.
        ViewTextHelpers.bindText(resolvedBinding.firstName, data.firstName)
        ViewTextHelpers.bindText(resolvedBinding.lastName, data.lastName)
    }
}
