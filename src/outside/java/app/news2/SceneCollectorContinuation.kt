package app.news2

import analytics.RemoteConfigRepository
import app.home2.ActionExecutor
import app.core.ViewUtils
import app.db.schema.WrappedFlow
import app.flow.LoadingFlow
import app.home2.ErrorLogSuspendLambda
import app.home2.LoadCoroutine
import app.home2.RemoteDataCollector
import app.news.NewsReducer
import app.store.LockedStore
import app.store.MessageActor
import app.store.MigrationApi
import app.store.Migrations
import app.store.UpdateBlock
import kotlinx.coroutines.ensureActive

// Runs one of several coroutine bodies selected by id; holder and arg are the values each body captured.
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
                val wrapped = WrappedFlow(source, ErrorLogSuspendLambda(sceneHolder, r, null, executor, 4))
                val flow = LoadingFlow(LoadCoroutine(sceneHolder, r, null, executor, 4), wrapped)
                flow.collect(RemoteDataCollector(sceneHolder, r, executor, 3))
            }
            1 -> {
                // The migration API arrives as the receiver; the migration list was captured.
                val api = receiver as MigrationApi
                val migrations = arg as List<*>
                Migrations.runMigrations(migrations, api)
            }
            2 -> {
                val actor = arg as MessageActor
                // Requires at least one pending message, otherwise this throws
                // IllegalStateException.
                check(actor.remainingMessages.get() > 0)
                // Consume queued messages until none remain.
                do {
                    // Throws CancellationException once the actor's scope is cancelled, which
                    // stops consumption between messages.
                    actor.scope.coroutineContext.ensureActive()
                    // One message is consumed per count. With a count of 2, two messages are
                    // consumed and then the loop ends at 0.
                    actor.consumeMessage(actor.messageQueue.receive())
                } while (actor.remainingMessages.decrementAndGet() != 0)
            }
        else -> {
                // Any other id runs the captured update under the store's lock and returns its
                // result. The other ids return Unit.
                val store = holder as LockedStore
                return store.doWithLock(false, UpdateBlock(store, null, arg as Function1<*, *>, 1))
            }
        }
        return Unit
    }
}
