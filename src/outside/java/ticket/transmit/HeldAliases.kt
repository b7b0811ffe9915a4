package ticket.transmit

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias TicketTransmitUIState = com.galvimex.dradato.ui.tickets.transmit.feature.TicketTransmitUIState
typealias TicketTransmitState = com.galvimex.dradato.ui.tickets.transmit.feature.TicketTransmitState
