package observers

import androidx.lifecycle.Observer

/** A LiveData observer handing each value to [onChange]; [kind] numbers the screen's observers. */
class ObserverAdapter<T>(val kind: Int, private val onChange: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) {
        onChange(value)
    }
}
