/*
 * Tracks whether the tutorial menu step can be shown. The screen feeds icons, item bounds and the
 * selected menu id into the LiveData fields, and every change to those fields reruns
 * refreshVisibility. menuEnabled is the only derived output. The tutorial flag is read and written
 * through PreferenceUtils, and release clears all state when an observed lifecycle reaches
 * ON_DESTROY.
 */
package com.galvimex.dradato.ui.tutorial.menu

import android.graphics.Bitmap
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.galvimex.androlandgarros.R
import utils.AppConfig
import utils.PreferenceUtils
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TutorialMenuViewModel : ViewModel(), LifecycleEventObserver, KoinComponent {

    private val appConfig by inject<AppConfig>()
    private val preferenceUtils by inject<PreferenceUtils>()

    /**
     * Constructor parameters run third, second, first, fourth, so positional calls must follow
     * that order; the getters map each back by name, e.g. MenuItemBounds(3, 2, 1, 4).first is 1.
     */
    class MenuItemBounds(
        private val thirdValue: Int,
        private val secondValue: Int,
        private val firstValue: Int,
        private val fourthValue: Int
    ) {

        val first: Int
            get() = firstValue

        val second: Int
            get() = secondValue

        val third: Int
            get() = thirdValue

        val fourth: Int
            get() = fourthValue
    }

    /**
     * Starts false and is written only by refreshVisibility and release; it has no observer here,
     * so changing it never triggers a recompute.
     */
    private val menuEnabledData = MutableLiveData<Boolean>().apply { value = false }
    /**
     * Each field from here on registers an observer that is never removed, and setting a value
     * fires it synchronously. Values set with setValue must therefore come from the main thread,
     * as LiveData requires.
     */
    private val selectedMenuIdData = MutableLiveData<Int>().apply { observeForever { refreshVisibility() } }
    private val firstIconData = MutableLiveData<Bitmap>().apply { observeForever { refreshVisibility() } }
    private val secondIconData = MutableLiveData<Bitmap>().apply { observeForever { refreshVisibility() } }
    private val thirdIconData = MutableLiveData<Bitmap>().apply { observeForever { refreshVisibility() } }
    private val fourthIconData = MutableLiveData<Bitmap>().apply { observeForever { refreshVisibility() } }
    private val firstItemData = MutableLiveData<MenuItemBounds>().apply { observeForever { refreshVisibility() } }
    private val secondItemData = MutableLiveData<MenuItemBounds>().apply { observeForever { refreshVisibility() } }
    private val thirdItemData = MutableLiveData<MenuItemBounds>().apply { observeForever { refreshVisibility() } }
    private val fourthItemData = MutableLiveData<MenuItemBounds>().apply { observeForever { refreshVisibility() } }

    val selectedMenuId: MutableLiveData<Int>
        get() = selectedMenuIdData

    val firstIcon: MutableLiveData<Bitmap>
        get() = firstIconData

    val secondIcon: MutableLiveData<Bitmap>
        get() = secondIconData

    val thirdIcon: MutableLiveData<Bitmap>
        get() = thirdIconData

    val fourthIcon: MutableLiveData<Bitmap>
        get() = fourthIconData

    val firstItem: MutableLiveData<MenuItemBounds>
        get() = firstItemData

    val secondItem: MutableLiveData<MenuItemBounds>
        get() = secondItemData

    val thirdItem: MutableLiveData<MenuItemBounds>
        get() = thirdItemData

    val fourthItem: MutableLiveData<MenuItemBounds>
        get() = fourthItemData

    val menuEnabled: MutableLiveData<Boolean>
        get() = menuEnabledData

    /**
     * Reads the stored preference on every access; nothing is cached.
     */
    val isFlagSet: Boolean
        get() = preferenceUtils.getTutorialMenuFlag()

    /**
     * Acts only on ON_DESTROY, and only after an owner has added this view model as a lifecycle
     * observer.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            release()
        }
    }

    /**
     * Nulling menuEnabled first does not stick: each later null assignment fires an observer that
     * recomputes it. Because selectedMenuId is already null by then, menuEnabled ends false rather
     * than null.
     */
    fun release() {
        menuEnabledData.value = null

        selectedMenuIdData.value = null
        firstIconData.value = null
        firstItemData.value = null
        thirdIconData.value = null
        thirdItemData.value = null
        fourthIconData.value = null
        fourthItemData.value = null
        secondIconData.value = null
        secondItemData.value = null
    }

    fun setFlag(isFirstTime: Boolean) = preferenceUtils.setTutorialMenuFlag(isFirstTime)

    // A feature's step is ready when the feature is disabled or both its icon and bounds are known.
    private fun refreshVisibility() {
        // Feature flags are queried on every call, so toggling a feature takes effect at the next
        // change to any tracked field.
        val firstReady = (!appConfig.features().isEnabled("notifications") || firstIconData.value != null && firstItemData.value != null)
        val thirdReady = (!appConfig.features().isEnabled("fantasy_game") || thirdIconData.value != null && thirdItemData.value != null)
        val fourthReady = (!appConfig.features().isEnabled("podcasts") || fourthIconData.value != null && fourthItemData.value != null)
        // Requires the selected id to equal R.id.id_menu_menu. For example, with fantasy_game
        // disabled, notifications and podcasts enabled, and the first icon and bounds set but the
        // fourth bounds null, fourthReady is false and the menu stays disabled.
        menuEnabledData.value = firstReady
                && thirdReady
                && fourthReady
                && (selectedMenuIdData.value == R.id.id_menu_menu)
    }
}
