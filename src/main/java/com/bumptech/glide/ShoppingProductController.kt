/*
 * Shows one shopping product in a widget view: its price, whether add-to-cart is enabled, and a
 * horizontal image carousel with one dot per page. The choice of variant comes from the option
 * selections in optionFilters. refresh finds the first variant that matches them, updates the
 * price and the button, then calls bindCarousel. bindCarousel and updatePageIndicator rebuild the
 * images and dots. rootView must be set before these calls, or every lookup gives null and nothing
 * is updated.
 */
package com.bumptech.glide

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ui.ImageAdapter
import com.telverio.androidsdk.internal.data.model.ShoppingData
import com.telverio.androidsdk.internal.data.model.ShoppingProductData
import com.telverio.androidsdk.internal.data.model.ShoppingVariantData
import com.telverio.androidsdk.internal.ui.feed.interaction.shopping.component.ActionShoppingButton
import com.galvimex.androlandgarros.R
import app.home.cell.RecyclerScrollListener

// Binds a shopping product's price, availability and image carousel to its widget view.
class ShoppingProductController(
    val context: Context,
    val product: ShoppingProductData,
    var shoppingData: ShoppingData?,
    val width: Int
) {
    var rootView: View? = null
    var carousel: RecyclerView? = null
    var layoutManager: LinearLayoutManager? = null
    var pageIndicator: LinearLayout? = null
    /**
     * Maps an option index to an index among the distinct values of that option. When the map is
     * empty, every variant with non-null selectedOptions matches.
     */
    var optionFilters = mutableMapOf<Int, Int>()
    var optionCache = mutableMapOf<Int, View>()
    /**
     * Built once at construction from product.variants with null entries removed, so later changes
     * to product.variants are not seen.
     */
    var variants: List<ShoppingVariantData> = product.variants?.filterNotNull() ?: emptyList()
    // The product sheet's result callback (e), add-to-cart handler (f), sheet dialog (g) and the
    // dim overlay behind it (h).
    var e: Any? = null
    var f: Any? = null
    var g: Any? = null
    var h: Any? = null

    fun bindCarousel() {
        // Scales against a 375-wide baseline, so a width of 750 gives 2.0.
        val scale = (width / 375.0).toFloat()
        val filtered = filterVariantsByOptions(variants, optionFilters)
        // Falls back to the first variant when nothing matches, so the carousel still shows images
        // even though refresh then disables the button.
        val choosedVariant = filtered.firstOrNull() ?: variants.firstOrNull()
        val content1 = choosedVariant?.widgetImages?.map { it.url } ?: emptyList()
        val content2 = product.widgetImages?.map { it.url } ?: emptyList()
        // Variant images come before product images, so 2 variant images and 3 product images make
        // 5 pages.
        val list = content1 + content2
        // Finds the views and attaches the layout manager only once; while rootView is null,
        // carousel stays null and the lookup is tried again on the next call.
        if (carousel == null) {
            carousel = rootView?.findViewById(R.id.imageCarousel)
            pageIndicator = rootView?.findViewById(R.id.pageIndicator)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            carousel?.layoutManager = layoutManager
        }
        carousel?.adapter = ImageAdapter(scale, list)
        updatePageIndicator(list, 0)
        // Clearing first keeps a single scroll listener, bound to the current list, instead of
        // adding one more on every refresh.
        carousel?.clearOnScrollListeners()
        carousel?.addOnScrollListener(RecyclerScrollListener(3, this, list))
    }

    fun refresh() {
        val filtered = filterVariantsByOptions(variants, optionFilters)
        val choosedVariant = filtered.firstOrNull()
        val priceTv = rootView?.findViewById<TextView>(R.id.productPrice)
        // Uses the matched variant's price, then the product's price, then an empty string.
        priceTv?.text = choosedVariant?.price?.formattedPrice ?: product.price?.formattedPrice ?: ""
        priceTv?.isAllCaps = false
        val purchaseBtn = rootView?.findViewById<ActionShoppingButton>(R.id.addToCartButton)
        // Needs an exact "in stock" match; a null availability or no matching variant leaves the
        // button disabled.
        val available = (choosedVariant?.availability ?: "") == "in stock"
        purchaseBtn?.isEnabled = available
        bindCarousel()
    }

    fun updatePageIndicator(list: List<*>, index: Int) {
        // Rebuilds the dots from scratch, and a list with zero or one image shows none.
        pageIndicator?.removeAllViews()
        val count = list.size
        if (count > 1)
            for (i in 0 until count) {
                val dot = View(context)
                dot.setBackgroundResource(
                    if (i == index) R.drawable.ic_join_dot_selected else R.drawable.ic_join_dot_unselected
                )
                // LayoutParams sizes and margins are raw pixels, not dp.
                val size = 24
                dot.layoutParams = LinearLayout.LayoutParams(size, size).apply {
                    marginEnd = 8
                }
                pageIndicator?.addView(dot)
            }
    }

    companion object {
        // Keeps the variants whose option at each selected option index has the value found at the
        // selected value index among the distinct values of that option across all variants.
        fun filterVariantsByOptions(
            variants: List<ShoppingVariantData>,
            selectedOptions: Map<Int, Int>
        ): List<ShoppingVariantData> {
            // Example: if option 0 has the values Red, Blue, Red across all variants, the distinct
            // list is [Red, Blue], so the filter {0 to 1} keeps only the Blue variants.
            return variants.filter { variant ->
                val options = variant.selectedOptions ?: return@filter false
                selectedOptions.all { (optionIndex, valueIndex) ->
                    options.getOrNull(optionIndex)?.value == variants.mapNotNull { v ->
                        v.selectedOptions?.getOrNull(optionIndex)?.value
                    }.distinct().getOrNull(valueIndex)
                }
            }
        }
    }
}
