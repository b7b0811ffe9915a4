package app.datastore

import android.content.Context

/** Default migrations producer: no migrations for any context. */
object EmptyContextAction : (Context) -> List<Nothing> {
  /**
   * Ignores the context and returns the shared empty list, so nothing is allocated per call.
   */
  override fun invoke(p1: Context): List<Nothing> = emptyList()
}
