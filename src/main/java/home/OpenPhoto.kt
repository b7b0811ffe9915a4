/*
 * A home item that asks to open a photo by uid, carrying its title.
 */
package home

import app.model6.StringValue

data class OpenPhoto(val uid: String, val title: StringValue) : HomeItem
