package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.galvimex.androlandgarros.R

/** Binding of layout/label_value: its views by id. */
class LabelValueBinding private constructor(root: View) : RootBinding(root) {
    val label: TextView = root.findViewById(R.id.label)
    val value: TextView = root.findViewById(R.id.value)

    companion object {
        fun bind(view: View) = LabelValueBinding(view)

        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflater.inflate(R.layout.label_value, parent, attachToParent))
    }
}
