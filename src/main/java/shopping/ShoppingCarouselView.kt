/*
 * Shows shopping products in a horizontal, snapping carousel, with round previous and next arrow
 * buttons laid over its left and right edges. bindData drops null products, builds an adapter
 * whose callbacks forward to this view's own, and resets to the first item. After layout, the view
 * works out which item is centered. Scroll listeners keep centerPosition pointing at the child
 * closest to the horizontal middle. Each change copies that product's fields into the shared data
 * object, which the adapter also receives, and the arrows refresh when scrolling stops or after
 * binding.
 */
package shopping

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper

import ui.spacing.ConstantIntSupplier
import ui.spacing.SpacingDecoration

import com.telverio.androidsdk.internal.data.model.ShoppingData
import com.telverio.androidsdk.internal.data.model.ShoppingProductData
import com.galvimex.androlandgarros.R

import app.ui.text.ViewTextHelpers.Companion.dpToPxInt
import kotlin.math.abs

class ShoppingCarouselView(
    context: Context,
    scale: Float
) : ShoppingViewBase(context, scale) {
    private val recyclerView = RecyclerView(context).apply {
        id = View.generateViewId()
        overScrollMode = View.OVER_SCROLL_NEVER
    }
    /**
     * Null when the bound data has no product list, otherwise its non-null entries; starts empty.
     */
    private var products: List<ShoppingProductData>? = mutableListOf()
    /**
     * Adapter index of the centered item, read by the arrows, the visibility rules and selection.
     */
    private var centerPosition: Int = 0

    private val previousButton: ImageButton = createNavButton(
        action = {
            val items = products ?: return@createNavButton
            if (items.isNotEmpty()) {
                // Clamped, so on the first item prev is 0 and it scrolls to itself. centerPosition
                // changes only through the scroll listeners, and onShoppingScrolled fires on every
                // press.
                val prev = (centerPosition - 1).coerceAtLeast(0)
                recyclerView.smoothScrollToPosition(prev)
                onShoppingScrolled?.invoke()
            }
        },
        iconRes = R.drawable.ic_join_chevron_left
    )
    private val nextButton: ImageButton = createNavButton(
        action = {
            val items = products ?: return@createNavButton
            if (items.isNotEmpty()) {
                // With 3 items and centerPosition 2, next stays 2.
                val next = (centerPosition + 1).coerceAtMost(items.size - 1)
                recyclerView.smoothScrollToPosition(next)
                onShoppingScrolled?.invoke()
            }
        },
        iconRes = R.drawable.ic_join_chevron_right
    )

    init {
        recyclerView.layoutManager = LinearLayoutManager(
            context,
            RecyclerView.HORIZONTAL,
            false
        ).apply {
            initialPrefetchItemCount = 0
        }
        // Clipping is off on both the container and the list, so item content and the arrows'
        // elevation shadows drawn past bounds are not cut.
        clipToPadding = false
        clipChildren = false
        recyclerView.setPadding(0, 0, 0, 0)
        recyclerView.clipToPadding = false
        recyclerView.clipChildren = false
        // Gap is (4 * scale) px; scale 2.5 gives 10.
        recyclerView.addItemDecoration(SpacingDecoration(ConstantIntSupplier((4 * scale).toInt())))
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only horizontal movement recomputes the centered item; arrows wait for the idle
                // state.
                if (dx != 0) updateCurrentPosition()
            }
        })
        addView(recyclerView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))

        // Scale 2 gives 60 px square buttons with 12 px edge margins.
        val buttonSize = (30 * scale).toInt()
        val leftParams = FrameLayout.LayoutParams(buttonSize, buttonSize, android.view.Gravity.START or android.view.Gravity.CENTER_VERTICAL).apply {
            marginStart = (6 * scale).toInt()
        }
        addView(previousButton, leftParams)
        val rightParams = FrameLayout.LayoutParams(buttonSize, buttonSize, android.view.Gravity.END or android.view.Gravity.CENTER_VERTICAL).apply {
            marginEnd = (6 * scale).toInt()
        }
        addView(nextButton, rightParams)

        // The snap helper settles each scroll with an item at the middle, so the nearest-to-center
        // search matches what the user sees.
        val snapHelper = LinearSnapHelper()
        snapHelper.attachToRecyclerView(recyclerView)

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateCurrentPosition()
                    updateArrowVisibility()
                }
            }
        })
    }

    override fun bindData(shoppingData: ShoppingData, width: Int) {
        products = shoppingData.products?.filterNotNull()
        val items = products
        // With no products the adapter is removed and selectProduct(0) finds nothing, so data
        // keeps its previous values.
        if (items.isNullOrEmpty()) {
            recyclerView.adapter = null
            centerPosition = 0
            selectProduct(0)
            updateArrowVisibility()
        } else {
            // Falls back from laid-out width to measured width to an explicit layout width, else
            // 0. Before the first layout a 900 px layoutParams width gives 900; MATCH_PARENT (-1)
            // is skipped by the > 0 checks.
            val containerWidth = this.width
                .takeIf { it > 0 }
                ?: measuredWidth
                    .takeIf { it > 0 }
                ?: layoutParams?.width?.takeIf { it > 0 }
                ?: 0
            val shoppingProductAdapter = ShoppingProductAdapter(
                shoppingData,
                scale = scale,
                fixedWidth = containerWidth
            ).apply {
                // These are wrapped in lambdas so they read this view's callback when called,
                // while onBottomSheetOpen is copied as it is at bind time.
                onProductEngage = { this@ShoppingCarouselView.onProductEngage?.invoke(it) }
                onProductLoaded = { this@ShoppingCarouselView.onProductLoaded?.invoke(it) }
                onProductView = { this@ShoppingCarouselView.onProductView?.invoke(it) }
                onProductDetailView = { this@ShoppingCarouselView.onProductDetailView?.invoke(it) }
                onBottomSheetOpen = this@ShoppingCarouselView.onBottomSheetOpen
                // Same instance that selectProduct fills in.
                productState = this@ShoppingCarouselView.data
            }
            recyclerView.adapter = shoppingProductAdapter
            products?.size
            centerPosition = 0
            selectProduct(0)
            recyclerView.scrollToPosition(0)
            // Deferred until after the layout pass, so children have positions when the centered
            // item is computed.
            recyclerView.post { refreshAfterLayout() }
        }
    }

    private fun refreshAfterLayout() {
        updateCurrentPosition()
        updateArrowVisibility()
    }

    companion object {
        /** Re-selects the centered product and its arrows once the list is laid out. */
        fun refreshSelection(view: ShoppingCarouselView) = view.refreshAfterLayout()
    }

    /**
     * Buttons start GONE until updateArrowVisibility shows them. The oval background with a
     * BACKGROUND outline and clipToOutline makes a circular button that casts a round shadow.
     */
    private fun createNavButton(action: () -> Unit, iconRes: Int): ImageButton = ImageButton(context).apply {
        setImageResource(iconRes)
        visibility = View.GONE
        setOnClickListener { action.invoke() }
        outlineProvider = android.view.ViewOutlineProvider.BACKGROUND
        clipToOutline = true
        elevation = 8f
        val padding = dpToPxInt(8)
        setPadding(padding, padding, padding, padding)
        background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(Color.WHITE)
        }
    }

    private fun updateArrowVisibility() {
        val totalItems = products?.size ?: 0
        // With 3 items: at 0 only next shows, at 2 only previous, at 1 both; one item shows
        // neither.
        previousButton.visibility = if (centerPosition > 0 && totalItems > 1) View.VISIBLE else View.GONE
        nextButton.visibility = if (centerPosition < totalItems - 1 && totalItems > 1) View.VISIBLE else View.GONE
    }

    // Selects the product whose item is closest to the horizontal center of the list.
    private fun updateCurrentPosition() {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val items = products
        if (items.isNullOrEmpty()) {
            centerPosition = 0
            selectProduct(0)
            return
        }
        // Child midpoints are in the list's coordinates. With width 1000 the center is 500, so
        // children centered at 200 and 620 give distances 300 and 120, and the second wins. On a
        // tie the earlier child wins because the test is strict.
        val center = recyclerView.width / 2
        var closestIndex = -1
        var minDistance = Int.MAX_VALUE
        for (i in 0 until layoutManager.childCount) {
            val child = layoutManager.getChildAt(i) ?: continue
            val childCenter = (child.left + child.right) / 2
            val distance = abs(childCenter - center)
            val adapterPosition = recyclerView.getChildAdapterPosition(child)
            if (adapterPosition != RecyclerView.NO_POSITION && distance < minDistance) {
                minDistance = distance
                closestIndex = adapterPosition
            }
        }
        // Selection is rewritten only when the centered index changes. If no child has an adapter
        // position, the current index is kept, or reset to 0 when out of range, and reselected.
        if (closestIndex != -1 && centerPosition != closestIndex) {
            centerPosition = closestIndex
            selectProduct(centerPosition)
        } else if (closestIndex == -1 && (products?.size ?: 0) > 0) {
            if (centerPosition >= (products?.size ?: 0)) centerPosition = 0
            selectProduct(centerPosition)
        }
    }

    private fun selectProduct(index: Int) {
        // An index out of range leaves data untouched.
        val product = products?.getOrNull(index) ?: return
        data.id = product.id
        data.price = product.price?.value?.toDoubleOrNull()
        data.originalPrice = product.price?.value?.toDoubleOrNull()
        data.variantPrice = product.variants?.firstOrNull()?.price?.value?.toDoubleOrNull()
        data.currency = product.price?.currency
        data.href = product.href
        data.title = product.title
    }
}
