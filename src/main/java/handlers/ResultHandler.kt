package handlers

import android.util.Log
import app.vouchers.FragmentHolder

/** The failure side of a screen's load ([kind] 6: the voucher details): the error is logged, the screen stays as it is. */
class ResultHandler(val holder: FragmentHolder, val kind: Int) : (Any?) -> Any? {
    override fun invoke(error: Any?): Any? {
        Log.w("ResultHandler", "load failed", error as Throwable?)
        return Unit
    }
}
