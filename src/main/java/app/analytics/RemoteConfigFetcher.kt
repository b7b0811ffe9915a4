/*
 * Runs one of two small jobs chosen by kind. Kind 0 sets a fixed user id in memory, then persists
 * it through the local store and waits for the write; any other kind reports whether input is
 * positive.
 */
package app.analytics

import app.db.schema.LocalStoryRepository
import app.db.schema.WriteCachedUserId
import kotlinx.coroutines.withContext

internal class RemoteConfigFetcher(
    private val kind: Int,
) {

    suspend fun fetch(input: Any?): Any = when (kind) {
        0 -> {
            val local = AnalyticsModule.repository.local
            val userId = "rg-grand-public".trim()
            local.userId = userId
            // Writes the id on the local store's dispatcher and waits for it.
            withContext(local.dispatcher, WriteCachedUserId(local, userId, null, 1))
            Unit
        }

        else -> (input as Number).toInt() > 0
    }
}
