/*
 * Supplies a RecyclerView with one ShoppingProductView per product in a ShoppingData. Each card's
 * width comes from fixedWidth, else the parent's width, else the screen width, minus 36 scaled
 * pixels. The adapter's callback fields are handed to each card on bind. The four ProductInfo
 * callbacks are wrapped, so they read the adapter field at call time and later reassignments still
 * reach cards that are already bound. onBottomSheetOpen is copied instead, so a card keeps the
 * value that was set when it was bound.
 */
package shopping

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telverio.androidsdk.internal.data.model.ShoppingData
import com.telverio.androidsdk.internal.data.model.ShoppingProductData

// 购物产品适配器
internal class ShoppingProductAdapter(
    private val shoppingData: ShoppingData,
    private val scale: Float,
    private val fixedWidth: Int
) : RecyclerView.Adapter<ItemAdapter>() {
    var onProductView: ((shopping.ProductInfo) -> Unit)? = null
    var onProductLoaded: ((shopping.ProductInfo) -> Unit)? = null
    var onProductEngage: ((shopping.ProductInfo) -> Unit)? = null
    var onProductDetailView: ((shopping.ProductInfo) -> Unit)? = null
    var onBottomSheetOpen: ((ShoppingProductData) -> Unit)? = null
    var productState: ProductInfo = ProductInfo()
    /**
     * A null product list counts as zero items.
     */
    override fun getItemCount(): Int = shoppingData.products?.size ?: 0
    override fun onBindViewHolder(holder: ItemAdapter, position: Int) {
        val s = (18 * scale).toInt()
        holder.productView.apply {
            val params = layoutParams as? RecyclerView.LayoutParams
            params?.apply {
                // With fixedWidth 0, a RecyclerView 1080 px wide and scale 2, the card width is
                // 1080 - 72 = 1008. The 36 * scale subtracted equals the two 18 * scale end
                // margins, and coerceAtLeast keeps the width at least 1 px.
                val w = (fixedWidth.takeIf { it > 0 }
                    ?: (parent as? RecyclerView)?.width?.takeIf { it > 0 }
                    ?: resources.displayMetrics.widthPixels)
                width = (w - 36 * scale).toInt().coerceAtLeast(1)
                // Only the first item gets a start margin and only the last gets an end margin, so
                // a single item gets both.
                marginStart = if (position == 0) s else 0
                marginEnd = if (position == itemCount - 1) s else 0
            }
            layoutParams = params
            onProductEngage = { this@ShoppingProductAdapter.onProductEngage?.invoke(it) }
            onProductView = { this@ShoppingProductAdapter.onProductView?.invoke(it) }
            onProductLoaded = { this@ShoppingProductAdapter.onProductLoaded?.invoke(it) }
            onProductDetailView = { this@ShoppingProductAdapter.onProductDetailView?.invoke(it) }
            // This copies the current reference rather than wrapping it, unlike the four lines
            // above.
            onBottomSheetOpen = this@ShoppingProductAdapter.onBottomSheetOpen
            // Every bound view gets its own ProductInfo instance, and bindData fills its
            // fields.
            this.data = ProductInfo()
            bindData(shoppingData, position)
        }
    }
    
    /**
     * The width is estimated from parent.measuredWidth here, and onBindViewHolder recomputes it
     * from the parent RecyclerView's width.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemAdapter {
        val view = ShoppingProductView(parent.context, scale)
        val w = ((fixedWidth.takeIf { it > 0 }
            ?: parent.measuredWidth.takeIf { it > 0 }
            ?: parent.resources.displayMetrics.widthPixels) -
            36 * scale).toInt()
        view.layoutParams = RecyclerView.LayoutParams(w.coerceAtLeast(1), ViewGroup.LayoutParams.MATCH_PARENT)
        view.visibility = View.VISIBLE
        return ItemAdapter(view)
    }
}
