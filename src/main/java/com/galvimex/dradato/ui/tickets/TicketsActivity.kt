/*
 * Hosts the ticket screens in a single frame. In onCreate, before the base setup, it compares the
 * stored ticketing language with the current locale. On a change it saves the new language,
 * reloads the quota interceptor's data and resets EventStore2. It then pads the top container for
 * system insets and adds the calendar fragment, unless one is already in the frame. Fragments call
 * back into it to push screens, toggle the header, drive the refresh spinner and report an
 * assignment, which reaches the details screen as the fragment result "REQUEST_CODE_ASSIGNED".
 */
package com.galvimex.dradato.ui.tickets

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import app.base.BaseScreen
import app.core.applyTopBottomInsets
import app.core.getPaddingRect
import app.events.EventStore2
import app.home.LifecycleHandler
import app.tickets2.TicketsCalendarFragment
import app.ui.binding.FramePairBinding2
import analytics.AnalyticsTracker
import analytics.LocaleUtils
import analytics.NavigationType
import analytics.PreferencesManager
import com.galvimex.androlandgarros.R
import kotlinx.coroutines.launch
import network.quota.RefreshQuotaInterceptor
import org.koin.android.ext.android.get
import org.koin.core.qualifier.named
import androidx.viewbinding.ViewBinding

class TicketsActivity : BaseScreen<FramePairBinding2>() {

    companion object {

        /** Opens the tickets, with a back button when [showBack]. */
        fun getLaunchIntent(context: Context, showBack: Boolean = false): Intent =
            Intent(context, TicketsActivity::class.java).putExtra("EXTRA_SHOW_BACK", showBack)

        const val NONE = 0
    }

    override fun inflate(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        val view = inflater.inflate(R.layout.activity_tickets, container, false)
            ?: throw NullPointerException("rootView")
        // The root frame fills both slots of the binding, so fragments from showFragment and
        // onCreate go straight into it.
        val layout = view as FrameLayout
        return FramePairBinding2(layout, layout)
    }

    fun showFragment(fragment: Fragment) {
        // Before the binding exists this silently does nothing.
        val binding = this.binding ?: return
        // The class's simple name serves as both tag and back-stack name, so two fragments of the
        // same class share both.
        val fragmentTag = fragment::class.java.simpleName
        supportFragmentManager.commit {
            // add, not replace, keeps the screen below alive, and back pops to it.
            add(binding.second.id, fragment, fragmentTag)
            setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            addToBackStack(fragmentTag)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val refreshQuotaInterceptor: RefreshQuotaInterceptor = get(named("TICKETS_INSTADIA_INTERCEPTOR"))
        val preferencesManager: PreferencesManager = get()
        val currentLanguage = LocaleUtils.getCurrentLanguage()
        // When the in-memory value is empty, it falls back to the persisted "pref_ticketing_lang",
        // which is itself empty on a first run.
        if (preferencesManager.selectedLanguage.isEmpty()) {
            preferencesManager.selectedLanguage =
                preferencesManager.preferences.getString("pref_ticketing_lang", "") ?: ""
        }
        // The ticketing data depends on the language it was loaded with
        if (currentLanguage != preferencesManager.selectedLanguage) {
            val newLanguage = LocaleUtils.getCurrentLanguage()
            preferencesManager.selectedLanguage = newLanguage
            preferencesManager.preferences
                .edit().putString("pref_ticketing_lang", newLanguage)
                .commit()
            // The refresh runs in lifecycleScope and is cancelled if the activity is destroyed
            // first.
            lifecycleScope.launch {
                refreshQuotaInterceptor.refreshData()
            }

            // Queued until the lifecycle reaches CREATED, which happens in super.onCreate below;
            // the store is cleared before it is refilled.
            lifecycleScope.launchWhenCreated {
                EventStore2.onClear()
                EventStore2.initFromDefaults()
            }
        }

        super.onCreate(savedInstanceState)

        val layoutBinding = baseBinding
        val containerView = requireBinding.second
        // The original padding is captured once, so each inset pass adds to the base rather than
        // piling up: top 16 + inset 24 gives 40 every time.
        val paddingRect = layoutBinding.fourth.getPaddingRect()
        layoutBinding.root.applyTopBottomInsets(containerView, layoutBinding.first) { insets ->
            layoutBinding.fourth.updatePadding(
                top = paddingRect.top + insets.top,
                bottom = paddingRect.bottom + insets.bottom
            )
        }

        // After recreation the fragment manager restores the existing fragment, so the calendar is
        // added only on a fresh start.
        if (supportFragmentManager.findFragmentById(containerView.id) == null) {
            supportFragmentManager.commit {
                val containerId = containerView.id
                // The activity extra is passed to the fragment under its own key, "key_show_back".
                val showBack = intent.getBooleanExtra("EXTRA_SHOW_BACK", false)
                val fragment = TicketsCalendarFragment()
                fragment.arguments = Bundle().apply {
                    putBoolean("key_show_back", showBack)
                }
                // Not added to the back stack, so the calendar stays at the bottom of the stack.
                add(containerId, fragment, TicketsCalendarFragment::class.java.simpleName)
            }
        }

        lifecycle.addObserver(LifecycleHandler(get(), this))
    }

    /**
     * Shows the frame's top container above the tickets when [visible]; a ticket's details (its
     * code, shown at full brightness) hide it, the forms show it again.
     */
    fun updateHeader(visible: Boolean) {
        baseBinding.fourth.isVisible = visible
    }

    /** Shows the pull-to-refresh spinner of the tickets on screen (the calendar's) while they reload. */
    fun setRefreshing(refreshing: Boolean) {
        // If no view with this id is found, the call does nothing.
        findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing = refreshing
    }

    /**
     * The assignment's success popup closed: tracks its confirmation, goes back from the form and has the details
     * reload the tickets, which shows the new holder there and in the calendar.
     */
    fun onTicketAssigned(analytics: AnalyticsTracker, ticketId: String) {
        analytics.hitClickWithDefaults(NavigationType.NAVIGATION, ticketId, 2, "Tickets", "attribution", "validation_ok")
        // popBackStack is asynchronous; the result below is set right after it is queued.
        supportFragmentManager.popBackStack()
        supportFragmentManager.setFragmentResult("REQUEST_CODE_ASSIGNED", Bundle())
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Popping every back-stack entry leaves only the calendar, which never entered the stack.
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }
}
