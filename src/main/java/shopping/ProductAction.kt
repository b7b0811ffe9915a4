package shopping

/** What the viewer did with a product of a shoppable story; value is the name the tracking events send. */
enum class ProductAction(val value: String) {
    ADD_TO_CART("add-to-cart"),
    SEE_TO_CART("see-cart"),
    CONTINUE_SHOPPING("continue-shopping"),
    OPEN_PRODUCT_CONFIG("open-product-config"),
    REDIRECT("redirect"),
}
