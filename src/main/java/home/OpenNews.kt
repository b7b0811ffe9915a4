/*
 * A home item that asks to open a news entry by uid, carrying its title.
 */
package home

import app.model6.StringValue

data class OpenNews(val uid: String, val title: StringValue): HomeItem
