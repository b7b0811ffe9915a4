package app.home.cell

import app.core.ClickHandler
import app.feed.FeedValue
import app.tickets2.TicketDateCell
import app.ui.text.ViewTextHelpers

/** Whether the story plays a video: its media url is one. */
internal val FeedValue.isVideo: Boolean get() = ViewTextHelpers.isVideoUrl(url)

/** The day tab's action: the click that selects its day. */
internal val TicketDateCell.action: ClickHandler get() = data.clickHandler

internal fun ClickHandler.call() = onClick()
