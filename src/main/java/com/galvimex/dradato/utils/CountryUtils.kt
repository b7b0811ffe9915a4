/*
 * Turns IOC three-letter country codes into display names and flag image URLs, and reads the
 * user's country from telephony data. initCountryMap fills a shared name table keyed by ISO
 * alpha-3 code plus a language suffix, then applies hand-set overrides. It must run before
 * getCountryName, which otherwise finds nothing, logs and returns an empty string. getCountryFlag
 * and getUserCountry do not use the table.
 */
package com.galvimex.dradato.utils

import android.annotation.SuppressLint
import android.content.Context
import android.telephony.TelephonyManager
import android.util.Log
import com.galvimex.dradato.models.init.InitConfig
import java.util.Locale
import java.util.NoSuchElementException

@SuppressLint("LogNotTimber")
object CountryUtils {
    val TAG = CountryUtils::class.java.simpleName
    const val FR = "FR"
    const val EN = "EN"
    /**
     * Keys are an ISO alpha-3 code followed by EN or FR, e.g. "DEUEN". The map is empty until
     * initCountryMap runs.
     */
    private val countryMap = mutableMapOf<String, String>()

    /**
     * Maps IOC codes to ISO alpha-3 codes only where the two differ. A code missing here is looked
     * up as it stands, so "FRA" reads "FRAFR" directly.
     */
    private val countryMapIOC = mutableMapOf(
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
            "ZIM" to "ZWE"
    )

    fun initCountryMap() {
        // Each ISO two-letter code becomes a Locale whose isO3Country gives the alpha-3 part of
        // the key, e.g. "DE" gives "DEU".
        val countries = Locale.getISOCountries()
        for (country in countries) {
            val locale = Locale(Locale.ENGLISH.language, country)
            // The EN and FR entries get the same name, rendered in AppUtils.locale rather than in
            // the suffix's language.
            countryMap[locale.isO3Country + EN] = locale.getDisplayCountry(AppUtils.locale)
            countryMap[locale.isO3Country + FR] = locale.getDisplayCountry(AppUtils.locale)
        }
        // The overrides must run after the loop, or the Locale names would overwrite them.
        applyUpdates(countryMap)
    }

    private fun applyUpdates(countriesMap: MutableMap<String, String>) {
        // These entries replace the generated names. USA and ECU are changed only for French, so
        // their English names stay as Locale gives them.
        countriesMap["CHNFR"] = "République Populaire de Chine"
        countriesMap["CHNEN"] = "People’s Republic of China"
        countriesMap["TPEFR"] = "Taipei Chinois"
        countriesMap["TPEEN"] = "Chinese Taipei"
        countriesMap["USAFR"] = "Etats-Unis"
        countriesMap["ECUFR"] = "Equateur"
    }

    /**
     * Converts the code through the IOC table first, then tries it as an ISO alpha-3 key, so
     * Bahrain's "BRN" is not read as Brunei's ISO code. For example, "GER" maps to "DEU" and
     * reads "DEUFR" in French. If both miss, it logs and returns an empty string.
     */
    fun getCountryName(inputIocCode: String): String {
        val suffix = getSuffix()
        val key: String = "$inputIocCode$suffix"
        var output: String
        try {
            // With suffix EN, "SUI" becomes "CHE" and reads "CHEEN". If the IOC table has no entry
            // or the translated key is absent, the untranslated key is read with getValue, which
            // throws NoSuchElementException when the key is missing.
            output = countryMapIOC[inputIocCode]?.let { countryMap["$it$suffix"] } ?: countryMap.getValue(key)
        } catch (ex: NoSuchElementException) {
            try {
                output = countryMap.getValue("${countryMapIOC.getValue(inputIocCode)}$suffix")
            } catch (ex: NoSuchElementException) {
                Log.e(TAG, "Key $key is missing in the map.")
                output = ""
            }
        }
        return output
    }

    private fun getSuffix(): String {
        // Any language other than French selects EN.
        return if (PreferenceUtils.currentLang == Locale.FRENCH.language) {
            FR
        } else {
            EN
        }
    }

    fun getCountryFlag(countryCode: String?): String {
        var countryCodeFixed: String? = countryCode
        // For Taipei's IOC code the file name is "twn_rg.png". Other codes are only lowercased,
        // e.g. "GER" gives "ger.png" after the prefix.
        if (countryCode == "TPE") {
            countryCodeFixed = "twn_rg"
        }
        // If initConfig or any link in the chain is null, the string template inserts "null" as
        // the prefix. A null code likewise yields "null.png".
        return "${PreferenceUtils.initConfig?.urlStrings?.countryFlags?.iso3?.rect}${countryCodeFixed?.lowercase()}.png"
    }

    /**
     * Gets the English display name of the user's country, taken from the SIM country code
     * or, failing that, the network country code. Returns an empty string if neither is known.
     */
    fun getUserCountry(context: Context): String {
        var country = ""
        try {
            // Any exception from the cast or the telephony calls is caught below and logged, and
            // country stays empty.
            val tm = context.applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val simCountry = tm.simCountryIso
            if (simCountry != null && simCountry.length == 2) { // SIM country code is available
                // Lowercasing with Locale.US keeps the result independent of the device's default
                // locale.
                country = simCountry.lowercase(Locale.US)
            } else {
                val networkCountry = tm.networkCountryIso
                if (networkCountry != null && networkCountry.length == 2) {
                    country = networkCountry.lowercase(Locale.US)
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error get user country:$e")
        }
        if (country.isEmpty()) {
            return ""
        }
        // The two-letter code with the English locale gives an English name, e.g. "fr" becomes
        // "France".
        return Locale(Locale.ENGLISH.language, country).getDisplayCountry(Locale.ENGLISH)
    }
}
