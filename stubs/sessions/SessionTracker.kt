// Stand-in for an outside session-analytics SDK that no registry serves: counts the app's
// sessions in its own preferences file. There is no server, so synchronize sends nothing.
package sessions

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object SessionTracker {

    @Volatile
    var configuration: Context? = null
        private set

    @Volatile
    var storage: SharedPreferences? = null
        private set

    val repository = SessionRepository()

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun initialize(application: Application) {
        configuration = application
        storage = application.getSharedPreferences("session_tracker", Context.MODE_PRIVATE)
    }

    suspend fun restore() = repository.load()

    fun scope(): CoroutineScope = scope

    class SessionRepository {
        val dispatcher: CoroutineDispatcher = Dispatchers.IO

        @Volatile
        var sessionCount: Int = 0
            private set

        suspend fun load() {
            sessionCount = storage?.getInt("session_count", 0) ?: 0
        }

        suspend fun synchronize() = Unit

        suspend fun cleanUp() = Unit

        fun startSession() {
            sessionCount++
            storage?.edit()?.putInt("session_count", sessionCount)?.apply()
        }
    }
}
