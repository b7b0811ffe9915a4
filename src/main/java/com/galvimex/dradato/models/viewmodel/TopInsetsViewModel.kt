/*
 * ViewModel exposing one observable Int that observers can share.
 */
package com.galvimex.dradato.models.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class TopInsetsViewModel : ViewModel() {

    val insetsLiveData: MutableLiveData<Int> = MutableLiveData()

}
