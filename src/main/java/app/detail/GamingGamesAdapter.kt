/*
 * Binds the gaming zone's mini-game rows: each item is cast to GamingSection.MiniGame and drawn
 * according to its status. An enabled game shows its enabled image and text and gets a click
 * handler. A disabled game shows its disabled image and text, shows the divider and has no
 * handler.
 */
package app.detail

import android.view.View
import app.gaming.model.DetailVisibility
import app.gaming.model.GamingSection
import app.ui.list.ListItemViewHolder
import app.ui.list.ListRecyclerAdapter
import com.bumptech.glide.Glide
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.databinding.ItemGamingGameBinding

class GamingGamesAdapter : ListRecyclerAdapter<Any>() {

    // Called with the clicked row and its MiniGame.
    var dataSource: ((Any?, Any?) -> Any?)? = null

    override fun getLayoutId(viewType: Int): Int = R.layout.item_gaming_game

    override fun bindItemData(holder: ListItemViewHolder, position: Int) {
        val binding = holder.params as ItemGamingGameBinding
        val image = binding.icon
        val divider = binding.divider
        val name = binding.label
        val data = items[position] as GamingSection.MiniGame

        when (data.getStatus()) {
            DetailVisibility.ENABLED -> {
                divider.visibility = View.GONE
                Glide.with(holder.itemView.context).load(data.enabledImage?.url).into(image)
                name.text = data.enabledText
                name.isEnabled = true
                // Passes the tapped view and its game to dataSource, and does nothing if no
                // dataSource is set.
                binding.container.setOnClickListener { dataSource?.invoke(it, data) }
            }

            DetailVisibility.DISABLED -> {
                divider.visibility = View.VISIBLE
                Glide.with(holder.itemView.context).load(data.disabledImage?.url).into(image)
                name.text = data.disabledText
                name.isEnabled = false
                // Rows are recycled, so the listener left by an earlier enabled game must be
                // cleared here.
                binding.container.setOnClickListener(null)
            }

            else -> return
        }
    }
}
