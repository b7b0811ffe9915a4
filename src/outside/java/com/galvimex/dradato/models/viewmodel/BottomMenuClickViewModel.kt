package com.galvimex.dradato.models.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.v_2

class BottomMenuClickViewModel : ViewModel(), v_2 {

    /**
     * Inactive observers receive only the latest value, not every click posted.
     */
    val clicks = MutableLiveData<Int>()

}
