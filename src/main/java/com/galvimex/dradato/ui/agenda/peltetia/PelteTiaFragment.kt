/*
 * Displays agenda events in a list and routes taps to detail or map screens. A PelteTiaPresenter
 * is built and subscribed each time the view is created, and it pushes events back through
 * showResult. showResult fills MyEventsAdapter, or closes the host activity when there are none.
 * Tapping a row opens AgendaEventDetailsActivity, and an event's go-there action opens
 * CybelioActivity; both use fade animations. onDestroyView unsubscribes the presenter, so each
 * view lifetime has one subscribe and one unsubscribe.
 */
package com.galvimex.dradato.ui.agenda.peltetia

import android.app.ActivityOptions
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.galvimex.dradato.R
import com.galvimex.dradato.databinding.ItemPelteTiaActivityBinding
import com.galvimex.dradato.models.map.Event
import com.galvimex.dradato.ui.agenda.events.AgendaEventDetailsActivity
import com.galvimex.dradato.ui.base.BaseContentFragment
import com.galvimex.dradato.ui.base.adapter.BaseBindingArrayAdapter
import com.galvimex.dradato.ui.base.adapter.BindableViewHolder
import com.galvimex.dradato.ui.map.cybelio.CybelioActivity
import com.galvimex.dradato.ui.views.decoration.AgendaDecoration
import com.galvimex.dradato.utils.AlarmManagerUtils
import com.galvimex.dradato.utils.XitiTracker
import kotlinx.android.synthetic.main.fragment_my_agenda.view.*

class PelteTiaFragment : BaseContentFragment(), PelteTiaContract.View {

    private lateinit var presenter: PelteTiaContract.Presenter
    // Created with the fragment rather than the view, so it outlives view recreation. Each
    // showResult replaces its items.
    private val eventsAdapter = MyEventsAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().toolbar.showBackButton(View.OnClickListener {
            activity?.onBackPressed()
        })
        // The agenda view leaves the screen the same way as the toolbar back button, through the
        // activity.
        requireView().agenda.setOnClickListener { activity?.onBackPressed() }
        with(requireView().activitiesRecycler) {
            layoutManager = LinearLayoutManager(this@PelteTiaFragment.context)
            addItemDecoration(AgendaDecoration(this@PelteTiaFragment.resources.getDimensionPixelOffset(R.dimen.m5)))
            adapter = eventsAdapter
        }

        // adapterPosition is read at click time, so the item is the one currently shown at that
        // row.
        eventsAdapter.setItemClickListener { _, _, adapterPosition ->
            val item = eventsAdapter.getItem(adapterPosition)
            // Nothing is launched while the fragment is detached and has no context.
            context?.let { context ->
                val detailsIntent = AgendaEventDetailsActivity.getLaunchIntent(context, item)
                // Both branches start the same intent with a fade-in and fade-out transition. The
                // compat call covers devices below Lollipop.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    context.startActivity(
                        detailsIntent,
                        ActivityOptions.makeCustomAnimation(
                            context,
                            android.R.anim.fade_in,
                            android.R.anim.fade_out
                        ).toBundle()
                    )
                } else {
                    ActivityCompat.startActivity(
                        context,
                        detailsIntent,
                        ActivityOptionsCompat.makeCustomAnimation(
                            context,
                            android.R.anim.fade_in,
                            android.R.anim.fade_out
                        ).toBundle()
                    )
                }
            }
        }
        // Records a page hit each time the view is created, so coming back after the view was
        // destroyed counts again.
        XitiTracker.hitPage(
            XitiTracker.CHAPTER_MY_AGENDA,
            XitiTracker.OUTSTADIA_LEVEL2,
            XitiTracker.CHAPTER_AGENDA
        )

        // The AlarmManagerUtils helper gets the application context, so it is not tied to the
        // activity's context.
        presenter = PelteTiaPresenter(
            this,
            AlarmManagerUtils(view.context.applicationContext)
        )
        // Subscribing comes after the recycler and its adapter are set up, so results arriving
        // through showResult find the list ready.
        presenter.subscribe()
    }

    override fun onDestroyView() {
        // Runs before super and relies on onViewCreated having assigned the lateinit presenter.
        presenter.unsubscribe()
        super.onDestroyView()
    }

    override fun showResult(events: List<Event>?) {
        // Null or empty results request that the host activity finish. For example, an empty list
        // closes the screen, while three events fill three rows.
        if (events.isNullOrEmpty()) {
            activity?.finish()
        }
        if (events != null) {
            eventsAdapter.setItems(events)
        }
        // showContent from BaseContentFragment is called whatever the result.
        showContent()
    }

    inner class MyEventsAdapter : BaseBindingArrayAdapter<Event>() {

        override fun getLayoutResId(viewType: Int): Int {
            return R.layout.item_my_agenda_activity
        }

        override fun onBind(holder: BindableViewHolder<*>, position: Int) {
            // The cast assumes item_my_agenda_activity yields ItemPelteTiaActivityBinding. Any
            // other binding throws ClassCastException.
            val binding = holder.bindings as ItemPelteTiaActivityBinding
            binding.agendaEventView.setData(getItem(position))
            binding.agendaEventView.setGoThereClickListener { event ->
                if (!event.poi?.shortId.isNullOrEmpty()) {
                    val context = holder.context
                    val cybelioActivity = CybelioActivity.getLaunchIntentForAction(
                        holder.context,
                        event.poi?.shortId ?: "",
                        1,
                        11
                    )
                    // Both branches start the same intent with the same fade transition, mirroring
                    // the row click handler.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        context.startActivity(
                            cybelioActivity,
                            ActivityOptions.makeCustomAnimation(
                                context,
                                android.R.anim.fade_in,
                                android.R.anim.fade_out
                            ).toBundle()
                        )
                    } else {
                        ActivityCompat.startActivity(
                            context,
                            cybelioActivity,
                            ActivityOptionsCompat.makeCustomAnimation(
                                context,
                                android.R.anim.fade_in,
                                android.R.anim.fade_out
                            ).toBundle()
                        )
                    }
                }
            }
        }
    }

    // Supplies the layout id that BaseContentFragment uses for this screen.
    override fun getLayoutId() = R.layout.fragment_my_agenda
}
