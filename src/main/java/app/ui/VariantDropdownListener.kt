package app.ui

import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.widget.Button

/**
 * A product option's dropdown in the details sheet: a click lists the option's [values] under its
 * [name]; the one picked is shown on [dropdown] and its index handed to [onSelected].
 */
class VariantDropdownListener(
    private val context: Context,
    private val name: String,
    private val values: List<String>,
    private val dropdown: Button,
    private val onSelected: (Int) -> Unit,
) : View.OnClickListener {

    override fun onClick(view: View) {
        AlertDialog.Builder(context)
            .setTitle(name)
            .setItems(values.toTypedArray()) { _, which ->
                dropdown.text = values[which]
                onSelected(which)
            }
            .show()
    }
}
