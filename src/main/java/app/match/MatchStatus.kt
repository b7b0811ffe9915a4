package app.match

import androidx.annotation.StringRes
import com.galvimex.androlandgarros.R

/**
 * Status of a match of the current scores feed; [code] is the feed's "status" value.
 */
enum class MatchStatus(@StringRes val labelRes: Int, val code: String) {
    FINISHED(R.string.match_status_past, "FINISHED"),
    LIVE(R.string.match_status_live, "IN_PROGRESS"),
    TO_FINISH(R.string.match_status_toFinish, "TO_FINISH"),
    UPCOMING(R.string.match_status_future, "NOT_STARTED"),
    CANCELLED(R.string.match_status_cancelled, "CANCELED"),
    INTERRUPTED(R.string.match_status_interrupted, "INTERRUPTED"),
    TBD(R.string.empty, "TBD");

    companion object {
        /** The Results tab's name for the matches it lists: those played to their end. */
        @JvmField
        val UNCOMPLETED = FINISHED
    }
}
