package app.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * The app's frame activity ([BaseScreen]) under the names the food order screen uses: [createBinding]
 * makes its own binding, [viewBinding] is the frame and [activityBinding] the binding it made.
 */
abstract class BaseBindingScreen : BaseScreen<ViewBinding>() {

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding

    final override fun inflate(inflater: LayoutInflater, parent: ViewGroup): ViewBinding = createBinding(inflater, parent)

    val viewBinding: ScreenBinding get() = binding()

    val activityBinding: ViewBinding get() = viewBinding()
}
