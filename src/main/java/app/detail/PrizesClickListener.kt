package app.detail

import android.view.View
import androidx.fragment.app.DialogFragment

/**
 * The clicks of the gaming prizes dialog: kind 0 is its close button, any other kind a tap on the
 * backdrop around the list; both close the dialog, so [kind] only tells them apart.
 */
class PrizesClickListener(private val dialog: DialogFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) = dialog.dismiss()
}
