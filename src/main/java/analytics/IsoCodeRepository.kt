package analytics

/** Koin-provided source of the country names that [CountryCodeMapper] looks up. */
class IsoCodeRepository
