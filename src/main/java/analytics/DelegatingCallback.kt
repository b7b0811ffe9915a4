/*
 * Adapts one untyped function to several call sites, with kind choosing how the argument is cast
 * and whether the function runs at all. An argument whose type does not match kind throws
 * ClassCastException.
 */
package analytics

import android.graphics.drawable.BitmapDrawable
import androidx.media3.session.MediaBrowser as PlaybackBrowser
import app.model6.DataState

class DelegatingCallback(
    private val function: kotlin.jvm.functions.Function1<Any?, Any?>,
    private val kind: Int,
) : kotlin.jvm.functions.Function1<Any?, Any?> {

    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                function(arg as BitmapDrawable)
                Unit
            }
            1 -> {
                function(arg as Throwable)
                Unit
            }
            2 -> {
                function(arg as Boolean)
                Unit
            }
            3 -> {
                val browser = arg as PlaybackBrowser
                // The function is skipped when no item is loaded or the current item is live, so
                // only a loaded non-live item reaches it.
                if (browser.currentMediaItem != null && !browser.isCurrentMediaItemLive) {
                    function(browser)
                }
                Unit
            }
            else -> function((arg as DataState<Any?>).data) as List<*>
        }
    }
}
