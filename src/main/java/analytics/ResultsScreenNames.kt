package analytics

import app.base.BaseFragment2
import com.galvimex.androlandgarros.R

/** The results list's error state (ResultHandler): the no-content page with the load error text. */
fun BaseFragment2.showError() {
    showMessage(R.string.common_content_error)
    showPlaceholder()
}
