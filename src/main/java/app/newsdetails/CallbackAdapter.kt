package app.newsdetails

import androidx.lifecycle.Observer

/**
 * A LiveData observer handing each value to [callback]. [kind] tells the screens' observers apart
 * (0 the article pager's, 1 the player page's favourite state); both take the value the same way.
 */
class CallbackAdapter(private val callback: (Any?) -> Any?, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        callback(value)
    }
}
