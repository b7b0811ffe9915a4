package listeners

import app.scroll.OffsetCallback

/** The over-scroll listener used when a list sets none ([kind] 27): offsets change nothing. */
class DefaultListener(private val kind: Int) : OffsetCallback {

    override fun onOffsetChanged(offset: Float) = Unit
}
