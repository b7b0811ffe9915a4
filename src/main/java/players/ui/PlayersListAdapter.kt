/*
 * Binds a list that mixes player rows and country rows, choosing the row kind from each item's
 * viewType (0 for a player, 1 for a country). getItemViewType and getLayoutId map that number to a
 * layout, and bindItemData casts the holder's binding to the matching binding class. The remote
 * config and favorite handler come lazily from the global Koin container on first use, under a
 * synchronized lock. The config decides whether the favorite icon is shown.
 */
package players.ui

import analytics.FavoritePlayerHandler
import analytics.RemoteConfigRepository
import android.view.View
import app.events.ImageLoader
import app.ui.binding.ItemBinding
import app.ui.binding.ItemBindingBase
import app.ui.list.ListItemViewHolder
import app.ui.list.ListRecyclerAdapter
import app.vouchers.ClickActionListener
import com.galvimex.androlandgarros.R
import org.koin.core.context.GlobalContext

class PlayersListAdapter : ListRecyclerAdapter<Any>() {

    private val settings: RemoteConfigRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        GlobalContext.get().get<RemoteConfigRepository>()
    }
    val favoriteLabels: FavoritePlayerHandler by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        GlobalContext.get().get<FavoritePlayerHandler>()
    }

    /**
     * Every item must be a BasePlayerItem, or the cast throws ClassCastException.
     */
    override fun getItemViewType(position: Int): Int = (items[position] as BasePlayerItem).viewType

    /**
     * Any view type other than 0 or 1 throws, so items must carry only those two values.
     */
    override fun getLayoutId(viewType: Int): Int = when (viewType) {
        0 -> R.layout.players_list_player_list_item
        1 -> R.layout.players_list_country_list_item
        else -> throw IllegalArgumentException("Unknown type $viewType")
    }

    override fun bindItemData(holder: ListItemViewHolder, position: Int) {
        val viewBinding = holder.params
        val item = items[position] as BasePlayerItem
        when (item.viewType) {
            0 -> {
                val binding = viewBinding as ItemBindingBase
                val favoriteSign = binding.favoriteIcon
                with((item as PlayerItem).player) {
                    // The rank is appended only when hasSinglesOrDoubles() is true and rank is not
                    // 100001. Lastname X, firstname Y and rank 12 give "X, Y  (12)", with two
                    // spaces because both the template and the format add one. Without a rank the
                    // text is "X, Y " with a trailing space.
                    binding.nameText.text = "$lastName, $firstName ${if (hasSinglesOrDoubles() && rank != 100001) String.format(" (%d)", rank) else ""}"
                    ImageLoader.load(binding.flagImage, countryCode, null)
                    ImageLoader.loadPlayerImage(binding.image, imageUrl, sex)
                    // Taps on the icon toggle the favourite (ClickActionListener kind 7).
                    favoriteSign.setOnClickListener {
                        // Inside with, this is the player, so the listener gets the adapter, the
                        // binding and the bound player.
                        ClickActionListener(this@PlayersListAdapter, 7, binding, this).onClick(it)
                    }
                    // When the "favorites" content is not available, the icon is hidden with GONE
                    // and takes no space.
                    if (settings.config.isContentAvailable("favorites")) {
                        favoriteSign.isSelected = isFavorite
                        favoriteSign.visibility = View.VISIBLE
                        // The label describes the action a tap will take: remove if the player is
                        // already a favorite, add otherwise.
                        val ariaLabel = favoriteLabels.let {
                            binding.root.context.getString(
                                if (isFavorite) R.string.playersAriaLabel_favorite_remove
                                else R.string.playersAriaLabel_favorite_add
                            )
                        }
                        favoriteSign.contentDescription = ariaLabel
                    } else {
                        favoriteSign.visibility = View.GONE
                    }
                }
            }
            1 -> {
                // A country row shows only its title and image. No click handling is set here.
                val country = (item as CountryFilterItem).country
                val binding = viewBinding as ItemBinding
                with(country) {
                    binding.nameText.text = title
                    ImageLoader.load(binding.image, imageUrl, null)
                }
            }
        }
    }
}
