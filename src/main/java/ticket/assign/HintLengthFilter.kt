/*
 * Caps the birth date input at the length of the current state's resolved hint, which is read
 * afresh on every edit. It falls back to 10 characters when there is no form state or no hint.
 */
package ticket.assign

import android.text.InputFilter
import android.text.Spanned
import android.view.View
import app.ui.text.resolveText
import viewmodel.StateStoreViewModel

/** Begrenzt die Eingabe des Geburtsdatums auf die Länge des Platzhaltertextes. */
internal class HintLengthFilter(
        fragment: TicketAssignFragment,
        val viewModel: StateStoreViewModel,
        val view: View
) : InputFilter.LengthFilter(10) {

    override fun getMax(): Int {
        val content = TicketAssignFragment.getAssignmentState(viewModel)
        return content?.birthDate?.hint?.resolveText(view.context)?.length ?: super.getMax()
    }

    override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned,
            dstart: Int,
            dend: Int
    ): CharSequence? {
        // keep is the room left once the replaced range is removed. With a max of 10, a dest of 8
        // characters, nothing replaced and 4 characters inserted, keep is 2, so only the first two
        // are kept.
        var keep = getMax() - (dest.length - (dend - dstart))
        if (keep <= 0) return ""
        if (keep >= end - start) return null
        keep += start
        // Backs off by one so a surrogate pair is never split.
        if (Character.isHighSurrogate(source[keep - 1])) {
            --keep
            if (keep == start) return ""
        }
        return source.subSequence(start, keep)
    }
}
