/*
 * Renders a features block as one list cell holding six FeatureView tiles. createViewHolder
 * inflates the layout and looks up the tiles one after another, building a FeaturesBlockBinding
 * only when all six are found. bindViewHolder casts the holder's binding back to that type and
 * pushes each of the block's six states into the tile of the same name.
 */
package app.stadia.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterItem
import app.adapter.BindingViewHolder
import app.home2.FeaturesBlock
import app.ui.binding.FeaturesBlockBinding
import app.ui.text.ViewTextHelpers
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.coreui.ui.FeatureView
import yl.CellDecoration
import androidx.viewbinding.ViewBinding

/**
 * As a data class, two cells with equal data and decoration compare equal and share one hash code.
 */
data class InStadiaHomeFeaturesBlockCell(
    val data: FeaturesBlock,
    val decoration: CellDecoration?,
) : AdapterItem() {

    override fun getItemData(): Any = data
    override fun getHeaderModel(): CellDecoration? = decoration

    override fun getLabel() = "InStadiaHomeFeaturesBlockCell"

    override fun getViewType() = R.layout.in_stadia_home_features_block_cell

    override fun createViewHolder(

        inflater: LayoutInflater,
        group: ViewGroup?,
    ): ViewBinding {
        val view = inflater.inflate(R.layout.in_stadia_home_features_block_cell, group, false)
        // id always holds the id of the view looked up next, so when a lookup returns null the
        // thrown message names that view. For example, if food is missing, id is R.id.food when
        // the chain falls through.
        var id = R.id.animations
        val animations = ViewTextHelpers.findChildViewById(R.id.animations, view) as FeatureView?
        if (animations != null) {
            id = R.id.courtOccupation
            val courtOccupation = ViewTextHelpers.findChildViewById(R.id.courtOccupation, view) as FeatureView?
            if (courtOccupation != null) {
                id = R.id.food
                val food = ViewTextHelpers.findChildViewById(R.id.food, view) as FeatureView?
                if (food != null) {
                    id = R.id.myVouchers
                    val myVouchers = ViewTextHelpers.findChildViewById(R.id.myVouchers, view) as FeatureView?
                    if (myVouchers != null) {
                        id = R.id.practicalInfos
                        val practicalInfos = ViewTextHelpers.findChildViewById(R.id.practicalInfos, view) as FeatureView?
                        if (practicalInfos != null) {
                            id = R.id.tickets
                            val tickets = ViewTextHelpers.findChildViewById(R.id.tickets, view) as FeatureView?
                            if (tickets != null) {
                                // The root is cast to ConstraintLayout here, so a layout with
                                // another root type fails with a ClassCastException rather than
                                // the missing-view exception.
                                return FeaturesBlockBinding(
                                    view as ConstraintLayout,
                                    animations,
                                    courtOccupation,
                                    food,
                                    myVouchers,
                                    practicalInfos,
                                    tickets,
                                )
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the six lookups returned null; if several are missing, the
        // message names the first in lookup order.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder) {
        // The holder must carry the binding made by this cell's createViewHolder; any other
        // binding type fails this cast.
        val binding = (holder as BindingViewHolder).binding as FeaturesBlockBinding
        val data = data
        // Each tile gets the state field of the same name, so the order of these calls need not
        // match the lookup order.
        binding.tickets.setState(data.tickets)
        binding.animations.setState(data.animations)
        binding.food.setState(data.food)
        binding.myVouchers.setState(data.myVouchers)
        binding.practicalInfos.setState(data.practicalInfos)
        binding.courtOccupation.setState(data.courtOccupation)
    }
}
