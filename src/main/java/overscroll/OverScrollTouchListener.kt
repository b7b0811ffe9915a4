package overscroll

import app.scroll.OffsetCallback
import me.everything.android.ui.overscroll.VerticalOverScrollBounceEffectDecorator
import me.everything.android.ui.overscroll.adapters.IOverScrollDecoratorAdapter

/**
 * The list's bounce over-scroll: the served library's vertical bounce effect on the adapter's view,
 * which hands each over-scroll offset to [scaleListener].
 */
class OverScrollTouchListener(adapter: IOverScrollDecoratorAdapter) : VerticalOverScrollBounceEffectDecorator(adapter) {

    var scaleListener: OffsetCallback? = null
        set(value) {
            field = value
            setOverScrollUpdateListener { _, _, offset -> value?.onOffsetChanged(offset) }
        }

    /** The same listener, under the name the media list sets it by. */
    var updateListener: OffsetCallback?
        get() = scaleListener
        set(value) {
            scaleListener = value
        }
}
