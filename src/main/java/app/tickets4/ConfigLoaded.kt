/*
 * Input carrying a loaded ticket config; the reducer answers it by opening the info popin.
 */
package app.tickets4

import app.ticket.TicketConfigEntity

class ConfigLoaded(val config: TicketConfigEntity) : TicketListInput
