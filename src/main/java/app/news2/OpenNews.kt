/*
 * Navigation event carrying one news uid together with a list of uids.
 */
package app.news2

data class OpenNews(val uid: String, val uids: ArrayList<String>) : NavigationEvent
