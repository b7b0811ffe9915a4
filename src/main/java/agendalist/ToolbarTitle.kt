package agendalist

import androidx.annotation.StringRes
import com.galvimex.androlandgarros.R

/** The title a screen shows in its toolbar. */
enum class ToolbarTitle(@StringRes val text: Int) {
    AGENDA(R.string.agenda_title),
}
