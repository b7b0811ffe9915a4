/*
 * Builds a horizontal row of equal-width round tabs, one per addRound call, each styled by how
 * many matches its round holds. Each tab is tagged with its index, so tapping a tab moves the
 * attached ViewPager to that page, and page changes in turn move the selected-round background to
 * the matching tab. The pager should be assigned after the tabs are added, because the initial
 * highlight only reaches tabs that already exist.
 */
package com.galvimex.dradato.ui.main.tables

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.viewpager.widget.ViewPager

import com.galvimex.dradato.R

class TableRoundTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : LinearLayout(context, attrs, defStyle), View.OnClickListener {

    init {
        orientation = LinearLayout.HORIZONTAL
    }

    /**
     * Add tab to round layout using the matches count in this round
     * @param matchesCount : the matches count of this round
     * @param roundNumber : the round number
     */
    fun addRound(matchesCount: Int, roundNumber: Int) {
        val tab: View
        // The match count picks the layout. A count of 64, 32 or 16 shows the round number with a
        // T suffix, so round 2 with 32 matches reads "2T". A count of 8, 4, 2 or 1 uses the
        // fourth-round, quarterfinal, semifinal or final string.
        when (matchesCount) {
            RoundEnum.ROUND_1.matchesCount -> {
                tab = LayoutInflater.from(context).inflate(R.layout.view_tab_table_round_1, null)
                tab.findViewById<TextView>(com.galvimex.androlandgarros.R.id.label).text = roundNumber.toString() + "T"
            }
            RoundEnum.ROUND_2.matchesCount -> {
                tab = LayoutInflater.from(context).inflate(R.layout.view_tab_table_round_2, null)
                tab.findViewById<TextView>(com.galvimex.androlandgarros.R.id.label).text = roundNumber.toString() + "T"
            }
            RoundEnum.ROUND_3.matchesCount -> {
                tab = LayoutInflater.from(context).inflate(R.layout.view_tab_table_round_3, null)
                tab.findViewById<TextView>(com.galvimex.androlandgarros.R.id.label).text = roundNumber.toString() + "T"
            }
            RoundEnum.ROUND_4.matchesCount -> {
                tab = LayoutInflater.from(context).inflate(R.layout.view_tab_table_round_4, null)
                tab.findViewById<TextView>(com.galvimex.androlandgarros.R.id.label).text = resources.getString(R.string.table_fourth_round_label)
            }
            RoundEnum.ROUND_5.matchesCount -> {
                tab = LayoutInflater.from(context).inflate(R.layout.view_tab_table_round_5, null)
                tab.findViewById<TextView>(com.galvimex.androlandgarros.R.id.label).text = resources.getString(R.string.table_quarterfinals_label)
            }
            RoundEnum.ROUND_6.matchesCount -> {
                tab = LayoutInflater.from(context).inflate(R.layout.view_tab_table_round_6, null)
                tab.findViewById<TextView>(com.galvimex.androlandgarros.R.id.label).text = resources.getString(R.string.table_semifinals_label)
            }
            RoundEnum.ROUND_7.matchesCount -> {
                tab = LayoutInflater.from(context).inflate(R.layout.view_tab_table_round_7, null)
                tab.findViewById<TextView>(com.galvimex.androlandgarros.R.id.label).text = resources.getString(R.string.table_final_label)
            }
            else -> {
                tab = LayoutInflater.from(context).inflate(R.layout.view_tab_table_round_1, null)
                tab.findViewById<TextView>(com.galvimex.androlandgarros.R.id.label).text = roundNumber.toString() + "T"
            }
        }

        // The tag is the child count before adding, so tags run 0, 1, 2 in insertion order, and
        // onClick uses the tag as the pager page index.
        tab.tag = childCount
        // Zero width with weight 1 splits the row's width evenly among all tabs.
        val params = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.weight = 1f
        addView(tab, params)
        tab.setOnClickListener(this)
    }

    /**
     * Remove all tabs
     */
    fun removeAllTabs() {
        removeAllViews()
    }

    var pager: ViewPager? = null
        set(value) {
            field = value
            pager?.apply {
                roundSelected(currentItem)
                addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        roundSelected(position)
                    }
                })
            }
        }

    /**
     * Gives the selected-round background only to the child at position and clears the roundView
     * background of every other child. A position outside the child range leaves every tab
     * cleared.
     */
    private fun roundSelected(position: Int) {
        (0 until childCount).forEach {
            val view = getChildAt(it).findViewById<View>(R.id.roundView)
            if (it == position) {
                view.background = ResourcesCompat.getDrawable(resources, R.drawable.bg_selected_round, null)
            } else {
                view.setBackgroundResource(0)
            }
        }

    }

    /**
     * Views without an Int tag are ignored; for tabs, setting the pager page also fires
     * onPageSelected, which repaints the highlight.
     */
    override fun onClick(view: View?) {
        (view?.tag as? Int)?.apply {
            pager?.currentItem = this
        }
    }

    /**
     * Expected match counts per round, halving from 64 down to the single final; addRound compares
     * its matchesCount against these values.
     */
    enum class RoundEnum(val matchesCount: Int) {
        ROUND_1(64),
        ROUND_2(32),
        ROUND_3(16),
        ROUND_4(8),
        ROUND_5(4),
        ROUND_6(2),
        ROUND_7(1)
    }

}
