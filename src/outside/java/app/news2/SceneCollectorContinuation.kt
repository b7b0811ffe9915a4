package app.news2

import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.catch
import analytics.RemoteConfigRepository
import app.home2.ActionExecutor
import app.core.ViewUtils
import app.home2.ErrorLogSuspendLambda
import app.home2.LoadCoroutine
import app.home2.RemoteDataCollector
import app.news.NewsReducer
import app.store.MigrationApi
import app.store.Migrations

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
                val sceneHolder = ViewUtils.createSceneHolder()
                val wrapped = source.catch(ErrorLogSuspendLambda(4, sceneHolder, r, executor))
                val flow = wrapped.onStart { LoadCoroutine(sceneHolder, r, executor, 4).invokeSuspend() }
                flow.collect(RemoteDataCollector(sceneHolder, r, executor, 3))
            }
            1 -> {
                // The migration API arrives as the receiver; the migration list was captured.
                val api = receiver as MigrationApi
                val migrations = arg as List<*>
                Migrations.runMigrations(migrations, api)
            }
        }
        return Unit
    }
}
