/*
 * Sets up the first screen of account removal: it checks the layout's views, creates the
 * AccountPresenter and attaches AccountClickListener to the remove button (action 0) and the
 * cancel text (action 1), then records one page view. The listeners reach back into this fragment
 * for presenter, accountListener and tracker at tap time, so those must be set before any tap.
 * accountListener is set in onAttach and presenter in onViewCreated.
 */
package account

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import app.account.AccountPresenter
import app.base.BaseFragment
import app.dispatch.TypedHolder
import analytics.XitiTracker
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ui.account.AccountActivity
import org.koin.android.ext.android.inject
import views.ViewLookup

class RemoveAccountStartFragment: BaseFragment() {
    private var binding: TypedHolder? = null
    lateinit var presenter: AccountPresenter
    /**
     * Assigned in onAttach by casting the host activity, which throws if the fragment is hosted by
     * any other activity type.
     */
    lateinit var accountListener: AccountActivity
    val tracker: XitiTracker by inject()

    override val layoutId: Int get() = R.layout.fragment_remove_account_start

    override fun onAttach(context: Context) {
        super.onAttach(context)
        accountListener = activity as AccountActivity
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every view of the layout must be present, otherwise the missing id is reported
        var missingId = R.id.cancel
        // missingId tracks the next view to check, so a layout without title throws with
        // R.id.title's resource name.
        val cancel = ViewLookup.findViewByIdRecursive(R.id.cancel, view) as TextView?
        if (cancel != null) {
            missingId = R.id.message
            if ((ViewLookup.findViewByIdRecursive(R.id.message, view) as CardView?) != null) {
                missingId = R.id.remove
                val remove = ViewLookup.findViewByIdRecursive(R.id.remove, view) as TextView?
                if (remove != null) {
                    missingId = R.id.title
                    if ((ViewLookup.findChildViewById(R.id.title, view) as TextView?) != null) {
                        // cancel is stored as second and remove as third. The listeners below read
                        // them in that order.
                        binding = TypedHolder(view as ConstraintLayout, 11, cancel, remove)

                        // Created only once every view has been found, and before the listeners
                        // that read it.
                        presenter = AccountPresenter(this)
                        (binding!!.third as TextView).setOnClickListener(AccountClickListener(this, 0))
                        (binding!!.second as TextView).setOnClickListener(AccountClickListener(this, 1))

                        tracker.trackPage("delete_account", 3, "My_Account")
                        return
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
