/*
 * Builds and fills the list row shown when there are no practices. createViewHolder inflates the
 * layout, checks that its required child views exist and wraps them in a NoPracticesCellBinding.
 * bindViewHolder later writes the NoPractices title and description into that binding's two text
 * views.
 */
package app.stadia.home

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterItem
import app.adapter.BindingViewHolder
import decoration.CellDecoration
import app.home2.NoPractices
import app.ui.binding.NoPracticesCellBinding
import app.ui.text.bindText
import app.ui.text.findChildView
import com.galvimex.androlandgarros.R

data class NoPracticesCellItem(
    val data: NoPractices,
    val decoration: CellDecoration?,
) : AdapterItem() {

    override fun getItemData(): Any = data
    override fun getHeaderModel(): CellDecoration? = decoration

    /**
     * The label is a fixed string, the same for every instance, unlike the practice row whose
     * label comes from its start time.
     */
    override fun getLabel(): String = "InStadiaHomeNoPracticesCell"
    /**
     * The layout resource id serves as the view type, so it has to match the layout inflated in
     * createViewHolder.
     */
    override fun getViewType(): Int = R.layout.in_stadia_home_no_practices_cell

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.in_stadia_home_no_practices_cell, parent, false)
        // Holds the id of the lookup in progress, so when one fails the exception after the block
        // names the missing view.
        var id = R.id.description
        // Leaves the block as soon as a required child view is missing.
        run {
            val description = findChildView(id, view) as TextView? ?: return@run
            id = com.brightcove.player.R.id.icon
            // The icon is only checked for presence, yet a layout without it still fails creation.
            findChildView(id, view) as ImageView? ?: return@run
            id = com.brightcove.player.R.id.title
            val title = findChildView(id, view) as TextView? ?: return@run
            // Reached only when all three lookups succeed; the cast throws if the layout root is
            // not a ConstraintLayout.
            return NoPracticesCellBinding(view as ConstraintLayout, description, title)
        }
        // Reached only through a return@run, where id still holds the lookup that failed.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Expects a BindingViewHolder whose binding came from createViewHolder above; any other holder
     * or binding type throws on the cast.
     */
    override fun bindViewHolder(holder: RecyclerView.ViewHolder) {
        holder as BindingViewHolder
        val binding = holder.binding as NoPracticesCellBinding
        binding.title.bindText(data.title)
        binding.description.bindText(data.description)
    }

    override fun toString(): String =
        "InStadiaHomeNoPracticesCell(data=$data, decoration=$decoration)"
}
