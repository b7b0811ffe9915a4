/*
 * Decides when the players tutorial may be shown. The menu id, both tabs and the highlight
 * rectangle are each observed forever from construction, and any write to them recomputes
 * visibleState. The players-content check is read from configuration at each evaluation but is not
 * observed, so a configuration change alone does not update visibility. The menu holder is
 * private, but the same mutable object is exposed through menuId.
 */
package com.galvimex.dradato.ui.tutorial.players

import androidx.annotation.MainThread
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.galvimex.androlandgarros.R

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import utils.ConfigManager
import utils.PreferenceUtils

class TutorialPlayersViewModel : ViewModel(), LifecycleEventObserver, KoinComponent {

    private val prefs by inject<ConfigManager>()

    private val settings by inject<PreferenceUtils>()

    /**
     * Read and written through PreferenceUtils on every access. setOtherSettingEnabled writes a
     * separate flag and offers no read.
     */
    var isSettingEnabled: Boolean
        get() = settings.isPlayersTutorialEnabled()
        set(value) = settings.setPlayersTutorialEnabled(value)

    fun setOtherSettingEnabled(enabled: Boolean) {
        settings.setPlayersOtherTutorialEnabled(enabled)
    }

    private val selectedMenuId = MutableLiveData<Int>().init()

    val menuId: MutableLiveData<Int>
        get() = selectedMenuId


    val firstTab = MutableLiveData<Int>().init()

    val secondTab = MutableLiveData<Int>().init()

    val highlightRect = MutableLiveData<Highlight?>().init()

    /**
     * Not observed itself; it has no value until the first write to an observed holder.
     */
    val visibleState = MutableLiveData<Boolean>()

    /**
     * Each cleared holder re-runs updateVisibility and writes false. visibleState is cleared last,
     * so it ends null.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            highlightRect.value = null
            secondTab.value = null
            firstTab.value = null
            selectedMenuId.value = null
            visibleState.value = null
        }
    }

    // Every change of an observed value re-evaluates whether the tutorial is shown.
    private inline fun <T> MutableLiveData<T>.init() = apply {
        observeForever {
            updateVisibility()
        }
    }

    /**
     * Four edge coordinates; not a data class, so instances compare by identity.
     */
    class Highlight(val left: Int, val top: Int, val right: Int, val bottom: Int)

    /** Where the favourite button sits, as the favourite showcase places its overlay. */
    data class FavoriteViewBounds(val topMargin: Int, val startMargin: Int, val height: Int, val width: Int)

    // Visible once all targets are known, the players feature is on and the players menu is selected.
    @MainThread
    private fun updateVisibility() {
        visibleState.value =
            highlightRect.value != null && secondTab.value != null &&
                    firstTab.value != null && prefs.config.isContentAvailable("players") &&
                    selectedMenuId.value == R.id.id_menu_players
    }
}
