/*
 * Base for fragments with pull-to-refresh: it finds an optional swipeRefreshLayout in the content
 * view and sends each pull to onRefreshRequested. When the view is destroyed it drops that layout
 * and disposes the subscription a subclass stored in disposable.
 */
package playerdetails

import android.os.Bundle
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.base.BaseFragment
import io.reactivex.disposables.Disposable
import com.galvimex.androlandgarros.R

abstract class SwipeRefreshFragment : BaseFragment() {

    var swipeLayout: SwipeRefreshLayout? = null

    var disposable: Disposable? = null

    override fun onViewCreated(contentView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(contentView, savedInstanceState)
        // A layout without this ID leaves swipeLayout null, and then no refresh is wired.
        swipeLayout = contentView.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.apply {
            setColorSchemeResources(R.color.colorAccent, R.color.colorAccent)
            setOnRefreshListener { onRefreshRequested() }
        }
    }

    abstract fun onRefreshRequested()

    override fun onDestroyView() {
        swipeLayout = null
        // The reference stays set after dispose.
        disposable?.dispose()
        super.onDestroyView()
    }

}
