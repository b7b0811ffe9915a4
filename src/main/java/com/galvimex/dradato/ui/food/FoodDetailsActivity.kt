/*
 * Shows food items one per page and starts at the item the launch intent asks for. The item list,
 * the picked ids and the select flag all come from extras that getLaunchIntent writes. The pager's
 * height follows the category of the first item. The tracker records the first page directly,
 * while a FoodPageChangeListener that shares the tracker and adapter handles later page changes.
 * extractFoodItem reads the picked item back from a result intent under EXTRA_FOOD_ITEM.
 */
package com.galvimex.dradato.ui.food

import android.app.Activity
import android.content.Intent
import android.content.Context
import android.os.Build
import android.os.Bundle
import base.BaseActivity
import clicks.FoodDetailsClickListener
import com.galvimex.dradato.R
import common.FoodTracker
import common.TrackingCategory
import databinding.ActivityFoodDetailsBinding
import foodorder.FoodPagerAdapter
import listeners.FoodPageChangeListener
import menu.FoodCategory
import menu.FoodItem
import org.koin.android.ext.android.get

class FoodDetailsActivity : BaseActivity() {

    companion object {
        const val INITIAL_VALUE = 0

        /** The extra of the result intent that carries the food item picked on this screen. */
        const val EXTRA_FOOD_ITEM = "extra_food_item"

        /** Opens the pages of [items] at [firstItemId], the items of [selectedIds] shown as picked. */
        fun getLaunchIntent(context: Context, items: ArrayList<FoodItem>, firstItemId: String, selectedIds: ArrayList<String>): Intent =
            Intent(context, FoodDetailsActivity::class.java)
                .putExtra("extra_items", items)
                .putExtra("extra_first_item_id", firstItemId)
                .putExtra("extra_selected_ids", selectedIds)

        /**
         * As above, in the extras screen's form: the items are shown, not picked (that screen counts its
         * extras itself and reads no result); [noTransition] is not read here.
         */
        fun getLaunchIntent(activity: Activity, items: ArrayList<FoodItem>, startingItemId: String, noTransition: Boolean): Intent =
            getLaunchIntent(activity, items, startingItemId, ArrayList()).putExtra("extra_select_items", false)

        /** The food item that a result [data] of this screen carries; null without one. */
        fun extractFoodItem(data: Intent?): FoodItem? = data?.getSerializableExtra(EXTRA_FOOD_ITEM) as FoodItem?
    }

    /**
     * Expects to be started through getLaunchIntent. If "extra_items" or "extra_selected_ids" is
     * missing, the casts below throw, and an empty item list fails when the first page is tracked.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val tracker: FoodTracker = get()
        val viewBinding = ActivityFoodDetailsBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)


        // Picking defaults to on; only the extras-screen form of getLaunchIntent turns it off.
        val selectItems = intent.getBooleanExtra(
            "extra_select_items",
            true
        )

        // From API 33 the typed overload is used, and older versions fall back to the untyped one.
        // In both cases the element type is cast without being checked.
        val selectedIds: java.util.ArrayList<String> = if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra(
                "extra_selected_ids",
                java.util.ArrayList::class.java
            ) as java.util.ArrayList<String>
        } else {
            intent.getSerializableExtra("extra_selected_ids") as java.util.ArrayList<String>
        }

        // The adapter is built empty and filled with the items further down.
        val adapter = FoodPagerAdapter(
            this,
            selectItems,
            selectedIds
        )

        val items: java.util.ArrayList<FoodItem> = if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra(
                "extra_items",
                java.util.ArrayList::class.java
            ) as java.util.ArrayList<FoodItem>
        } else {
            intent.getSerializableExtra("extra_items") as java.util.ArrayList<FoodItem>
        }

        val firstItemId = intent.getStringExtra("extra_first_item_id") ?: ""
        // If the ids are "a", "b", "c" and firstItemId is "b", the start is 1. An unknown or
        // missing id gives -1, which is reset to 0 below.
        var initialItemPosition = items.indexOfFirst {
            it.id == firstItemId
        }
        if (initialItemPosition == -1) {
            initialItemPosition = 0
        }

        val layoutParams = viewBinding.pager.layoutParams
        // Only the first item's category sets the height, whichever page is shown. An empty list
        // gets the small height, because firstOrNull is null there.
        if (items.firstOrNull()?.category == FoodCategory.MAIN) {
            layoutParams.height = resources.getDimensionPixelSize(R.dimen.food_main_pager_height)
        } else {
            layoutParams.height = resources.getDimensionPixelSize(R.dimen.food_small_pager_height)
        }
        viewBinding.pager.layoutParams = layoutParams
        // The items are loaded before the adapter is attached, so the pager already has them when
        // it sets the starting page.
        adapter.items.clear()
        adapter.items.addAll(items)
        adapter.notifyDataSetChanged()
        viewBinding.pager.adapter = adapter
        viewBinding.pager.pageMargin = resources.getDimensionPixelSize(R.dimen.spacing_big)
        // Set after the adapter is attached, so the position exists. The listener is added
        // afterwards, so this first selection does not reach it.
        viewBinding.pager.currentItem = initialItemPosition
        viewBinding.pager.addOnPageChangeListener(
            FoodPageChangeListener(
                this,
                2,
                tracker,
                adapter
            )
        )
        // Because the listener missed the first page, that page's screen view and navigation event
        // are tracked here by hand.
        tracker.trackScreen(
            items[initialItemPosition].trackingScreenName, 2, "Repas", "Details_Plat"
        )
        tracker.trackEvent(
            TrackingCategory.NAVIGATION,
            items[initialItemPosition].trackingEventName, 2, "Repas"
        )
        // The close button gets its own click listener, which is built around this activity.
        viewBinding.closeImageView.setOnClickListener(
            FoodDetailsClickListener(this, 19)
        )
    }
}
