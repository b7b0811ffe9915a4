/*
 * Shows a full-screen, transparent dialog that lists prizes grouped by section. onCreateView
 * inflates the layout and builds the binding, and throws if a required child view is absent.
 * onViewCreated then reads the title and the parcelled sections from the arguments and fills the
 * adapter. The binding is shared between these callbacks and cleared in dismiss, so onViewCreated
 * relies on onCreateView having succeeded first.
 */
package app.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.gaming.model.GamingSection
import com.galvimex.androlandgarros.R
import databinding.LayoutGamingPrizesBinding
import util.ViewLookup

class GamingPrizesDialog : DialogFragment() {
    private var binding: LayoutGamingPrizesBinding? = null

    override fun getTheme(): Int = R.style.Dialog_FullScreen_Transparent

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_gaming_prizes, null, false)
        val layout = view as LinearLayout
        // Id of the required child being looked up, reported if it is missing
        var missingId = R.id.close_button
        // Children are checked in the order close_button, prizes_list, prizes_title, and missingId
        // is moved forward before each lookup, so the exception names the first child not found.
        val closeButton = ViewLookup.findChildViewById(R.id.close_button, view) as Button?
        if (closeButton != null) {
            missingId = R.id.prizes_list
            val prizesList = ViewLookup.findChildViewById(R.id.prizes_list, view) as RecyclerView?
            if (prizesList != null) {
                missingId = R.id.prizes_title
                val prizesTitle = ViewLookup.findChildViewById(R.id.prizes_title, view) as TextView?
                if (prizesTitle != null) {
                    val binding = LayoutGamingPrizesBinding(layout, layout, closeButton, prizesList, prizesTitle)
                    this.binding = binding
                    // A dim amount of zero leaves the content behind the dialog undimmed.
                    dialog?.window?.setDimAmount(0f)
                    return binding.root
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        binding.prizesTitle.text = arguments?.getString("EXTRA_PRIZE_TITLE") ?: ""
        // The close button and the root each get their own listener instance, told apart by the
        // integer passed in.
        binding.closeButton.setOnClickListener(PrizesClickListener(this, 0))
        binding.root.setOnClickListener(PrizesClickListener(this, 1))
        val list = arguments?.getParcelableArrayList<GamingSection.PrizesSection>("EXTRA_PRIZE_LIST") ?: arrayListOf()
        val adapter = GamingPrizesAdapter()
        adapter.items = listOf()
        binding.prizesList.adapter = adapter
        // Each section becomes one header built from its zone name (empty if null), followed by
        // one PrizeItem per prize, so two sections of three prizes give eight rows.
        adapter.items = list.flatMap { rank ->
            listOf(
                PrizeHeaderItem(rank.section.zoneName ?: "")
            ) + rank.items.map { prizeItem ->
                PrizeItem(prizeItem.label ?: "", prizeItem.icon?.url)
            }
        }
        adapter.notifyDataSetChanged()
    }

    override fun dismiss() {
        super.dismiss()
        // Clearing the binding drops the view references, and the binding!! in onViewCreated would
        // throw if it ran after this.
        binding = null
    }
}
