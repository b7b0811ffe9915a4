package foodlist

import android.view.View
import callbacks.ClickCallback

/** Runs the callback, when there is one, on a click; button tells the edit (0) and delete (1) buttons apart. */
class CallbackClickListener(private val callback: ClickCallback?, val button: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        callback?.perform()
    }
}
