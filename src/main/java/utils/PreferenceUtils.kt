package utils

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

/**
 * The settings that the tutorials, the bottom menu and the tickets list read and write, kept in
 * the default SharedPreferences under the keys the older preferences object uses. A tutorial
 * flag that was never written reads as true, so each tutorial shows on a fresh install.
 */
class PreferenceUtils(context: Context) {

    private val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    private fun flag(key: String, default: Boolean) = prefs.getBoolean(key, default)

    private fun setFlag(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    fun isPlayersTutorialEnabled() = flag(PREF_TUTORIAL_PLAYERS, true)

    fun setPlayersTutorialEnabled(enabled: Boolean) = setFlag(PREF_TUTORIAL_PLAYERS, enabled)

    fun setPlayersOtherTutorialEnabled(enabled: Boolean) = setFlag(PREF_TUTORIAL_PLAYERS_STARTED, enabled)

    fun isOutstadiaTutorialEnabled() = flag(PREF_TUTORIAL_OUTSTADIA, true)

    fun setOutstadiaTutorialEnabled(enabled: Boolean) = setFlag(PREF_TUTORIAL_OUTSTADIA, enabled)

    /** True until the menu tutorial has been shown once. */
    fun getTutorialMenuFlag() = flag(PREF_TUTORIAL_MENU, true)

    fun setTutorialMenuFlag(isFirstTime: Boolean) = setFlag(PREF_TUTORIAL_MENU, isFirstTime)

    /** The menu tab counts as opened once the menu tutorial is over. */
    fun isMenuOpened() = !getTutorialMenuFlag()

    fun setHasTickets(hasTickets: Boolean) = setFlag(PREF_HAS_TICKETS, hasTickets)

    fun setTicketsCount(count: Int) = prefs.edit().putInt(PREF_TICKETS_COUNT, count).apply()

    private companion object {
        const val PREF_TUTORIAL_PLAYERS = "pref_tutorial_players"
        const val PREF_TUTORIAL_PLAYERS_STARTED = "pref_tutorial_players_started"
        const val PREF_TUTORIAL_OUTSTADIA = "pref_tutorial_outstadia"
        const val PREF_TUTORIAL_MENU = "pref_tutorial_menu"
        const val PREF_HAS_TICKETS = "pref_has_tickets"
        const val PREF_TICKETS_COUNT = "pref_tickets_count"
    }
}
