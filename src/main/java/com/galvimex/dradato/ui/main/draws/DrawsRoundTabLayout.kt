/*
 * A horizontal LinearLayout that rebuilds one tab per round each time setRounds is called. Each
 * round's item count picks its tab layout and label. Every tab gets an equal share of the width,
 * and a tap passes the tab's index to itemClickListener, which has to be set beforehand.
 */
package com.galvimex.dradato.ui.main.draws

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.galvimex.androlandgarros.R
import rounds.Placeholder

class DrawsRoundTabLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    companion object {
        @JvmField
        val INITIAL_ROUND = 0
    }

    lateinit var itemClickListener: (Int) -> Unit

    init {
        orientation = HORIZONTAL
    }

    fun setRounds(rounds: List<Placeholder>) {
        // Old tabs are cleared first, so child indexes restart at 0 and match the rounds' indexes.
        removeAllViews()
        rounds.forEachIndexed { index, placeholder ->
            val tabView: View
            val shortTitle: String
            // Counts of 64, 32 and 16 get numbered labels and counts from 8 down to 1 get named
            // labels. For example, 32 items at index 1 give "2T", and 4 items give the
            // quarterfinals layout and label. Any other count falls back to the first layout with
            // a numbered label.
            when (placeholder.items().size) {
                64 -> {
                    tabView = LayoutInflater.from(context).inflate(R.layout.draws_round_tab_1_view, null)
                    shortTitle = "${index + 1}T"
                }
                32 -> {
                    tabView = LayoutInflater.from(context).inflate(R.layout.draws_round_tab_2_view, null)
                    shortTitle = "${index + 1}T"
                }
                16 -> {
                    tabView = LayoutInflater.from(context).inflate(R.layout.draws_round_tab_3_view, null)
                    shortTitle = "${index + 1}T"
                }
                8 -> {
                    tabView = LayoutInflater.from(context).inflate(R.layout.draws_round_tab_4_view, null)
                    shortTitle = resources.getString(R.string.table_fourth_round_label)
                }
                4 -> {
                    tabView = LayoutInflater.from(context).inflate(R.layout.draws_round_tab_5_view, null)
                    shortTitle = resources.getString(R.string.table_quarterfinals_label)
                }
                2 -> {
                    tabView = LayoutInflater.from(context).inflate(R.layout.draws_round_tab_6_view, null)
                    shortTitle = resources.getString(R.string.table_semifinals_label)
                }
                1 -> {
                    tabView = LayoutInflater.from(context).inflate(R.layout.draws_round_tab_7_view, null)
                    shortTitle = resources.getString(R.string.table_final_label)
                }
                else -> {
                    tabView = LayoutInflater.from(context).inflate(R.layout.draws_round_tab_1_view, null)
                    shortTitle = "${index + 1}T"
                }
            }
            tabView.findViewById<TextView>(R.id.label).text = shortTitle
            // childCount is captured before addView, so it equals this round's index, and the
            // click lambda reports that fixed value.
            val position = childCount
            // A width of 0 with weight 1 splits the row equally among all tabs.
            addView(tabView, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            tabView.setOnClickListener { itemClickListener(position) }
        }
    }
}
