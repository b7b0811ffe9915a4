/*
 * Exposes one mutable LiveData carrying a single LiveMatch value, not a list of matches, for
 * observers of this ViewModel.
 */
package com.galvimex.dradato.models.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.LifecycleObserver
import u8.LiveMatch

class LiveMatchesViewModel : ViewModel(), LifecycleObserver {

    val matches = MutableLiveData<LiveMatch>()

}
