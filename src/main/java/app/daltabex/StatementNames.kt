package app.daltabex

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

// The short names under which DaltaBexHelper's schema reader calls androidx.sqlite's connection and
// statement, each joined to the public member it stands for.
internal fun SQLiteConnection.l0(sql: String): SQLiteStatement = prepare(sql)
internal fun SQLiteStatement.j0(): Boolean = step()
internal fun SQLiteStatement.Z(index: Int): String = getText(index)
