package app.timing

/**
 * Data class for orders
 */
data class Order constructor(val id: String?, val buyer: Buyer?)
