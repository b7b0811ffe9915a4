package shopping

/** A product event callback: it gets the product's info. */
typealias EventType = (ProductInfo) -> Unit
