/*
 * Base fragment that inflates a view binding through the subclass's inflateBinding and keeps it
 * only while its view exists. It also logs each lifecycle callback under the "fragments" tag.
 * onCreateView stores the binding and returns its root, and onDestroyView clears it, so binding
 * throws outside that window. Most callbacks are final, leaving onCreate, onViewCreated and
 * onDestroyView open. Overrides of those should call super so that logging and the binding reset
 * still run.
 */
package app.ui2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.core.ViewUtils
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext

abstract class ViewBindingFragment<VIEW_BINDING : androidx.viewbinding.ViewBinding> : Fragment(), KoinComponent {
    /**
     * Koin lookups from this fragment always resolve against the globally started Koin context.
     */
    final override fun getKoin(): Koin {
        return GlobalContext.get()
    }

    /** The binding between onCreateView and onDestroyView, null outside that window. */
    var bindingOrNull: VIEW_BINDING? = null

    /** Throws outside the onCreateView to onDestroyView window. */
    val binding: VIEW_BINDING
        get() = requireBinding()

    final override fun onAttach(context: Context) {
        log("onAttach")

        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        log("onCreate $savedInstanceState")

        super.onCreate(savedInstanceState)
    }

    /**
     * The binding is stored before the root is returned, so onViewCreated and later callbacks can
     * already read binding.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        log("onCreateView $savedInstanceState")

        return inflateBinding(inflater, container)
            .also { bindingOrNull = it }
            .root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        log("onViewCreated userVisibleHint=$userVisibleHint isResumed=$isResumed $savedInstanceState")

        super.onViewCreated(view, savedInstanceState)
    }

    final override fun onDestroy() {
        log("onDestroy")

        super.onDestroy()
    }

    override fun onDestroyView() {
        log("onDestroyView")

        // Clearing the binding here stops the fragment from holding the destroyed view hierarchy
        // while the fragment itself lives on.
        bindingOrNull = null

        super.onDestroyView()
    }

    final override fun onDetach() {
        log("onDetach")

        super.onDetach()
    }

    final override fun onPause() {
        log("onPause")

        super.onPause()
    }

    final override fun onResume() {
        log("onResume userVisibleHint=$userVisibleHint")

        super.onResume()
    }

    final override fun onStart() {
        log("onStart userVisibleHint=$userVisibleHint")

        super.onStart()
    }

    final override fun onStop() {
        log("onStop")

        super.onStop()
    }

    final override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // super runs first, so the log line reflects the already updated hint.
        super.setUserVisibleHint(isVisibleToUser)

        log("setUserVisibleHint isVisibleToUser=$isVisibleToUser isResumed=$isResumed")
    }

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): VIEW_BINDING

    fun requireBinding(): VIEW_BINDING {
        // requireNotNull throws IllegalArgumentException when no binding is held.
        return requireNotNull(bindingOrNull)
    }

    fun log(message: String) {
        // Each message is prefixed with this fragment's toString, so entries from different
        // fragments can be told apart.
        ViewUtils.logInfo("fragments", "$this = $message")
    }
}
