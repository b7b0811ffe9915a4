/*
 * Fetch fragment_web_view's views by id from the fragment's view on every read; requireView throws
 * when the fragment has no view.
 */
package kotlinx.android.synthetic.main.fragment_web_view

import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.galvimex.dradato.R
import com.galvimex.dradato.ui.views.TintedProgressBarNoPad
import com.galvimex.dradato.ui.views.swiperefresh.RgSwipeRefreshLayout

// Views of fragment_web_view, as the Kotlin Android Extensions plugin exposed them.
val Fragment.refresh: RgSwipeRefreshLayout get() = requireView().findViewById(R.id.refresh)
val Fragment.webView: WebView get() = requireView().findViewById(R.id.webView)
/**
 * This progress is a TintedProgressBarNoPad on a Fragment, separate from activity_login's
 * Activity.progress.
 */
val Fragment.progress: TintedProgressBarNoPad get() = requireView().findViewById(R.id.progress)
