package service

// The import module's name for the import feature's ticket API.
typealias TicketService = api.InstadiaApiManager
