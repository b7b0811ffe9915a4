/*
 * Shows a titled, horizontally scrolling list of food items whose adapter and item list are
 * supplied by a subclass. The layout is inflated and the title read from XML attributes during
 * construction, the RecyclerView gets its layout manager and adapter once inflation finishes, and
 * scrollTopItem smoothly scrolls to a given item's position.
 */
package com.galvimex.dradato.ui.views.food

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvimex.dradato.R
import com.galvimex.dradato.models.prismic.food.FoodItem
import com.galvimex.dradato.ui.base.adapter.BaseBindingArrayAdapter
import kotlinx.android.synthetic.main.view_food_items.view.*

abstract class BaseFoodItemsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        View.inflate(context, R.layout.view_food_items, this)
        // Attributes are parsed only after inflation, because parseAttrs writes to itemsTitle from
        // the inflated layout.
        attrs?.let {
            parseAttrs(context, attrs)
        }
    }

    protected abstract val adapter: BaseBindingArrayAdapter<*>

    abstract var items: List<FoodItem>

    override fun onFinishInflate() {
        super.onFinishInflate()
        recycler.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recycler.adapter = adapter
    }

    // Finds the position with equals(); an absent item gives -1 and nothing scrolls, while an item
    // at index 2 of 3 scrolls to position 2.
    fun scrollTopItem(item: FoodItem) {
        val position = items.indexOf(item)
        if (position >= 0 && position < items.size) {
            recycler.smoothScrollToPosition(position)
        }
    }

    private fun parseAttrs(context: Context, attrs: AttributeSet) {
        // recycle() sits in finally so the TypedArray is released even if reading the title
        // throws; an unset title yields null and leaves the text empty.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.FoodItemsView)
        try {
            // first attribute of FoodItemsView is the title
            val title = ta.getString(0)
            itemsTitle.text = title
        } finally {
            ta.recycle()
        }
    }
}
