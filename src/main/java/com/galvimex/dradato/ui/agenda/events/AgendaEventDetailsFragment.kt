/*
 * Shows one agenda event and lets the user add it to the agenda, delete it, or reschedule its
 * visit time. The Event comes from the fragment arguments, is read once, and is then changed in
 * place: the visit time is set on it, the loaded place data is copied into its poi, and its
 * database id is set after it is added. Buttons and dialogs send add, update, delete and loadPoi
 * requests through the presenter. The presenter answers through the View callbacks, which show the
 * place, set or cancel the reminder alarm, and usually finish the host activity.
 */
package com.galvimex.dradato.ui.agenda.events

import android.annotation.SuppressLint
import android.app.ActivityOptions
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat

import com.galvimex.kotlin.extensions.centerCrop
import com.galvimex.dradato.R
import com.galvimex.dradato.models.map.Event
import com.galvimex.dradato.models.map.Poi
import com.galvimex.dradato.models.map.Result
import com.galvimex.dradato.ui.base.BaseContentFragment
import com.galvimex.dradato.ui.map.cybelio.CybelioActivity
import com.galvimex.dradato.utils.AgendaUtils
import com.galvimex.dradato.utils.AlarmManagerUtils
import com.galvimex.dradato.utils.DateUtils
import com.galvimex.dradato.utils.FontUtils
import com.galvimex.dradato.utils.XitiTracker

import java.util.Locale

class AgendaEventDetailsFragment : BaseContentFragment(), AgendaEventDetailsContract.View,
        OnDateVisitChangeInterface {

    /**
     * Nullable, so every call on it below is skipped while it is null.
     */
    override var presenter: AgendaEventDetailsContract.Presenter? = null

    /**
     * Read from the arguments on first use and kept, so every method here works on the same Event
     * instance and its changes.
     */
    private val event: Event? by lazy { arguments?.getParcelable<Event>(EVENT_EXTRA) }
    private lateinit var alarmManagerUtils: AlarmManagerUtils
    /**
     * True when dbId is null or 0, meaning the event is not stored yet. It is computed once, so
     * setting dbId later does not change it.
     */
    private val isAddMode: Boolean by lazy { (event?.dbId ?: 0L) == 0L }

    // Half-hour visit slots between the event start and end (moved to the current day), keeping only future ones
    private val rangeVisitTimes: List<Long> by lazy {
        // Both ends are moved to the current day before the slots are built, so only the time of
        // day of the event counts.
        val agendaDateStart = DateUtils.getDateWithCurrentDay(
                DateUtils.parseDate(event?.startTime ?: "", "yyyy-MM-dd'T'HH:mm:ssZZZZZ"))
        val agendaDateEnd = DateUtils.getDateWithCurrentDay(
                DateUtils.parseDate(event?.endTime ?: "", "yyyy-MM-dd'T'HH:mm:ssZZZZZ"))

        val dates = mutableListOf<Long>()
        var date = agendaDateStart
        // The end is included. For example, start 10:00 and end 11:15 give slots 10:00, 10:30 and
        // 11:00. If it is now 10:20, the filter below keeps only 10:30 and 11:00.
        while (date <= agendaDateEnd) {
            dates.add(date)
            // The Int constant of 1,800,000 ms is added to the Long timestamp.
            date += THIRTY_MINUTES_IN_MILLIS
        }
        dates.filter { it > System.currentTimeMillis() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The new presenter is not stored by this line.
        AgendaEventDetailsPresenter(this)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        alarmManagerUtils = AlarmManagerUtils(view.context.applicationContext)
        setTagImages(event)
        requireView().findViewById<TextView>(R.id.add).visibility = if (isAddMode) View.VISIBLE else View.GONE
        requireView().findViewById<ImageView>(R.id.delete).visibility = if (!isAddMode) View.VISIBLE else View.GONE
        requireView().findViewById<ImageView>(R.id.image).apply {
            centerCrop(event?.image?.url, R.drawable.news_placeholder)
        }
        requireView().findViewById<TextView>(R.id.description).text = event?.body
        // In add mode this shows the first future slot, or blank if none is left. Otherwise it
        // shows the visit time already saved on the event.
        requireView().findViewById<TextView>(R.id.timeVisit).text = if (isAddMode) {
            if (rangeVisitTimes.isNotEmpty()) {
                DateUtils.formatDate(rangeVisitTimes.first(), "HH-mm")
            } else ""
        } else DateUtils.getAgendaActivityTime(event?.visitTime
                ?: "", "yyyy-MM-dd'T'HH:mm:ssZZZZZ", "HH-mm")
        requireView().findViewById<TextView>(R.id.timeVisit).setOnClickListener {
            showTimePickerDialog()
        }
        requireView().findViewById<TextView>(R.id.time).text = getDateOfEvent()
        requireView().findViewById<TextView>(R.id.titleEvent).text = (event?.title ?: "") + String.format(" - ", Locale.getDefault())
        // Runs after layout so the measured widths are known. It caps the title so the time text
        // still fits beside it in the container.
        requireView().findViewById<TextView>(R.id.titleEvent).post {
            requireView().findViewById<TextView>(R.id.titleEvent).maxWidth =
                    requireView().findViewById<LinearLayout>(R.id.titleContainer).measuredWidth -
                            requireView().findViewById<TextView>(R.id.time).measuredWidth
        }
        requireView().findViewById<TextView>(R.id.add).setOnClickListener {
            event?.let {
                presenter?.add(it)
            }
        }


        requireView().findViewById<ImageView>(R.id.delete).setOnClickListener {
            event?.let {
                showDeleteItemDialog(it) {
                    presenter?.delete(it)
                }
            }
        }
        requireView().findViewById<TextView>(R.id.goThere).setOnClickListener {
            // shortId is filled in by showResult from the loaded place, so this button does
            // nothing until a place has loaded.
            if (!event?.poi?.shortId.isNullOrEmpty()) {
                val intent = CybelioActivity.getLaunchIntentForAction(it.context, event?.poi?.uid
                        ?: "", 5, 11)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    it.context.startActivity(intent, ActivityOptions.makeCustomAnimation(it.context, android.R.anim.fade_in, android.R.anim.fade_out).toBundle())
                } else {
                    ActivityCompat.startActivity(it.context, intent, ActivityOptionsCompat.makeCustomAnimation(it.context, android.R.anim.fade_in, android.R.anim.fade_out).toBundle())
                }
                // Closes the current screen once the map activity has started.
                activity?.finish()
            }
        }
        // Gives a new event a default visit time: the first future slot, or the current time if no
        // slot is left.
        if (isAddMode) updateVisitDate(rangeVisitTimes.firstOrNull() ?: System.currentTimeMillis())
        presenter?.loadPoi(event?.poi?.id ?: "")
        // The loader stays up until showResult calls showContent.
        showLoader()
        XitiTracker.hitPage(event?.title ?: "", XitiTracker.OUTSTADIA_LEVEL2, XitiTracker.CHAPTER_AGENDA,
                XitiTracker.CHAPTER_AGENDA_DETAILS)
    }

    /**
     * Only changes the in-memory Event. Saving it is up to the add or update call that follows.
     */
    private fun updateVisitDate(date: Long) {
        event?.visitTime = DateUtils.formatDateEvent(date, "yyyy-MM-dd'T'HH:mm:ssZZZZZ")
    }

    /**
     * Gives text such as "10h00 <preposition> 18h00", built from the start and end times.
     */
    private fun getDateOfEvent() =
            String.format("%s %s %s",
                    DateUtils.getAgendaActivityTime(event?.startTime ?: "", "yyyy-MM-dd'T'HH:mm:ssZZZZZ", "HH'h'mm"),
                    getString(R.string.preposition_to),
                    DateUtils.getAgendaActivityTime(event?.endTime ?: "", "yyyy-MM-dd'T'HH:mm:ssZZZZZ", "HH'h'mm"),
                    Locale.getDefault())

    /**
     * Does nothing if the fragment has no context. Yes closes the dialog and then runs the
     * listener. No only closes it.
     */
    internal fun showDeleteItemDialog(event: Event, listener: () -> Unit) {
        context?.let {
            // Inflated with no parent because the view is handed to the AlertDialog.
            val dialogView = layoutInflater.inflate(R.layout.fragment_delete, null)
            dialogView.findViewById<TextView>(R.id.text).text = getString(R.string.agenda_remove_confirm)
            dialogView.findViewById<ImageView>(R.id.image).centerCrop(event.image?.url, R.drawable.news_placeholder)
            val dialog = AlertDialog.Builder(it)
                    .setView(dialogView)
                    .show()
            dialogView.findViewById<View>(R.id.yes).setOnClickListener {
                dialog.dismiss()
                listener()
            }
            dialogView.findViewById<View>(R.id.no).setOnClickListener {
                dialog.dismiss()
            }

        }
    }


    /**
     * Opens the picker only when a future slot exists and an event was passed in. Otherwise
     * tapping the time does nothing.
     */
    private fun showTimePickerDialog() {
        if (rangeVisitTimes.isNotEmpty() && event != null) {
            ChooseHourVisitEventDialog
                    .newInstance(rangeVisitTimes)
                    .show(childFragmentManager, "ChooseHourVisitEventDialog")
        }
    }

    /**
     * Receives the chosen slot. In add mode the new time is only kept on the event until add is
     * pressed. For a stored event it is saved right away through update.
     */
    override fun onDateVisitChanged(date: Long) {
        updateVisitDate(date)
        requireView().findViewById<TextView>(R.id.timeVisit).text =
                DateUtils.formatDateEvent(date, "HH-mm")
        if (!isAddMode) {
            event?.let { presenter?.update(it) }
        }
    }

    /**
     * After an update, the time label shows the full visit date and time instead of the event
     * hours. The alarm is started again for this id.
     */
    override fun onEventUpdated(id: Long) {
        requireView().findViewById<TextView>(R.id.time).text = DateUtils.getAgendaActivityTime(event?.visitTime
                ?: "", "yyyy-MM-dd'T'HH:mm:ssZZZZZ", "yyyy-MM-dd HH:mm")
        event?.let { alarmManagerUtils.startAlarmManager(it, id) }
    }

    /**
     * Cancels the reminder for the deleted row before closing the screen.
     */
    override fun onEventDeleted(id: Long) {
        event?.let { alarmManagerUtils.cancelAlarmManager(it, id) }
        activity?.finish()
    }

    /**
     * Stores the new row id on the event, schedules its reminder, and then closes the screen.
     */
    override fun onEventAdded(id: Long) {
        event?.dbId = id
        event?.let { alarmManagerUtils.startAlarmManager(it, id) }
        activity?.finish()
    }

    /**
     * A null result hides the place row. Otherwise the place id and title are copied into the
     * event's poi, which makes the go-there button work.
     */
    override fun showResult(poi: Result<Poi>?) {
        showContent()
        poi?.let {
            requireView().findViewById<LinearLayout>(R.id.placeContainer).visibility = View.VISIBLE
            event?.poi?.shortId = it.data?.id
            event?.poi?.place = it.data?.title
            requireView().findViewById<TextView>(R.id.place).text = it.data?.title
        } ?: run {
            requireView().findViewById<LinearLayout>(R.id.placeContainer).visibility = View.GONE
        }
    }

    @SuppressLint("ResourceAsColor")
    private fun setTagImages(event: Event?) {
        // Clears the categories row first, so calling this again does not add the tags twice.
        requireView().findViewById<LinearLayout>(R.id.categories).removeAllViews()
        // Each subcategory becomes a vertical column with its icon on top and its label below.
        // Columns are spaced by the m2 margin on both sides.
        event?.subCategories?.forEach {
            val container = LinearLayout(requireContext())
            container.orientation = LinearLayout.VERTICAL
            container.gravity = Gravity.CENTER_HORIZONTAL
            val tagImage = ImageView(requireContext())
            val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    resources.getDimensionPixelSize(R.dimen.agenda_event_details_tag_image_size))
            tagImage.setImageResource(AgendaUtils.getCategoryIcon(it))
            val textLayoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)

            val textView = TextView(requireContext())
            textView.text = AgendaUtils.getCategoryText(requireContext(), it)
            textView.gravity = Gravity.CENTER_HORIZONTAL
            textView.typeface = FontUtils.getRegularTypeFace(requireContext())
            textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.app_black))
            container.addView(tagImage, layoutParams)
            container.addView(textView, textLayoutParams)
            val tagLayoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)

            tagLayoutParams.marginEnd = resources.getDimensionPixelSize(R.dimen.m2)
            tagLayoutParams.marginStart = resources.getDimensionPixelSize(R.dimen.m2)
            requireView().findViewById<LinearLayout>(R.id.categories).addView(container,
                    tagLayoutParams)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Called when the view is destroyed, so presenter work stops before the view goes away.
        presenter?.unsubscribe()
    }

    override fun getLayoutId() = R.layout.fragment_agenda_event_details

    override fun showMessageOverdueTime() {
        Toast.makeText(requireContext(), R.string.agenda_add_activity_visit_time_overdue, Toast.LENGTH_LONG).show()
    }

    companion object {
        const val EVENT_EXTRA = "EVENT_EXTRA"
        /**
         * 15 × 60 × 1000 = 900,000 ms.
         */
        const val FIFTEEN_MINUTES_IN_MILLIS = 15 * 60 * 1000
        /**
         * 30 × 60 × 1000 = 1,800,000 ms. This is the step between visit slots.
         */
        const val THIRTY_MINUTES_IN_MILLIS = 30 * 60 * 1000
        /**
         * Passes the event through the arguments Bundle, where the lazy event property reads it.
         */
        fun newInstance(event: Event) =
                AgendaEventDetailsFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable(EVENT_EXTRA, event)
                    }
                }
    }
}
