package app.common

import android.content.Context
import android.text.format.DateFormat
import java.util.Date

/**
 * Stateless functions merged into one class; [kind] selects the body. Kind 8 (the ticket list's
 * mapper): a beneficiary's birth date line, the label followed by the date in the device's format.
 */
class CallbackFunction(private val kind: Int) : (Context, String, Date) -> String {
    override fun invoke(context: Context, label: String, date: Date): String =
        label + ": " + DateFormat.getDateFormat(context).format(date)
}
