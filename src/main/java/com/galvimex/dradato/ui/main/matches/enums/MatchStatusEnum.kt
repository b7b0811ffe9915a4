/*
 * Maps backend status codes to match states, each with a label resource. getStatus returns the
 * first constant whose code equals the given string, or null when none does.
 */
package com.galvimex.dradato.ui.main.matches.enums

import android.text.TextUtils
import androidx.annotation.StringRes
import com.galvimex.dradato.R

enum class MatchStatusEnum(@StringRes val label: Int, val code: String) {
    FINISHED(R.string.match_status_past, "FINISHED"),
    /**
     * LIVE and UPCOMING have codes that differ from their names, so getStatus("LIVE") returns null
     * and callers must pass "IN_PROGRESS".
     */
    LIVE(R.string.match_status_live, "IN_PROGRESS"),
    TO_FINISH(R.string.match_status_toFinish, "TO_FINISH"),
    UPCOMING(R.string.match_status_future, "NOT_STARTED"),
    CANCELED(R.string.match_status_cancelled, "CANCELED"),
    INTERRUPTED(R.string.match_status_interrupted, "INTERRUPTED"),
    TBD(R.string.empty, "TBD")
    ;

    companion object {
        fun getStatus(status: String?): MatchStatusEnum? {
            return values().firstOrNull {
                TextUtils.equals(it.code, status)
            }
        }
    }
}
