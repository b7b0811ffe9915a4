/*
 * Runs one of two statements on the news table, chosen by kind, against rows whose isInStadia
 * matches the flag. Kind 0 returns those rows' uid values as a list, which is empty when none
 * match, and any other kind deletes them and returns Unit.
 */
package app.db.ticket

import androidx.sqlite.SQLiteConnection

class NewsStadiaQuery(val inStadia: Boolean, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p: Any?): Any? = when (kind) {
        0 -> {
            // The flag is bound as 1 or 0, the same form in which NewsInsertAdapter stores it.
            val _tmp = if (inStadia) 1 else 0
            val p0 = p as SQLiteConnection
            val _stmt = p0.prepare("SELECT uid FROM news WHERE isInStadia LIKE ?")
            try {
                val _argIndex = 1
                _stmt.bindLong(_argIndex, _tmp.toLong())
                val _result = mutableListOf<String>()
                while (_stmt.step()) {
                    val _item: String
                    _item = _stmt.getText(0)
                    _result.add(_item)
                }
                _result
            } finally {
                // Closing in finally releases the statement even when step or getText throws.
                _stmt.close()
            }
        }
        else -> {
            val _tmp = if (inStadia) 1 else 0
            val p0 = p as SQLiteConnection
            val _stmt = p0.prepare("DELETE FROM news WHERE isInStadia LIKE ?")
            try {
                val _argIndex = 1
                _stmt.bindLong(_argIndex, _tmp.toLong())
                _stmt.step()
            } finally {
                _stmt.close()
            }
            Unit
        }
    }
}
