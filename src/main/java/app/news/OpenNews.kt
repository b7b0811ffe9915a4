/*
 * Event opening the article uid together with a list of uids.
 */
package app.news

data class OpenNews(val uid:String, val uids: ArrayList<String>):OpenTarget
