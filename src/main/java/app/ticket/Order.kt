/*
 * Pairs an order id with its buyer; either may be null.
 */
package app.ticket

data class Order(val id: String?, val buyer: Buyer?)
