package app.observers

import androidx.viewbinding.ViewBinding
import app.ui.binding.NewsDetailsBinding
import com.galvimex.androlandgarros.R
import com.google.android.material.snackbar.Snackbar

/**
 * A screen's observer acting on its binding. Kind 5, the article pager's: a failed article load
 * (true) is told with a short message over the pager.
 */
class BindingObserver(private val binding: ViewBinding, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            5 -> if (value == true) {
                Snackbar.make((binding as NewsDetailsBinding).viewPager, R.string.common_content_friendly_error, Snackbar.LENGTH_SHORT).show()
            }
        }
    }
}
