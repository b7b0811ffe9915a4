package app.timing

/**
 * Data class for buyers
 */
data class Buyer
/**
 * Every field is nullable, so callers must handle a missing id or name.
 */
constructor(val id: String?, val title: String?, val firstName: String?, val lastName: String?)
