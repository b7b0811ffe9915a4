/*
 * Clickable news cell with image, date and title; a click hands its uid, possibly null, to the
 * adapter.
 */
package app.home2

import app.model6.Cell
import app.model6.ImageUiUrl
import app.model6.StringValue
import app.tickets2.EventAdapter

data class News(
  val uid: String?,
  val image: ImageUiUrl,
  val date: StringValue,
  val title: StringValue,
  private val _onClicked: EventAdapter,
) : Cell {
  override fun onClick() {
    _onClicked(uid)
  }
}
