/*
 * Central access to the app's default SharedPreferences: favourite ids, dark mode, boolean writes
 * and observable flags, plus the app locale held by AppCompatDelegate. The preferences handle is
 * created lazily on first use, while favoritePlayerIds is built during construction from its own
 * lookup of the default preferences. languageFlow starts with the locale current at construction
 * and is updated by setAppLocale, which also applies a locale that differs from the current one.
 */
package analytics

import android.app.Application
import android.content.SharedPreferences
import android.preference.PreferenceManager
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import app.core.FavoritePlayerPrefs
import app.core.ValueType
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.Locale
import kotlin.reflect.KClass
import org.koin.core.context.GlobalContext

class PreferencesManager(val application: Application) {

    private val preferencesLazy = lazy { PreferenceManager.getDefaultSharedPreferences(application) }
    val preferences: SharedPreferences get() = preferencesLazy.value

    fun sharedPreferences(): SharedPreferences = preferences

    val favoriteMatchIds: Set<String>
        get() {
            // Read again on each access, and a missing key yields an empty set.
            val newValue = preferences.getStringSet("pref_favorite_match_list_id", mutableSetOf()) ?: mutableSetOf()
            return newValue
        }

    internal val favoritePlayerIds: FavoritePlayerPrefs = run {
        val defaultPreferences = PreferenceManager.getDefaultSharedPreferences(application)
        // maps the stored Kotlin type to its preference value type
        val valueClass: KClass<*> = Set::class
        // valueClass is always Set::class here, so only StringSet is chosen and the throw is
        // never reached.
        val type = when (valueClass) {
            Boolean::class -> ValueType.Boolean
            String::class -> ValueType.String
            Set::class -> ValueType.StringSet
            Int::class -> ValueType.Int
            Long::class -> ValueType.Long
            Float::class -> ValueType.Float
            else -> throw IllegalArgumentException("Unsupported type ${Set::class} for PreferencesValue.Type")
        }
        FavoritePlayerPrefs(defaultPreferences, type)
    }

    @Suppress("UNCHECKED_CAST")
    /** The favourite player ids' preference, as the home screen watches it. */
    internal val preferenceStore: FavoritePlayerPrefs get() = favoritePlayerIds
    /**
     * Only the Set part of this cast is checked at runtime, because element types are erased.
     */
    val preferenceSet: Set<String?> get() = favoritePlayerIds.readFavoritePlayerList() as Set<String?>
    val isDarkMode: Boolean get() = preferences.getBoolean("pref_is_dark_mode", false)
    /**
     * Emissions are delivered on the Android main thread.
     */
    fun createPreferenceFlow(key: String, defaultValue: Boolean) = SharedPreferencesObservable(preferences, key, defaultValue).observeOn(AndroidSchedulers.mainThread())
    fun setBooleanPreference(key: String, value: Boolean) {
        // commit writes synchronously and returns only after the value is stored.
        preferences.edit().putBoolean(key, value).commit()
    }

    /** Whether the remote config opens the matches content ("matches" in content_availability); read anew on each call. */
    fun isMatchesContentAvailable(): Boolean =
        GlobalContext.get().get<RemoteConfigRepository>().config.isContentAvailable("matches")

    var selectedLanguage = ""
    /**
     * languageCode is a getter over AppCompatDelegate rather than a stored field, so reading it
     * here during construction is valid even though it is declared further down.
     */
    val languageFlow = MutableStateFlow(languageCode)

    fun setAppLocale(locale: Locale) {
        // The flow is set even when the locale is unchanged, but a StateFlow ignores an equal
        // value, so collectors see no repeat.
        languageFlow.value = locale.language
        // Locale equality includes the country. Asking for fr while the app is on fr-FR applies it
        // again, while asking for the exact current locale does nothing.
        if (appLocale != locale) {
            val appLocales = LocaleListCompat.forLanguageTags(locale.toLanguageTag())
            AppCompatDelegate.setApplicationLocales(appLocales)
        }
    }

    val appLocale: Locale
        get() {
            val appLocales = AppCompatDelegate.getApplicationLocales()
            // An empty list means no app-specific locale is set, so the system default is used.
            val firstLocale = if (appLocales.isEmpty) null else appLocales.get(0)
            return firstLocale ?: Locale.getDefault()
        }
    val languageCode: String get() = appLocale.language

    fun createFavoritePlayerListViewModel() = FavoritePlayerListViewModel(this, preferences)

    companion object {
        /** The language a store starts in before it reads its own: the app's current one. */
        fun defaults(): String = LocaleUtils.currentLanguage
    }
}
