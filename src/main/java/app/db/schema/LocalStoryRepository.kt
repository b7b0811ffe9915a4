/*
 * Wraps a Room database, reached through the holder's database field, and a Preferences DataStore
 * behind suspend calls. Reads acquire a RoomSQLiteQuery, bind their parameter and pass it with a
 * fresh CancellationSignal to CoroutinesRoom.execute outside a transaction, then cast the untyped
 * result. Writes hand their payload to a DaoWriteTask inside a transaction. Preference reads take
 * only the first value of a flow over dataStore.data, and the user id is cached in a volatile
 * field once read.
 */
package app.db.schema

import android.os.CancellationSignal
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.join.ui.DaoReadTask
import app.join.ui.DaoWriteTask
import app.join.ui.BindingHolder
import app.prefs.StoredPreferenceFlow
import com.telverio.androidsdk.internal.data.local.JOINDatabase_Impl
import com.telverio.androidsdk.internal.data.model.AliasEntity
import com.telverio.androidsdk.internal.data.model.StoryEntity
import com.telverio.androidsdk.internal.data.model.StoryWithAlias
import com.telverio.androidsdk.internal.data.model.WidgetEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import java.util.concurrent.CancellationException

/**
 * Repositorio local que abstrae el acceso a la base de datos y DataStore.
 */
class LocalStoryRepository(
    val dao: BindingHolder,
    val dataStore: DataStore<Preferences>
) {
    // Cache rápida para el userId (evita I/O repetido en el DataStore)
    @Volatile
    var userId: String? = null

    /** Where the repository's writes to its DataStore run. */
    val dispatcher = Dispatchers.IO

    suspend fun insertStoryWithAlias(storyWithAlias: StoryWithAlias) {
        // The true flag runs the write inside a Room transaction; each write method in this class
        // passes its own integer to DaoWriteTask.
        CoroutinesRoom.execute(dao.database as JOINDatabase_Impl, true, DaoWriteTask(dao, storyWithAlias, 0))
    }

    /**
     * The result is cast to a nullable StoryEntity, so callers must handle null.
     */
    suspend fun getStory(storyId: String) = run {
        // The second argument is the number of bind parameters and must match the single
        // placeholder bound below.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM stories WHERE story_id = ?", 1)
        query.bindString(1, storyId)
        // A new signal per call lets Room cancel the query when the calling coroutine is
        // cancelled.
        val cancellationSignal = CancellationSignal()
        // Passing false runs this read without opening a transaction.
        CoroutinesRoom.execute(dao.database as JOINDatabase_Impl, false, cancellationSignal, DaoReadTask(dao, query, 3)) as StoryEntity?
    }

    /** The stories stored for [alias], in their widget order; none gives an empty list. */
    @Suppress("UNCHECKED_CAST")
    suspend fun getStories(alias: String): List<StoryEntity> {
        // The join through rel_story_alias keeps only stories linked to the alias, and ORDER BY
        // position fixes their order.
        val query = RoomSQLiteQuery.acquire(
            "SELECT stories.* FROM stories INNER JOIN rel_story_alias ON stories.story_id = rel_story_alias.feed_story_id WHERE rel_story_alias.feed_alias_id = ? ORDER BY stories.position",
            1
        )
        query.bindString(1, alias)
        val cancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute(dao.database as JOINDatabase_Impl, false, cancellationSignal, DaoReadTask(dao, query, 2)) as List<StoryEntity>
    }

    suspend fun isStoriesEmpty(): Boolean {
        // There are no placeholders, so the bind count is 0.
        val query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM stories", 0)
        val cancellationSignal = CancellationSignal()
        val count = CoroutinesRoom.execute(dao.database as JOINDatabase_Impl, false, cancellationSignal, DaoReadTask(dao, query, 4))
        // The count comes back untyped and is read through Number; a count of 0 gives true.
        return (count as Number).toInt() == 0
    }

    /**
     * String keys for the team id and API key, kept in the same DataStore as the tracking values.
     */
    val teamIdKey = stringPreferencesKey("join_team_id")
    val apiKeyKey = stringPreferencesKey("join_api_key")

    val muteVideoKey = booleanPreferencesKey("join_video_muted")

    /**
     * Only the first emission is taken, so the call suspends until DataStore emits once and
     * ignores later changes.
     */
    suspend fun readKeyedPreference(key: String) =
        KeyedPreferenceFlow(dataStore.data, key, 3).first()

    suspend fun readRepositoryPreference() =
        RepositoryPreferenceFlow(dataStore.data, this, 0).first()

    /**
     * A non-null cached id skips DataStore; a null stored value is cached as null, so the next
     * call reads DataStore again.
     */
    suspend fun getUserId(): String? {
        if (userId != null) return userId
        return (RepositoryPreferenceFlow(dataStore.data, this, 1).first() as String?).also { userId = it }
    }

    suspend fun deleteStory(storyId: String) {
        CoroutinesRoom.execute(dao.database as JOINDatabase_Impl, true, DaoWriteTask(dao, storyId, 1))
    }

    /**
     * The whole list goes through one transactional write, so its inserts commit or fail together.
     */
    suspend fun insertStories(stories: List<*>) {
        CoroutinesRoom.execute(dao.database as JOINDatabase_Impl, true, DaoWriteTask(dao, stories, 3))
    }

    suspend fun getWidget(widgetId: String) = run {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM widgets WHERE widget_id = ?", 1)
        query.bindString(1, widgetId)
        val cancellationSignal = CancellationSignal()
        CoroutinesRoom.execute(dao.database as JOINDatabase_Impl, false, cancellationSignal, DaoReadTask(dao, query, 0)) as WidgetEntity?
    }

    suspend fun insertWidget(widgetEntity: WidgetEntity) {
        CoroutinesRoom.execute(dao.database as JOINDatabase_Impl, true, DaoWriteTask(dao, widgetEntity, 2))
    }

    /**
     * Any failure while reading gives 0, but CancellationException is rethrown so coroutine
     * cancellation still propagates.
     */
    suspend fun getStoriesCount(): Long = try {
        (StoredPreferenceFlow(dataStore.data, 5).first() as Number).toLong()
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        0L
    }

    suspend fun insertAlias(aliasId: String) {
        // The alias is wrapped in an AliasEntity built from its id alone before the transactional
        // write.
        val aliasEntity = AliasEntity(aliasId)
        CoroutinesRoom.execute(dao.database as JOINDatabase_Impl, true, DaoWriteTask(dao, aliasEntity, 4))
    }

    /**
     * Obtiene el TrackingUserId, generando uno nuevo si falta o ha caducado y el usuario ha dado su consentimiento.
     * Si el usuario se ha excluido ("opt-out"), borra el identificador y devuelve una cadena vacía.
     */
    suspend fun getTrackingUserId(): String? {
        val optedOutValue = "opt-out"
        // The stored user id is compared below against the opt-out marker.
        val storedUserId = StoredPreferenceFlow(dataStore.data, 1).first() as String?
        val hasUserStorageConsent = StoredPreferenceFlow(dataStore.data, 2).first() as Boolean
        var trackingUserId = StoredPreferenceFlow(dataStore.data, 4).first() as String?

        val creationDateKey = longPreferencesKey("join_tracking_user_id_creation_date")
        // A missing creation time reads as 0, which the check below treats as never expiring.
        val creationDate = PreferenceKeyFlow(dataStore.data, creationDateKey, 0).first() as Long? ?: 0L
        val creationCal = java.util.Calendar.getInstance()
        creationCal.timeInMillis = creationDate

        val isTrackingUserIdValidByDate = if (creationDate != 0L) {
            // An id expires 13 calendar months after creation: created on day d of month m, it
            // stays valid until day d of month m+13, one year and one month later.
            creationCal.add(java.util.Calendar.MONTH, 13)
            val expirationMillis = creationCal.timeInMillis
            val currentMillis = System.currentTimeMillis()
            currentMillis < expirationMillis
        } else {
            true
        }

        // A new random UUID is made only with consent; without it an empty or expired id is
        // returned unchanged.
        if ((trackingUserId.isNullOrEmpty() || !isTrackingUserIdValidByDate) && hasUserStorageConsent) {
            val newTrackingUserId = java.util.UUID.randomUUID().toString()
            // The new id and the creation-date key are written in two separate edits, so they are
            // not one atomic update.
            dataStore.edit(StringPreferenceEdit(newTrackingUserId, 1, null))
            dataStore.edit(PreferenceKeyEdit(creationDateKey, null, 0))
            trackingUserId = newTrackingUserId
        }

        // Opt-out is checked after regeneration, so an id just created is overwritten with an
        // empty string and its date key edited again.
        if (storedUserId == optedOutValue) {
            dataStore.edit(StringPreferenceEdit("", 1, null))
            dataStore.edit(PreferenceKeyEdit(creationDateKey, null, 1))
            return ""
        }

        // This is null when no id is stored and consent is missing.
        return trackingUserId
    }

    companion object {
        /** Whether the user consents to the stories SDK's storage, the same key the tracking id checks. */
        @JvmField
        val USER_CONSENT_KEY = StoredPreferenceFlow.STORAGE_CONSENT

        /** The audience segment sent with each event; unset means the device language. */
        @JvmField
        val SEGMENTATION_KEY = stringPreferencesKey("join_tracking_segmentation_key")
    }
}
