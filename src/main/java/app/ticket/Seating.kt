/*
 * Holds one seating entry as a nullable label and value pair.
 */
package app.ticket

data class Seating(val label: String?, val value: String?)
