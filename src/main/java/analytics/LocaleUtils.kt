/*
 * Language helpers for the app: text capitalization, the current language reduced to English or
 * French, and a per-thread Calendar. Language values are read again from the Koin-injected
 * PreferencesManager on each access, so they follow locale changes.
 */
package analytics

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.Calendar
import java.util.Locale

object LocaleUtils : KoinComponent {

    private val preferencesLazy = inject<PreferencesManager>()

    fun capitalizeWords(input: String?): String {
        val seperatorList = arrayOf("-", " ", ".").toList()
        // Lowercases once, then for each separator in turn splits the text and uppercases the
        // first letter of each piece. For example "ab-cd ef.gh" becomes "Ab-Cd Ef.Gh", and null
        // gives an empty string.
        return seperatorList.fold(initial = input?.lowercase(Locale.getDefault())) { acc, separator ->
            acc?.split(separator)?.joinToString(separator) { item ->
                item.replaceFirstChar { it.titlecase() }
            }
        }.orEmpty()
    }

    @JvmName("capitalizeWordsOf")
    fun String.capitalizeWords(): String = capitalizeWords(this)

    fun capitalizeSentence(input: String?): String {
        return if (input?.contains(".") == true) {
            val index = input.indexOf(".")
            // Text before the first dot is uppercased whole and the rest, dot included, goes
            // through capitalizeWords. For example "ab.cd ef" becomes "AB.Cd Ef".
            input.substring(0, index).uppercase(Locale.getDefault()) + capitalizeWords(input.substring(index, input.length))
        } else {
            input.orEmpty()
        }
    }

    private val preferencesManager: PreferencesManager by preferencesLazy

    /**
     * Any language other than fr, such as de, maps to en. The JvmName renames keep these property
     * getters from clashing on the JVM with the explicit get and is functions declared beside
     * them.
     */
    val currentLanguage @JvmName("currentLanguageValue") get() = if (preferencesManager.languageCode == frenchLanguage) frenchLanguage else defaultLanguage
    val isFrench @JvmName("isFrenchValue") get() = currentLanguage == frenchLanguage
    fun getCurrentLanguage(): String = currentLanguage
    fun isFrench(): Boolean = isFrench
    val locale @JvmName("localeValue") get() = if (currentLanguage == Locale.FRENCH.language) Locale.FRENCH else Locale.ENGLISH
    val localeTag @JvmName("localeTagValue") get() = if (isFrench) "fr-fr" else "en-us"
    fun getLocale(): Locale = locale
    /** The app's locale, as the forms format their dates in it. */
    fun appLocale(): Locale = locale
    fun getLocaleTag(): String = localeTag

    const val defaultLanguage = "en"
    const val frenchLanguage = "fr"

    val threadLocalFormat: ThreadLocal<Calendar> = ThreadLocalFactory(0)
}
