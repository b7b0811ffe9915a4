/*
 * Displays one empty-state message, optionally under an app bar, in a fragment whose views are
 * held in a FragmentEmptyBinding. inflateBinding inflates the layout and assembles the binding
 * from its required children, and fails at once if any of them is absent. onViewCreated then reads
 * that binding back through requireBinding and configures it from two arguments,
 * "extra_has_toolbar" and "extra_message", which the caller must put in the fragment's arguments
 * bundle.
 */
package app.home3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBindings
import app.common.ToolbarAction
import app.core.ViewUtils
import app.toolbar.model.NavigationMode
import app.ui.binding.EmptyStateBinding
import app.ui.binding.FragmentEmptyBinding
import app.ui2.ViewBindingFragment
import com.google.android.material.appbar.AppBarLayout
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ui.views.toolbar.RgToolbar

class EmptyStateFragment : ViewBindingFragment<FragmentEmptyBinding>() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = requireBinding()
        val emptyState = binding.emptyState
        val rootView = binding.root
        val appBarLayout = binding.appBar
        ViewUtils.applyViewInsets(rootView, appBarLayout)

        binding.toolbar.updateState(toolbarState = NavigationMode.NONE, onActionClick = ToolbarAction(0))

        // A missing key reads as false, so the app bar stays hidden unless the caller asks for it;
        // requireArguments throws if no bundle was given at all.
        val hasToolbar = requireArguments().getBoolean("extra_has_toolbar")
        appBarLayout.visibility = if (hasToolbar) View.VISIBLE else View.GONE

        emptyState.messageView.apply {
            val arg = requireArguments()
            // The value must be a string resource id: a missing key reads as 0, and getString(0)
            // throws.
            val message: Int = arg.getInt("extra_message")
            text = getString(message)
            setTextColor(com.bumptech.glide.UiHelpers.f(R.attr.no_content_color, requireContext()))
        }
    }

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup?
    ): FragmentEmptyBinding {
        val view = layoutInflater.inflate(R.layout.fragment_empty, parent, false)
        // missingId always names the view about to be looked up, so the exception reports the
        // first absent one; for example, with the app bar present but item_no_data absent, it
        // names item_no_data.
        var missingId = R.id.appBarLayout
        val appBarLayout = ViewBindings.findChildViewById<AppBarLayout>(view, R.id.appBarLayout)
        if (appBarLayout != null) {
            missingId = R.id.item_no_data
            val emptyStateView = ViewBindings.findChildViewById<View>(view, R.id.item_no_data)
            if (emptyStateView != null) {
                val emptyState = androidx.databinding.DataBindingUtil.bind<EmptyStateBinding>(emptyStateView)!!
                // A root of any other type fails here with ClassCastException, before the toolbar
                // lookup.
                val root = view as LinearLayoutCompat
                val toolbar = ViewBindings.findChildViewById<RgToolbar>(view, R.id.toolbar)
                if (toolbar != null) {
                    return FragmentEmptyBinding(root, appBarLayout, emptyState, toolbar)
                }
                missingId = R.id.toolbar
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
