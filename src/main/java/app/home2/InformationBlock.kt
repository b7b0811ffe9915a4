/*
 * Clickable cell showing an icon and text; a click passes its url, possibly null, to the injected
 * adapter.
 */
package app.home2

import app.model6.Icon
import app.model6.StringValue
import app.tickets2.EventAdapter
import app.model6.Cell

data class InformationBlock(
  private val url: String?,
  val icon: Icon,
  val text: StringValue,
  private val _onClicked: EventAdapter,
) : Cell {
  override fun onClick() {
    _onClicked(url)
  }
}
