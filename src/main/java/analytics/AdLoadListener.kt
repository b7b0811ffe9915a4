package analytics

import android.util.Log
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.gms.ads.AdListener

/**
 * Listens to the home's fluid banner of [adUnitId] in [container], which waits at height 0: a loaded ad
 * gives the container back its content height; a failed load runs [onNoAd] (which empties and folds the
 * container) and then [onError].
 */
class AdLoadListener(
    private val adUnitId: String,
    private val onNoAd: () -> Any?,
    private val container: FrameLayout,
    private val onError: () -> Any?,
) : AdListener() {
    override fun onAdLoaded() {
        Log.d("AdLoadListener", "onAdLoaded $adUnitId")
        val layoutParams = container.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        container.layoutParams = layoutParams
    }

    override fun onAdFailedToLoad(errorCode: Int) {
        Log.d("AdLoadListener", "onAdFailedToLoad $adUnitId $errorCode")
        onNoAd()
        onError()
    }
}
