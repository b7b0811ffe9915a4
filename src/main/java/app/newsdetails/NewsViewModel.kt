package app.newsdetails

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The article pager's state that its pages share with the activity: [liveData] turns true when a
 * page's article could not be loaded, which the activity tells the reader.
 */
class NewsViewModel : ViewModel() {
    val liveData = MutableLiveData<Boolean>()
}
