package core

/** Country display names keyed by ISO3 code and language suffix ("FRAEN", "FRAFR"), filled by the main screen. */
object CountryNames {

    val names = HashMap<String, String>()
}
