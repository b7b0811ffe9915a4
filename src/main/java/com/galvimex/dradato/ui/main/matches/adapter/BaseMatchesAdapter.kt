/*
 * Holds a mixed list of rows and maps each row to a view type constant, so subclasses can pick a
 * layout per row. setMatches replaces the whole list and notifies the adapter. getItemCount and
 * getItemViewType together make an empty list show one TYPE_NO_DATA row. Match rows are split
 * first by single or double type and then by status code. getMatchTime turns a minute count into
 * an "XhMM" label. Here getLayoutResId returns 0 and onBind does nothing.
 */
package com.galvimex.dradato.ui.main.matches.adapter

import com.galvimex.dradato.models.matches.Match
import com.galvimex.dradato.ui.base.adapter.BaseBindingAdapter
import com.galvimex.dradato.ui.base.adapter.BindableViewHolder
import com.galvimex.dradato.ui.main.matches.enums.MatchStatusEnum
import com.galvimex.dradato.ui.main.matches.enums.MatchTypesEnum

abstract class BaseMatchesAdapter : BaseBindingAdapter() {

	val data = mutableListOf<Any>()

	fun setMatches(matchList: List<Any>) {
		data.clear()
		data.addAll(matchList)
		notifyDataSetChanged()
	}

	/**
	 * When data is empty, getItemCount still reports one row, so position 0 arrives here with
	 * nothing to index; a fresh Any placeholder is returned instead of throwing IndexOutOfBounds.
	 */
	fun getItem(position: Int): Any {
		return if (data.isEmpty()) {
			Any()
		} else {
			data[position]
		}
	}

	/**
	 * The empty check must come first because the placeholder from getItem matches none of the
	 * later branches and would otherwise fall through to TYPE_DATE.
	 */
	override fun getItemViewType(position: Int): Int {
		val item = getItem(position)
		return if (data.isEmpty()) {
			TYPE_NO_DATA
		} else if (item is Match) {
			if (MatchTypesEnum.isSingleType(item.type)) {
				when (item.status) {
					MatchStatusEnum.FINISHED.code -> {
						TYPE_MATCH_SINGLE_RESULTS
					}
					// Interrupted matches share the live layout.
					MatchStatusEnum.LIVE.code, MatchStatusEnum.INTERRUPTED.code -> {
						TYPE_MATCH_SINGLE_LIVE
					}
					MatchStatusEnum.TO_FINISH.code -> {
						TYPE_MATCH_SINGLE_TO_FINISH
					}
					MatchStatusEnum.UPCOMING.code -> {
						TYPE_MATCH_SINGLE_UPCOMING
					}
					MatchStatusEnum.CANCELED.code -> {
						TYPE_MATCH_SINGLE_CANCELED
					}
					MatchStatusEnum.TBD.code -> {
						// TBD maps to the same type whether the match is single or double.
						TYPE_MATCH_TBD
					}
					else -> {
						// Any status code outside the listed enum codes throws, which crashes the
						// list rather than showing the row.
						throw IllegalArgumentException("Unknown single macth status ${item.status}")
					}
				}
			} else {
				when (item.status) {
					MatchStatusEnum.FINISHED.code -> {
						TYPE_MATCH_DOUBLE_RESULTS
					}
					MatchStatusEnum.LIVE.code, MatchStatusEnum.INTERRUPTED.code -> {
						TYPE_MATCH_DOUBLE_LIVE
					}
					MatchStatusEnum.TO_FINISH.code -> {
						TYPE_MATCH_DOUBLE_TO_FINISH
					}
					MatchStatusEnum.UPCOMING.code -> {
						TYPE_MATCH_DOUBLE_UPCOMING
					}
					MatchStatusEnum.CANCELED.code -> {
						TYPE_MATCH_DOUBLE_CANCELED
					}
					MatchStatusEnum.TBD.code -> {
						TYPE_MATCH_TBD
					}
					else -> {
						throw IllegalArgumentException("Unknown double macth status ${item.status}")
					}
				}
			}
		} else if (item is MatchScheduleAdapter.NoTomorrowMatches) {
			TYPE_NO_TOMORROW_MATCHES
		} else if (item is MatchScheduleAdapter.MatchesByCourtSeparator) {
			TYPE_COURT_BY_MATCHES_SEPARATOR
		} else {
			// Every item that is not a Match or one of the two MatchScheduleAdapter marker types
			// ends up here.
			TYPE_DATE
		}
	}

	// An empty list still shows one "no data" row
	override fun getItemCount(): Int {
		return if (data.size == 0) 1 else data.size
	}

	override fun getLayoutResId(viewType: Int): Int {
		return 0
	}

	override fun onBind(holder: BindableViewHolder<*>, position: Int) {

	}


	companion object {

		const val TYPE_DATE = 0x1
		const val TYPE_MATCH_SINGLE_RESULTS = 0x2
		const val TYPE_MATCH_SINGLE_LIVE = 0x3
		const val TYPE_MATCH_SINGLE_UPCOMING = 0x4
		const val TYPE_MATCH_SINGLE_TO_FINISH = 0x5
		const val TYPE_MATCH_DOUBLE_RESULTS = 0x6
		const val TYPE_MATCH_DOUBLE_LIVE = 0x7
		const val TYPE_MATCH_DOUBLE_UPCOMING = 0x8
		const val TYPE_MATCH_DOUBLE_TO_FINISH = 0x9
		const val TYPE_NO_DATA = 0xa
		const val TYPE_NO_TOMORROW_MATCHES = 0xb
		const val TYPE_COURT_BY_MATCHES_SEPARATOR = 0xc
		const val TYPE_MATCH_SINGLE_CANCELED = 0xd
		const val TYPE_MATCH_DOUBLE_CANCELED = 0xe
		const val TYPE_MATCH_TBD = 0xf
		val TEAM_A = "A"
		val TEAM_B = "B"


		/**
		 * Example: 95 gives "1h35", 120 gives "2h00", 5 gives "0h05", and null gives an empty
		 * string.
		 */
		fun getMatchTime(minute: Int?): String {
			val matchTime: String
			if (minute != null) {
				val min = if (minute % 60 == 0) "00" else String.format("%02d", minute % 60)
				val h = minute / 60
				matchTime = "${h}h$min"
			} else {
				matchTime = ""
			}
			return matchTime
		}
	}
}
