/*
 * Decides when the news-section tutorial may be shown. Each holder built with init() is observed
 * forever from construction, so any write to one recomputes visibleState from the current values.
 * Callers therefore only publish targets and the selected menu id. On ON_DESTROY from an owner
 * this is registered with, every holder is cleared.
 */
package com.galvimex.dradato.ui.tutorial.outstadia

import androidx.annotation.MainThread
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.galvimex.androlandgarros.R

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import utils.PreferenceUtils

import viewmodel.TutorialData

class TutorialOutstadiaViewModel : ViewModel(), LifecycleEventObserver, KoinComponent {

    private val settings by inject<PreferenceUtils>()
    /**
     * No backing field: each get and set goes straight to PreferenceUtils.
     */
    var isSettingEnabled: Boolean
        get() = settings.isOutstadiaTutorialEnabled()
        set(value) = settings.setOutstadiaTutorialEnabled(value)

    val selectedMenuId = MutableLiveData<Int>().init()
    /**
     * Writing mainTab re-runs the check, but mainTab is not part of the condition, so its value
     * never changes the result.
     */
    val mainTab = MutableLiveData<Int>().init()
    val selectedItem = MutableLiveData<TutorialData.Item?>().init()
    val firstTab = MutableLiveData<Int>().init()
    val secondTab = MutableLiveData<Int>().init()
    val thirdTab = MutableLiveData<Int>().init()

    val visibleState = MutableLiveData<Boolean>().also {
        it.value = false
    }

    val hiddenState = MutableLiveData<Boolean>().also {
        it.value = true
    }

    /**
     * Each cleared tab re-runs updateVisibility, which writes false. thirdTab is cleared after
     * visibleState, so visibleState ends false rather than null.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            firstTab.value = null
            secondTab.value = null
            visibleState.value = null
            hiddenState.value = null
            thirdTab.value = null
            selectedMenuId.value = null
            selectedItem.value = null
            mainTab.value = null
        }
    }

    // Every change of an observed value re-evaluates whether the tutorial is shown.
    private inline fun <T> MutableLiveData<T>.init() = apply {
        // observeForever must be called on the main thread, so the ViewModel has to be created
        // there. A holder with no value yet triggers no call until its first write.
        observeForever {
            updateVisibility()
        }
    }

    // Visible once all targets are known and the news menu is selected.
    @MainThread
    private fun updateVisibility() {
        visibleState.value =
            firstTab.value != null && secondTab.value != null &&
                thirdTab.value != null && selectedItem.value != null &&
                selectedMenuId.value == R.id.id_menu_news
    }
}
