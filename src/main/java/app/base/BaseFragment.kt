package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import org.koin.core.component.KoinComponent

/**
 * Base of the current version's screens (settings, FAQ, vouchers, ticket details, news container):
 * each names its layout, which this class inflates; load() is the hook that refreshes the content.
 * Its screens resolve their dependencies from Koin lazily (DependencyLazyProvider).
 */
abstract class BaseFragment : Fragment(), KoinComponent {

    abstract val layoutId: Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layoutId, container, false)

    open fun load() {
    }
}
