package repository

// The import module's name for the import feature's content API.
typealias TicketRepository = prismic.PrismicContentApiManager
