/*
 * Shows a dialog listing the Long time values passed to newInstance, each shown as hours and
 * minutes. Tapping a row hands that value to the parent fragment through
 * OnDateVisitChangeInterface and closes the dialog. The values travel in the fragment arguments
 * bundle, are read lazily into range, and are loaded into ChooseAdapter once the view exists.
 */
package com.galvimex.dradato.ui.agenda.events

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.galvimex.dradato.R
import app.ui.binding.TextItemBindingImpl as ChooseHourVisitItemBinding
import com.galvimex.dradato.ui.base.adapter.BaseBindingArrayAdapter
import com.galvimex.dradato.ui.base.adapter.BindableViewHolder
import com.galvimex.dradato.ui.views.decoration.TimePickerDecoration
import com.galvimex.dradato.utils.DateUtils
import kotlinx.android.synthetic.main.choose_hour_visit_dialog.view.*

class ChooseHourVisitEventDialog : DialogFragment() {

    // Read on first access in onViewCreated. It is null when the dialog was built without
    // newInstance, which leaves the list with no rows.
    private val range: LongArray? by lazy { arguments?.getLongArray(EXTRA_RANGE) }
    private var listener: OnDateVisitChangeInterface? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a parent fragment that implements OnDateVisitChangeInterface is kept. When the
        // dialog is shown from an activity or from another fragment, the safe cast gives null and
        // a tap only dismisses.
        listener = parentFragment as? OnDateVisitChangeInterface
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.choose_hour_visit_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        requireView().recycler.layoutManager = LinearLayoutManager(context)
        // The divider decoration is added only while a context is available. It uses the app_gray
        // colour and the m7 dimension as its size.
        context?.let {
            requireView().recycler.addItemDecoration(
                TimePickerDecoration(
                    ContextCompat.getColor(it, R.color.app_gray),
                    resources.getDimensionPixelSize(R.dimen.m7)
                )
            )
        }
        val adapter = ChooseAdapter()
        // A missing range becomes an empty list, so the recycler shows no rows and only cancel is
        // useful.
        adapter.addItems(range?.toList().orEmpty())
        requireView().recycler.adapter = adapter
        // The position is resolved at click time, so the value sent is the Long at that row. For
        // example, tapping the second row sends range[1].
        adapter.setItemClickListener { _, _, adapterPosition ->
            listener?.onDateVisitChanged(adapter.getItem(adapterPosition))
            dismiss()
        }
        requireView().cancel.setOnClickListener { dismiss() }
    }

    inner class ChooseAdapter : BaseBindingArrayAdapter<Long>() {
        override fun getLayoutResId(viewType: Int): Int {
            return R.layout.choose_hour_visit_item
        }

        override fun onBind(holder: BindableViewHolder<*>, position: Int) {
            // The cast assumes choose_hour_visit_item yields the imported text item binding. Any
            // other binding here throws ClassCastException.
            val binding = holder.bindings as ChooseHourVisitItemBinding
            binding.textView.text = getTimeFormat(getItem(position))
        }

        private fun getTimeFormat(eventHours: Long): String {
            // The pattern joins hours and minutes with a hyphen rather than a colon.
            return DateUtils.formatTime(eventHours, "HH-mm")
        }
    }

    companion object {
        private const val EXTRA_RANGE = "EXTRA_RANGE"
        /**
         * The list is stored as a LongArray in the arguments, which the fragment framework
         * restores when the dialog is recreated.
         */
        fun newInstance(range: List<Long>): ChooseHourVisitEventDialog {
            return ChooseHourVisitEventDialog().apply {
                arguments = Bundle().apply {
                    putLongArray(EXTRA_RANGE, range.toLongArray())
                }
            }
        }
    }
}
