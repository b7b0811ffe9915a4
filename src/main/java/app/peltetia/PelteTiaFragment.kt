/*
 * Builds the agenda list screen once its view exists: it finds four required child views, wraps
 * them in a ButtonAction, and sets up the toolbar, the agenda click, the list and page tracking.
 * It then reads the stored events from the event DAO. It maps them on an IO thread and passes the
 * results to the holder's callback on the main thread. onDestroyView disposes that subscription
 * and drops the view wrapper, in that order.
 */
package app.peltetia

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.agenda2.AgendaItemClickHandler
import app.auth.DeferredAction
import app.base.BaseListFragment
import app.callbacks4.SwitchDelegate
import app.callbacks3.SwitchFunction
import app.db.ticket.EventDaoImpl
import app.core.applyViewInsets
import app.announce.DispatchLambda as MapperFunction
import app.schedule.SpacingItemDecoration
import app.toolbar.model.NavigationMode
import app.ui.viewbinding.ButtonAction
import lookup.ViewLookup
import app.vouchers.FragmentHolder
import analytics.AnalyticsTracker
import analytics.DispatchFunction
import com.google.android.material.appbar.AppBarLayout
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ui.views.toolbar.RgToolbar
import app.dradato.listeners.ClickDispatchListener
import app.rx.RxCallback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.koin.android.ext.android.inject

class PelteTiaFragment : BaseListFragment() {

    /**
     * Assigned only after all four views have been found; onDestroyView reads it, so it relies on
     * onViewCreated having got that far.
     */
    lateinit var presenter: FragmentHolder
    /**
     * Non-null from a completed onViewCreated until onDestroyView, so the fragment keeps no view
     * references beyond its view's lifetime.
     */
    var binding: ButtonAction? = null
    private val tracker: AnalyticsTracker by inject()

    val adapter = PelteTiaAdapter()

    override fun onDestroyView() {
        (presenter.subscription as Disposable?)?.dispose()
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val root = getContentView()
        // Set to each view's id just before that view is looked up, so the final exception names
        // the first one missing; for example, if the agenda text is absent, it names R.id.agenda.
        var missingId = R.id.activitiesRecycler
        val activitiesRecycler = ViewLookup.findChildViewById(R.id.activitiesRecycler, root) as RecyclerView?
        if (activitiesRecycler != null) {
            missingId = R.id.agenda
            val agenda = ViewLookup.findChildViewById(R.id.agenda, root) as TextView?
            if (agenda != null) {
                missingId = R.id.appBarLayout
                val appBarLayout = ViewLookup.findChildViewById(R.id.appBarLayout, root) as AppBarLayout?
                if (appBarLayout != null) {
                    missingId = R.id.toolbar
                    val toolbar = ViewLookup.findChildViewById(R.id.toolbar, root) as RgToolbar?
                    if (toolbar != null) {
                        // The layout's root must be a LinearLayout for this cast to succeed.
                        val layout = root as LinearLayout
                        binding = ButtonAction(layout, activitiesRecycler, agenda, appBarLayout, toolbar)
                        // Insets are applied to the root with the app bar as the view that
                        // receives them.
                        layout.applyViewInsets(appBarLayout)

                        (binding!!.toolbar as RgToolbar).updateState(NavigationMode.NONE, DeferredAction(this, 17))

                        (binding!!.agenda as TextView).setOnClickListener(ClickDispatchListener(this, 19))

                        with(binding!!.activitiesRecycler as RecyclerView) {
                            layoutManager = LinearLayoutManager(this@PelteTiaFragment.context)
                            addItemDecoration(
                                SpacingItemDecoration(
                                    this@PelteTiaFragment.resources.getDimensionPixelOffset(R.dimen.m5),
                                    1
                                )
                            )
                            adapter = this@PelteTiaFragment.adapter
                        }

                        // Row selections are handled with the fragment's root view, which is
                        // passed in here.
                        adapter.selectedItem = AgendaItemClickHandler(this, view, 2)

                        tracker.trackPage("My_Agenda", 1, "Agenda")

                        val holder = FragmentHolder(this, 1)
                        presenter = holder
                        (holder.subscription as Disposable?)?.dispose()
                        val activities = (com.bumptech.glide.AppHelpers.d.eventDao() as EventDaoImpl).observeEvents()
                        // The DAO's events are mapped off the main thread, and delivery is moved
                        // to the main thread; the second callback receives any error instead of it
                        // being thrown.
                        holder.subscription = activities
                            .map(SwitchDelegate(MapperFunction(14), 4))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                SwitchDelegate(SwitchFunction(holder, 4), 5),
                                RxCallback(DispatchFunction(15), 25)
                            )
                        // Leaves the method after a full setup so that only a failed lookup
                        // reaches the throw below.
                        return
                    }
                }
            }
        }
        // getResourceName gives the full resource name of the missing id, not its number.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    override fun getLayoutId() = R.layout.fragment_my_agenda
}
