package com.galvimex.dradato.ui.main.matches

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class PageViewModel : ViewModel(), LifecycleObserver {
    /**
     * Holds the current page index; its value stays null until something sets it.
     */
    val currentPage = MutableLiveData<Int>()
}
