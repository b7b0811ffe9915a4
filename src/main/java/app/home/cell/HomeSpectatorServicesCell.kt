/*
 * Home cell that shows two feature states taken from SpectatorServices. Unlike the other cells, it
 * inflates through DataBindingUtil instead of looking up children by hand. Binding passes inStadia
 * to the left feature and tickets to the right one.
 */
package app.home.cell

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterItem
import app.adapter.BindingViewHolder
import app.ui.binding.FeatureBinding
import com.galvimex.androlandgarros.R
import decoration.CellDecoration
import home.SpectatorServices

data class HomeSpectatorServicesCell(
    val data: SpectatorServices,
    val decoration: CellDecoration?
) : AdapterItem() {

    override fun getItemData() = data

    override fun getHeaderModel() = decoration

    override fun getLabel() = "HomeSpectatorServicesCell"

    override fun getViewType() = R.layout.spectator_services_list_item

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup?): androidx.viewbinding.ViewBinding {
        // DataBindingUtil creates the generated binding for the layout. The type argument must
        // match that layout's binding class.
        return DataBindingUtil.inflate<FeatureBinding>(
            inflater,
            R.layout.spectator_services_list_item,
            parent,
            false
        )
    }

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder) {
        // The cast relies on the holder having been built by createViewHolder above.
        val binding = (viewHolder as BindingViewHolder).binding as FeatureBinding

        binding.featureLeft.setState(data.inStadia)
        binding.featureRight.setState(data.tickets)
    }

}
