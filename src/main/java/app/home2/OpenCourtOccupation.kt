/*
 * Holds a single URL as a block value, compared by content.
 */
package app.home2

data class OpenCourtOccupation(val url: String) : BlockValue
