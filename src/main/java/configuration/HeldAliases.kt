package configuration

// The import module's name for the import feature's third dependency.
typealias ImportConfig = interceptor.TicketRequestFrequencyInterceptor
