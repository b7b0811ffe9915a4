/*
 * Exposes one mutable menu id as LiveData, which any holder of this ViewModel can set and observe.
 */
package com.galvimex.dradato.models.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.LifecycleObserver

class BottomMenuClickViewModel : ViewModel(), LifecycleObserver {

    val menuId = MutableLiveData<Int>()

}
