/*
 * Turns an IOC country code into a locale-specific string taken from a shared cache. When the IOC
 * code itself has no entry, it falls back to the equivalent ISO alpha-3 code. Cache keys are a
 * code followed by "FR" when the app language is French and "EN" otherwise. The mapper only reads
 * resultCache, so its results depend on what has been put there beforehand. A Koin-resolved
 * IsoCodeRepository is also held lazily.
 */
package analytics

import analytics.LocaleUtils.isFrench
import org.koin.core.component.KoinComponent

object CountryCodeMapper : KoinComponent {
    val resultCache = mutableMapOf<String, String>()

    /**
     * Only codes listed here get the ISO fallback; any other input can match only through its
     * direct cache key.
     */
    val iocToIsoCodes = mapOf(
        "ALG" to "DZA",
        "ASA" to "ASM",
        "ANG" to "AGO",
        "ANT" to "ATG",
        "ARU" to "ABW",
        "BAH" to "BHS",
        "BRN" to "BHR",
        "BAN" to "BGD",
        "BAR" to "BRB",
        "BIZ" to "BLZ",
        "BER" to "BMU",
        "BHU" to "BTN",
        "BOT" to "BWA",
        "IVB" to "VGB",
        "BRU" to "BRN",
        "BUL" to "BGR",
        "BUR" to "BFA",
        "CAM" to "KHM",
        "CAY" to "CYM",
        "CHA" to "TCD",
        "CHI" to "CHL",
        "CGO" to "COG",
        "CRC" to "CRI",
        "CRO" to "HRV",
        "DEN" to "DNK",
        "ESA" to "SLV",
        "GEQ" to "GNQ",
        "FIJ" to "FJI",
        "GAM" to "GMB",
        "GER" to "DEU",
        "GRE" to "GRC",
        "GRN" to "GRD",
        "GUA" to "GTM",
        "GUI" to "GIN",
        "GBS" to "GNB",
        "HAI" to "HTI",
        "HON" to "HND",
        "INA" to "IDN",
        "IRI" to "IRN",
        "KUW" to "KWT",
        "LAT" to "LVA",
        "LIB" to "LBN",
        "LES" to "LSO",
        "LBA" to "LBY",
        "MAD" to "MDG",
        "MAW" to "MWI",
        "MAS" to "MYS",
        "MTN" to "MRT",
        "MRI" to "MUS",
        "MON" to "MCO",
        "MGL" to "MNG",
        "MYA" to "MMR",
        "NEP" to "NPL",
        "NED" to "NLD",
        "NCA" to "NIC",
        "NIG" to "NER",
        "NGR" to "NGA",
        "OMA" to "OMN",
        "PLE" to "PSE",
        "PAR" to "PRY",
        "PHI" to "PHL",
        "POR" to "PRT",
        "PUR" to "PRI",
        "SKN" to "KNA",
        "VIN" to "VCT",
        "SAM" to "WSM",
        "KSA" to "SAU",
        "SEY" to "SYC",
        "SIN" to "SGP",
        "SLO" to "SVN",
        "SOL" to "SLB",
        "RSA" to "ZAF",
        "SRI" to "LKA",
        "SUD" to "SDN",
        "SUI" to "CHE",
        "TPE" to "TWN",
        "TAN" to "TZA",
        "TOG" to "TGO",
        "TGA" to "TON",
        "TRI" to "TTO",
        "UAE" to "ARE",
        "ISV" to "VIR",
        "URU" to "URY",
        "VAN" to "VUT",
        "VIE" to "VNM",
        "ZAM" to "ZMB",
        "ZIM" to "ZWE",
    )

    /**
     * Resolved from Koin on first access, with synchronized initialization so concurrent callers
     * share one instance.
     */
    private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<IsoCodeRepository>()
    }

    fun toIsoCode(inputIocCode: String): String {
        val locale = if (isFrench()) "FR" else "EN"

        return try {
            // Example: "GER" in French tries "GERFR", then "DEUFR", and yields an empty string if
            // both are absent.
            resultCache.getValue("$inputIocCode$locale")
        } catch (e: NoSuchElementException) {
            try {
                // getValue throws NoSuchElementException both for a code missing from the table
                // and for a missing cache key, so either case ends in the empty result.
                resultCache.getValue(iocToIsoCodes.getValue(inputIocCode) + locale)
            } catch (e: NoSuchElementException) {
                ""
            }
        }
    }
}
