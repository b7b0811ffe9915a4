package app.flow

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Sends an empty fragment result under [requestKey] to the listener that the fragment's parent
 * registered for it; a result with no started listener is kept until one registers.
 */
fun Fragment.sendResultAndUnregister(requestKey: String) {
    parentFragmentManager.setFragmentResult(requestKey, Bundle())
}
