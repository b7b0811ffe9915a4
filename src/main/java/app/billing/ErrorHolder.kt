package app.billing

import java.io.IOException

/** Keeps the IOException that a read through ExceptionTrackingSource (mode 0) failed with. */
class ErrorHolder {
    var holder: IOException? = null
}
