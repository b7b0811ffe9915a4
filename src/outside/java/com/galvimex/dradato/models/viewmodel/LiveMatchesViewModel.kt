package com.galvimex.dradato.models.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.v_2
import u8.LiveMatch

class LiveMatchesViewModel : ViewModel(), v_2 {

    /**
     * Holds a single LiveMatch; posting a new one replaces the previous.
     */
    val matches = MutableLiveData<LiveMatch>()

}
