package com.galvimex.dradato.ui.main.schedule

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvimex.androlandgarros.R
import model.Match
import model.Team

/**
 * The older order of play list: court names (String), their matches, a [Separator] after each
 * court, or one placeholder row when there is nothing to list. [matchIds] holds the ids of the
 * matches the active filter found, which the navigation steps through.
 */
class ScheduleMatchesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class FutureDayPlaceholder
    class EmptyMatches
    class NoFavorites
    class Separator

    var items: List<Any?> = emptyList()
        private set
    var matchIds: List<String>? = null
        private set
    private var onItemClick: ((Context, View, Int) -> Unit)? = null

    fun setOnItemClickListener(listener: (Context, View, Int) -> Unit) {
        onItemClick = listener
    }

    fun updateMatchIds(ids: List<String>?) {
        matchIds = ids
    }

    fun updateItems(newItems: List<Any?>) {
        items = newItems
        notifyDataSetChanged()
    }

    fun getItem(position: Int): Any? = items[position]

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = when (items[position]) {
        is String -> R.layout.schedule_court_item
        is Match -> android.R.layout.simple_list_item_2
        is Separator -> R.layout.item_match_schedule_separator
        is NoFavorites -> R.layout.schedule_no_favorites_item
        is FutureDayPlaceholder -> R.layout.schedule_no_tomorrow_matches_item
        else -> R.layout.schedule_empty_data_item
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        val holder = object : RecyclerView.ViewHolder(view) {}
        view.setOnClickListener {
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) onItemClick?.invoke(view.context, view, position)
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is String -> (holder.itemView as TextView).text = item
            is Match -> {
                holder.itemView.findViewById<TextView>(android.R.id.text1).text = names(item.team1)
                holder.itemView.findViewById<TextView>(android.R.id.text2).text = names(item.team2)
            }
        }
    }

    private fun names(team: Team?) = listOfNotNull(team?.player1, team?.player2)
        .joinToString(" / ") { "${it.firstName.orEmpty()} ${it.lastName.orEmpty()}".trim() }
}
