/*
 * NavigationAction holding one url; as a data class, equality compares the url.
 */
package app.tickets

data class OpenWebsite(val url: String) : NavigationAction
