package com.galvimex.dradato.ui.tickets.base

import com.galvimex.dradato.models.tickets.TicketConfig
import java.net.SocketTimeoutException

/** A ticket request that timed out, with the [title] and [description] that the screen shows for it. */
class TicketsTimeoutException(val title: String, val description: String, cause: Throwable) : Exception(description, cause)

/** A timeout becomes a [TicketsTimeoutException] titled from [config]; any other error stays as it is. */
fun Throwable.parseTimeoutException(config: TicketConfig?): Throwable =
    if (this is SocketTimeoutException) TicketsTimeoutException(config?.title.orEmpty(), message.orEmpty(), this) else this
