package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.galvimex.dradato.ui.views.ContentViewFlipper

/**
 * Base of the screens that load their content (agenda, my agenda, event details, gaming, profile):
 * a [ContentViewFlipper] shows the loader, the no-content view or the subclass layout (child 2).
 */
abstract class BaseListFragment : Fragment() {

    /** The screen's load action, run by [reload]; screens that can load again set it. */
    var disposable: (() -> Any?)? = null

    abstract fun getLayoutId(): Int

    /** Whether the fragment is kept across configuration changes; read when it is created. */
    open fun isRetainInstance(): Boolean = false

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = isRetainInstance()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val flipper = ContentViewFlipper(inflater.context, null)
        inflater.inflate(getLayoutId(), flipper, true)
        return flipper
    }

    fun getNoContentView(): ContentViewFlipper = requireView() as ContentViewFlipper

    /** The subclass layout's root. */
    fun getContentView(): View = (requireView() as ViewGroup).getChildAt(CONTENT)

    fun showLoader() {
        getNoContentView().showLoader()
    }

    fun hideLoader() {
        (view as ContentViewFlipper?)?.showContent()
    }

    /** Loads the content again through the screen's load action; screens may override it. */
    open fun reload() {
        disposable?.invoke()
    }

    private companion object {
        const val CONTENT = 2
    }
}
