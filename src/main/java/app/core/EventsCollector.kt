package app.core

import android.view.View
import app.db.schema.StatefulCollector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Runs a media page's navigation events as they come: each goes to the [StatefulCollector] of
 * [kind] with the page's view and the page (videos open through the page's result launcher).
 */
class EventsCollector(
    private val events: Flow<*>,
    completion: Any?,
    private val view: View,
    private val page: Any,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        events.collect(StatefulCollector(kind, view, page))
    }
}
