package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.galvimex.androlandgarros.R

/**
 * Base of the screens that load their content (agenda, my agenda, event details, gaming, profile):
 * the subclass layout sits in a frame under a loader that they show while loading.
 */
abstract class BaseListFragment : Fragment() {

    abstract fun getLayoutId(): Int

    /** Whether the fragment is kept across configuration changes; read when it is created. */
    open fun isRetainInstance(): Boolean = false

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = isRetainInstance()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_base_list, container, false)
        inflater.inflate(getLayoutId(), root.findViewById(R.id.listContent), true)
        return root
    }

    /** The subclass layout's root. */
    fun getContentView(): View = requireView().findViewById<ViewGroup>(R.id.listContent).getChildAt(0)

    fun showLoader() {
        requireView().findViewById<View>(R.id.listLoader).visibility = View.VISIBLE
    }

    fun hideLoader() {
        view?.findViewById<View>(R.id.listLoader)?.visibility = View.GONE
    }

    /** Loads the content again; screens that can reload override it. */
    open fun reload() {
    }
}
