/*
 * Groups player and country items into sections for a sticky-header list and builds a letter index
 * for fast scrolling. setItems must run first, because it rebuilds sectionsList for the chosen
 * filter type, and every count, view-type and bind callback reads from that list. Whether sections
 * get headers depends only on the current filter type, while the header layout is picked from the
 * type stored in each Section. getSections walks the same sections to record where each index
 * letter starts, filling sectionPositions, which getPositionForSection then reads.
 */
package com.galvimex.dradato.ui.main.players

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SectionIndexer
import android.widget.TextView

import com.galvimex.dradato.R
import com.galvimex.dradato.api.RgApi
import com.galvimex.dradato.models.players.Country
import com.galvimex.dradato.models.players.PlayerImpl
import com.galvimex.dradato.utils.CountryUtils
import com.galvimex.dradato.utils.FavoriteUtils
import com.galvimex.dradato.utils.ImageUtils

import org.zakariya.stickyheaders.SectioningAdapter
import org.zakariya.stickyheaders.SectioningAdapter.GhostHeaderViewHolder
import org.zakariya.stickyheaders.SectioningAdapter.HeaderViewHolder

import java.util.Locale

class PlayersStickyHeadersAdapter : SectioningAdapter(), SectionIndexer {

	/**
	 * Raw input from the last setItems call, read only by the fallback branch of getSections.
	 */
	private var playersList: List<PlayersAdapterItem> = ArrayList()
	private val sectionsList = mutableListOf<Section>()
	private var currentFilterType = FILTER_TYPE_DEFAULT
	private var currentPlayerType = ""
	/**
	 * Flat adapter positions, one per index letter, rebuilt on every getSections call.
	 */
	private val sectionPositions = mutableListOf<Int>()

	/**
	 * A new section opens whenever the key changes between consecutive players, so items should
	 * arrive sorted by that key, or the same letter shows up as several sections. Outside the two
	 * search modes, non-PlayerItem entries are dropped. countyCode is read only by
	 * FILTER_TYPE_SEARCH_BY_COUNTY.
	 */
	fun setItems(items: List<PlayersAdapterItem>, filterType: Int, playerType: String, countyCode: String = "") {
		playersList = items
		sectionsList.clear()
		currentFilterType = filterType
		currentPlayerType = playerType
		var currentSection: Section? = null
		var alpha = ""
		when (filterType) {
			FILTER_TYPE_NAME -> {
				items.forEach { item ->
					(item as? PlayerItem)?.player?.let {
						// For example, the last names Adams, Allen and Brown give section "A" with
						// two players and section "B" with one.
						if (it.lastName[0].toString().uppercase(Locale.getDefault()) != alpha) {
							// A section is stored only when the next one opens, so the last open
							// section is flushed after the loop.
							currentSection?.let { section -> sectionsList.add(section) }
							currentSection = Section(FILTER_TYPE_NAME).apply {
								// Updates both the local key for later comparisons and the
								// section's header title.
								alpha = it.lastName[0].toString().uppercase(Locale.getDefault())
								this.alpha = alpha
							}
						}
						currentSection?.items?.add(PlayerItem(it))
					}
				}
				// Flushes the final section. On empty input currentSection stays null and no
				// section is added.
				currentSection?.let { section -> sectionsList.add(section) }
			}
			FILTER_TYPE_COUNTRY -> {
				items.forEach { item ->
					(item as? PlayerItem)?.player?.let {
						// Country sections are keyed by the full country name, not by a first
						// letter.
						if (it.countryName != alpha) {
							currentSection?.let { section -> sectionsList.add(section) }
							currentSection = Section(FILTER_TYPE_COUNTRY).apply {
								alpha = it.countryName
								this.alpha = alpha
								// The header flag comes from the first player of each country
								// section.
								this.flag = it.flag
							}
						}
						currentSection?.items?.add(PlayerItem(it))
					}
				}
				currentSection?.let { section -> sectionsList.add(section) }
			}
			FILTER_TYPE_SEARCH -> {
				val section = Section(FILTER_TYPE_SEARCH)
				// Countries are placed before players in one section, whatever their order in the
				// input.
				val counties = items.filterIsInstance<CountyItem>()
				val players = items.filterIsInstance<PlayerItem>()
				section.items.addAll(counties)
				section.items.addAll(players)
				sectionsList.add(section)
			}
			FILTER_TYPE_SEARCH_BY_COUNTY -> {
				val section = Section(FILTER_TYPE_SEARCH_BY_COUNTY)
				// Keeps the original item objects, whereas the other branches wrap each player in
				// a new PlayerItem.
				section.items.addAll(items.filter { it is PlayerItem && it.player.countryCode == countyCode })
				sectionsList.add(section)
			}
			else -> {
				// A single section that gets no header, because doesSectionHaveHeader excludes
				// FILTER_TYPE_DEFAULT.
				val section = Section(FILTER_TYPE_DEFAULT)
				items.forEach { item ->
					(item as? PlayerItem)?.player?.let {
						section.items.add(PlayerItem(it))
					}
				}
				sectionsList.add(section)
			}
		}
		notifyAllSectionsDataSetChanged()
	}

	override fun getNumberOfSections(): Int {
		return sectionsList.size
	}

	override fun getNumberOfItemsInSection(sectionIndex: Int): Int {
		return sectionsList[sectionIndex].items.size
	}

	override fun doesSectionHaveHeader(sectionIndex: Int): Boolean {
		// NAME, COUNTRY and both search types get headers. The search types fall through to the
		// ranking header layout in onCreateHeaderViewHolder.
		return currentFilterType != FILTER_TYPE_RANKING && currentFilterType != FILTER_TYPE_DEFAULT
	}

	override fun getSectionHeaderUserType(sectionIndex: Int): Int {
		// The section type doubles as the header view type, so it must match the cases in
		// onCreateHeaderViewHolder.
		return sectionsList[sectionIndex].type
	}

	override fun getSectionItemUserType(sectionIndex: Int, itemIndex: Int): Int {
		// Any item that is not a PlayerItem is shown as a country row.
		return when (sectionsList[sectionIndex].items[itemIndex]) {
			is PlayerItem -> PLAYER_ITEM
			else -> COUNTY_ITEM
		}
	}

	/**
	 * Receives a PlayerItem or CountyItem wrapping the tapped player or country.
	 */
	var itemClickListener: ((Context, PlayersAdapterItem) -> Unit)? = null

	override fun onCreateItemViewHolder(parent: ViewGroup?, itemUserType: Int): SectioningAdapter.ItemViewHolder {
		val inflater = LayoutInflater.from(parent?.context)
		return when (itemUserType) {
			PLAYER_ITEM -> ItemViewHolder(inflater.inflate(R.layout.item_player, parent, false))
			COUNTY_ITEM -> CountryItemViewHolder(inflater.inflate(R.layout.item_country, parent, false))
			else -> ItemViewHolder(inflater.inflate(R.layout.item_player, parent, false))
		}
	}

	override fun onCreateGhostHeaderViewHolder(parent: ViewGroup?): GhostHeaderViewHolder {
		val view = View(parent?.context)
		view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT)
		return GhostHeaderViewHolder(view)
	}

	override fun onCreateHeaderViewHolder(parent: ViewGroup?, headerUserType: Int): HeaderViewHolder {
		val inflater = LayoutInflater.from(parent?.context)
		return when (headerUserType) {
			FILTER_TYPE_NAME -> HeaderViewHolderName(
					inflater.inflate(R.layout.item_sticky_header, parent, false))
			FILTER_TYPE_COUNTRY -> HeaderViewHolderCountry(
					inflater.inflate(R.layout.item_sticky_header_country, parent, false))
			else -> HeaderViewHolderRanking(
					inflater.inflate(R.layout.item_sticky_header_ranking, parent, false))
		}
	}

	override fun onBindItemViewHolder(viewHolder: SectioningAdapter.ItemViewHolder?, sectionIndex: Int, itemIndex: Int, itemUserType: Int) {
		val section = sectionsList[sectionIndex]
		// Dispatches on the item's own type value, not on itemUserType. A value other than 0 or 1
		// leaves the holder unbound.
		when (section.items[itemIndex].type) {
			0 -> {
				val holder = (viewHolder as ItemViewHolder)
				val player = (section.items[itemIndex] as PlayerItem).player
				holder.apply {
					name.text =
							"${player.lastName}, ${player.firstName} ${player.ranking_2}"
					ImageUtils.loadFitCenter(flag, player.flag)
					ImageUtils.loadPlayerIcon(image, player.image, player.sex)
					// The tags carry the player so the holder's onClick can recover it without the
					// section index.
					itemView.tag = player
					// The favorite toggle is shown only when the configuration makes the favorites
					// page available.
					if (RgApi.config.isPageAvailable(R.id.id_menu_favorites)) {
						favorite.isSelected = player.isFavorite
						favorite.tag = player
						favorite.visibility = View.VISIBLE
					} else {
						favorite.visibility = View.GONE
					}
				}
			}
			1 -> {
				val country = (section.items[itemIndex] as? CountyItem)?.country
				val holder = (viewHolder as CountryItemViewHolder)
				holder.apply {
					itemView.tag = country
					name.text = country?.countryName
					ImageUtils.loadFitCenter(image, CountryUtils.getCountryFlag(country?.countryCode))
				}
			}
		}
	}

	override fun onBindHeaderViewHolder(viewHolder: HeaderViewHolder?, sectionIndex: Int, headerUserType: Int) {
		val section = sectionsList[sectionIndex]
		// The ranking header has no data to bind, so the else branch leaves it as inflated.
		when (headerUserType) {
			FILTER_TYPE_NAME -> {
				(viewHolder as HeaderViewHolderName).apply {
					title.text = section.alpha
				}
			}
			FILTER_TYPE_COUNTRY -> {
				(viewHolder as HeaderViewHolderCountry).apply {
					title.text = section.alpha
					ImageUtils.loadFitCenter(flag, section.flag)
				}
			}
			else -> {
				(viewHolder as HeaderViewHolderRanking).apply {
				}
			}
		}
	}

	/**
	 * FILTER_TYPE_RANKING yields an empty index. NAME and COUNTRY map letters to positions in the
	 * sectioned list, and other types map them to positions in playersList.
	 */
	override fun getSections(): Array<String> {
		val list = mutableListOf<String>()
		sectionPositions.clear()
		when (currentFilterType) {
			FILTER_TYPE_RANKING -> {
			}
			FILTER_TYPE_NAME -> {
				// Each header string in the flat list adds one to offset, and the position stored
				// is index plus offset. Tracing sections A [Adams, Allen] and B [Brown], the flat
				// list is "A", Adams, Allen, "B", Brown. At index 0, offset becomes 1 and "A" is
				// stored at 1. At index 3, offset becomes 2 and "B" is stored at 5.
				var offset = 0
				getItemsList().forEachIndexed { index: Int, any: Any ->
					if (any is String) {
						offset += 1
					}
					// A header string is used as the index letter as it is, and players reduce to
					// the uppercased first letter of their last name.
					val alpha = when (any) {
						is String -> any
						else -> (any as PlayerItem).player.lastName[0].toString().uppercase(Locale.getDefault())
					}
					if (!list.contains(alpha)) {
						list.add(alpha)
						sectionPositions.add(index + offset)
					}
				}
			}
			FILTER_TYPE_COUNTRY -> {
				var offset = 0
				getItemsList().forEachIndexed { index: Int, any: Any ->
					if (any is String) {
						offset += 1
					}
					// Countries collapse to their first letter, so "Spain" and "Sweden" share the
					// entry "S", which keeps only the first position found.
					val alpha = when (any) {
						is String -> any.take(1).uppercase(Locale.getDefault())
						else -> (any as PlayerItem).player.countryName.take(1).uppercase(Locale.getDefault())
					}
					if (!list.contains(alpha)) {
						list.add(alpha)
						sectionPositions.add(index + offset)
					}
				}
			}
			else -> {
				// Positions here are plain indexes into playersList with no header offset.
				// Non-player items and repeated letters are skipped.
				playersList.forEachIndexed { index, playersAdapterItem ->
					val alpha = (playersAdapterItem as? PlayerItem)?.player?.lastName?.get(0)?.toString()?.uppercase(Locale.getDefault())
					if (alpha.isNullOrEmpty() || list.contains(alpha)) {
						return@forEachIndexed
					} else {
						list.add(alpha)
						sectionPositions.add(index)
					}
				}
			}
		}
		return list.toTypedArray()
	}

	/**
	 * Flattens the sections into each section's alpha string followed by its items, the shape that
	 * getSections walks.
	 */
	fun getItemsList(): List<Any> {
		val list = mutableListOf<Any>()
		sectionsList.forEach { section ->
			list.add(section.alpha)
			section.items.forEach {
				list.add(it)
			}
		}
		return list
	}

	override fun getPositionForSection(sectionIndex: Int): Int {
		// Reads the positions recorded by the most recent getSections call.
		return sectionPositions[sectionIndex]
	}

	override fun getSectionForPosition(position: Int): Int {
		return 0
	}

	override fun doesSectionHaveFooter(sectionIndex: Int): Boolean {
		return false
	}

	inner class HeaderViewHolderName(itemView: View) : HeaderViewHolder(itemView) {
		var title: TextView = itemView.findViewById(R.id.title)
	}

	inner class HeaderViewHolderCountry(itemView: View) : HeaderViewHolder(itemView) {
		var title: TextView = itemView.findViewById(R.id.title)
		var flag: ImageView = itemView.findViewById(R.id.flag)
	}

	inner class HeaderViewHolderRanking(itemView: View) : HeaderViewHolder(itemView)

	inner class ItemViewHolder(itemView: View) : SectioningAdapter.ItemViewHolder(itemView),
			View.OnClickListener {

		var name: TextView = itemView.findViewById(R.id.name)
		var image: ImageView = itemView.findViewById(R.id.image)
		var flag: ImageView = itemView.findViewById(R.id.flag)
		var favorite: ImageView = itemView.findViewById(R.id.favorite)

		/**
		 * Both click targets carry the PlayerImpl placed in their tag by onBindItemViewHolder. A
		 * favorite tap goes to FavoriteUtils, and a row tap is rewrapped in a new PlayerItem for
		 * itemClickListener.
		 */
		override fun onClick(v: View) {
			when (v.id) {
				R.id.favorite -> {
					val player = v.tag as PlayerImpl
					FavoriteUtils.handleFavoritePlayer(v, player)
				}
				else -> {
					val player = v.tag as PlayerImpl
					itemClickListener?.invoke(v.context, PlayerItem(player))
				}
			}
		}

		/**
		 * One listener serves both the row and the favorite icon, which is why onClick branches on
		 * the view id.
		 */
		init {
			itemView.setOnClickListener(this)
			favorite.setOnClickListener(this)
		}
	}

	inner class CountryItemViewHolder(itemView: View) : SectioningAdapter.ItemViewHolder(itemView),
			View.OnClickListener {

		var name: TextView = itemView.findViewById(R.id.name)
		var image: ImageView = itemView.findViewById(R.id.image)

		init {
			itemView.setOnClickListener(this)
		}

		/**
		 * A tag that is not a Country, such as null when binding had no country, is ignored.
		 */
		override fun onClick(v: View) {
			(v.tag as? Country)?.let { item ->
				itemClickListener?.invoke(v.context, CountyItem(item))
			}
		}
	}

	/**
	 * type selects the header layout, alpha holds the grouping key and header title, and flag is
	 * set only for country sections.
	 */
	class Section(var type: Int = 0) {
		var alpha = ""
		var flag = ""
		var items = mutableListOf<PlayersAdapterItem>()
	}

	companion object {

		/**
		 * These filter values also serve as header view types through Section.type.
		 */
		const val FILTER_TYPE_RANKING = 0
		const val FILTER_TYPE_NAME = 1
		const val FILTER_TYPE_COUNTRY = 2
		const val FILTER_TYPE_DEFAULT = 3
		const val FILTER_TYPE_SEARCH = 4
		const val FILTER_TYPE_SEARCH_BY_COUNTY = 5

		/**
		 * Item view types, kept distinct from the filter and header values above.
		 */
		const val PLAYER_ITEM = 10
		const val COUNTY_ITEM = 11
	}
}
