/*
 * Exposes a mutable LiveData height that any holder of this ViewModel can post to or observe.
 */
package com.galvimex.dradato.ui.main.newsdetails

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class NewsDetailsHeaderHeightViewModel : ViewModel() {
    val heightLiveData = MutableLiveData<Int>()
}
