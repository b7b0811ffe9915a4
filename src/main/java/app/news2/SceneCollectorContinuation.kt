package app.news2

import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.catch
import analytics.RemoteConfigRepository
import app.action.ActionExecutor
import app.core.ViewUtils
import app.home2.ErrorLogSuspendLambda
import app.home2.LoadCoroutine
import app.home2.RemoteDataCollector
import app.news.NewsReducer
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

// Runs one of two coroutine bodies selected by id; holder and arg are the values each body captured.
internal class SceneCollectorContinuation(private val id: Int, private val holder: Any?, private val arg: Any?) {
    suspend fun run(receiver: Any?): Any? {
        when (id) {
            // Collects the remote config flow for the reducer, with loading and error handling
            // wrapped around the source.
            0 -> {
                val r = holder as NewsReducer
                val executor = arg as ActionExecutor
                val source = (r.dataSource as RemoteConfigRepository).createConfigProvider()
                val sceneHolder = ViewUtils.getLogger()
                val wrapped = source.catch(ErrorLogSuspendLambda(4, sceneHolder, r, executor))
                val flow = wrapped.onStart { LoadCoroutine(sceneHolder, r, executor, 4).invokeSuspend() }
                flow.collect(RemoteDataCollector(sceneHolder, r, executor, 3))
            }
            1 -> {
                // The database arrives as the receiver; the captured migrations run on it in order.
                val database = receiver as SupportSQLiteDatabase
                (arg as List<*>).forEach { (it as Migration).migrate(database) }
            }
        }
        return Unit
    }
}
