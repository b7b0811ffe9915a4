/*
 * Base for shopping interaction views. It holds the scale, nullable event callbacks that
 * subclasses invoke or forward, the mutable ProductInfo that describes the current product, and a
 * bindData that each subclass must implement.
 */
package shopping

import android.content.Context
import app.stories.ui.InteractionView
import com.telverio.androidsdk.internal.data.model.ShoppingData
import com.telverio.androidsdk.internal.data.model.ShoppingProductData

abstract class ShoppingViewBase(
    context: Context,
    val scale: Float
) : InteractionView(context, null, 0) {
    internal abstract fun bindData(data: ShoppingData, width: Int)

    var onShoppingScrolled: (() -> Unit)? = null
    var onProductView: ((ProductInfo) -> Unit)? = null
    var onProductEngage: ((ProductInfo) -> Unit)? = null
    var onProductLoaded: ((ProductInfo) -> Unit)? = null
    var onProductDetailView: ((ProductInfo) -> Unit)? = null
    var onBottomSheetOpen: ((ShoppingProductData) -> Unit)? = null
    var data = ProductInfo()
    var completionEngage: Boolean = false
}
