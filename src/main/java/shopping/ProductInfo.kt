package shopping

/**
 * The product a shoppable story shows, as its views and tracking read it: link, id, title, prices
 * (current, before reduction, of the first variant), currency, the chosen variant and what the
 * viewer last did with it.
 */
data class ProductInfo(
    var href: String? = null,
    var id: String? = null,
    var title: String? = null,
    var currency: String? = null,
    var price: Double? = null,
    var originalPrice: Double? = null,
    var variantPrice: Double? = null,
    var variant: String? = null,
    var action: ProductAction? = null,
)
