/*
 * ArrayAdapter for SpinnerView that reads the view's showEmptyValue, emptyText and errorMessage on
 * every getView call, so the closed spinner shows either a placeholder or the selected entry.
 */
package app.ui.help

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.galvimex.androlandgarros.R

class SpinnerAdapter(
    val spinnerView: SpinnerView,
    context: Context,
    data: Array<String>
) : ArrayAdapter<String>(context, spinnerView.defaultSimpleItemLayoutTextViewOnly, data) {

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return super.getDropDownView(position, convertView, parent).apply {
            // setSingleLine(false) is posted to the view's queue so that drop-down rows can wrap
            // onto several lines.
            if (this is TextView) post { setSingleLine(false) }
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // While showEmptyValue is true, position is ignored and the placeholder layout is inflated
        // with emptyText. It gets the TextView error indicator only when errorMessage is
        // non-blank.
        if (spinnerView.showEmptyValue) {
            val emptyText = spinnerView.emptyText
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_help_spinner_selected, parent, false)
            val text1 = view.findViewById<TextView>(android.R.id.text1)
            text1.text = emptyText
            val errorMessage = spinnerView.errorMessage
            if (!errorMessage.isNullOrBlank()) {
                text1.error = spinnerView.errorMessage
            }
            return view
        }
        // A null item falls back to an empty string.
        val text = getItem(position) ?: ""
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_simple_spinner_help, parent, false)
        view.findViewById<TextView>(R.id.textView).text = text
        return view
    }
}
