/*
 * Shows news items as a horizontal, evenly spaced list that always ends with an "all news" row.
 * Assigning items rebuilds the whole row list and hands it to the adapter, and item clicks go to a
 * NewsItemClickListener bound to this view.
 */
package com.galvimex.dradato.ui.views.instadia

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvimex.androlandgarros.R

import news.NewsItem
import newslist.AllNewsRow
import newslist.NewsAdapter
import newslist.NewsItemRow

import decoration.SpacingItemDecoration

class NewsView constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * A property initializer does not call the custom setter, so the setter first runs on a later
     * assignment, after adapter is set up.
     */
    var items: List<NewsItem>? = null
        set(value) {
            field = value
            // Rows are mixed types: one NewsItemRow per item, in order, then one AllNewsRow. A
            // null or empty list still yields a single AllNewsRow, so the strip is never empty.
            val listItems = arrayListOf<Any>()
            field?.forEach {
                listItems.add(NewsItemRow(it))
            }
            listItems.add(AllNewsRow(context.getString(R.string.instadia_news_all_news)))
            adapter.setItems(listItems)
        }
    private val adapter = NewsAdapter()

    init {
        inflate(context, R.layout.view_list, this)
        val recycler = findViewById<RecyclerView>(R.id.recycler)
        recycler.addItemDecoration(SpacingItemDecoration(context.resources.getDimensionPixelOffset(R.dimen.m5)))
        recycler.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recycler.adapter = adapter

        adapter.setItemClickListener(NewsItemClickListener(this))
    }
}
