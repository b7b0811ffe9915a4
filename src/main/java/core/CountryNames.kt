package core

import analytics.CountryCodeMapper

/**
 * Country display names keyed by ISO3 code and language suffix ("FRAEN", "FRAFR"), filled by the main screen:
 * the name the main screen uses for [CountryCodeMapper.resultCache], which looks up the players' IOC codes in it.
 */
object CountryNames {

    val names: MutableMap<String, String> get() = CountryCodeMapper.resultCache
}
