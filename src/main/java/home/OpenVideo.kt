/*
 * A home item that asks to open a video by uid, carrying its title.
 */
package home

import app.model6.StringValue

data class OpenVideo(val uid: String, val title: StringValue): HomeItem
