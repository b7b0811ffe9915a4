package app.detail

import android.view.View
import app.gaming.model.GamingSection
import app.listener.MiniGameClickListener
import app.ui.list.ListItemViewHolder
import app.ui.list.ListRecyclerAdapter
import com.bumptech.glide.Glide
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.databinding.ItemGamingGameBinding

class GamingGamesAdapter : ListRecyclerAdapter() {

    var dataSource: MiniGameClickListener? = null

    override fun getLayoutId(viewType: Int): Int = R.layout.item_gaming_game

    override fun bindItemData(holder: ListItemViewHolder, position: Int) {
        val binding = holder.params as ItemGamingGameBinding
        val image = binding.icon
        val divider = binding.miniGameDisabledMask
        val name = binding.label
        // Every item must be a MiniGame, or the cast throws ClassCastException.
        val data = items[position] as GamingSection.MiniGame

        // Only ENABLED and DISABLED rows are bound. Any other status returns without touching the
        // row's views.
        when (data.getStatus()) {
            GamingSection.MiniGame.Status.ENABLED -> {
                divider.visibility = View.GONE
                Glide.with(holder.itemView.context).load(data.getEnabledImage()?.getUrl()).into(image)
                name.text = data.getEnabledText()
                name.isEnabled = true
                // dataSource is read at click time, so it can be set after binding. While it is
                // null, clicks do nothing.
                binding.container.setOnClickListener { dataSource?.onMiniGameClicked(data) }
            }

            GamingSection.MiniGame.Status.DISABLED -> {
                divider.visibility = View.VISIBLE
                Glide.with(holder.itemView.context).load(data.getDisabledImage()?.getUrl()).into(image)
                name.text = data.getDisabledText()
                name.isEnabled = false
            }

            else -> return
        }
    }
}
