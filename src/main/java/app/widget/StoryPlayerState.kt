/*
 * Connects widget UI code to the story repository and the analytics tracker. The two mapping
 * methods turn StoryEntity rows into FeedValue or TriggerValue models. The other methods either
 * suspend and read the local repository directly, or launch work on ioDispatcher in
 * AnalyticsModule's graph scope and report through callbacks. Poll choices and interaction states
 * are stored in the local repository's preferences DataStore, keyed by poll id or by a prefixed
 * interaction id. Task objects such as WidgetTaskCoroutine, WidgetActionCoroutine and WidgetLoader
 * receive this instance and run the launched bodies.
 */
package app.widget

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import analytics.tracking.EventTracker
import app.analytics.AnalyticsModule
import app.join.ui.DaoReadTask
import app.db.schema.LocalStoryRepository
import app.feed.FeedValue
import app.model2.ChapterValue
import app.model2.CropCss
import app.model2.TriggerValue
import app.tasks.WidgetTaskCoroutine
import com.telverio.androidsdk.internal.data.local.JOINDatabase_Impl
import com.telverio.androidsdk.internal.data.model.JOINTrackingEvent
import com.telverio.androidsdk.internal.data.model.StoryEntity
import com.telverio.androidsdk.internal.data.model.WidgetAnalyticsPayload
import com.telverio.androidsdk.internal.data.model.WidgetEntity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.db.schema.InteractionTracker
import com.telverio.androidsdk.internal.data.model.OptionsResponse
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import app.db.schema.KeyedPreferenceFlow
import app.db.schema.PreferenceFlowCollector
import com.telverio.androidsdk.internal.data.model.InteractionState
import repository.StoryRepository

internal class StoryPlayerState(
    val repository: StoryRepository,
    val analyticsRepository: EventTracker,
    val ioDispatcher: CoroutineDispatcher
) {

    /**
     * Copies the fields one to one, with thumbnail becoming urlImage; output order and size match
     * the input, so an empty list gives an empty list.
     */
    fun mapStories(from: List<StoryEntity>): List<FeedValue> {
        return from.map { story ->
            FeedValue(
                id = story.id,
                analyticsId = story.analyticsId,
                url = story.url,
                lastPublishDate = story.lastPublishDate,
                urlImage = story.thumbnail,
                title = story.title,
                label = story.label,
                poster = story.poster,
                chapters = story.chapters,
                interactions = story.interactions,
                position = story.position,
                isRead = story.isRead,
                hasSound = story.hasSound
            )
        }
    }

    /**
     * Unlike mapStories, this converts chapters and cropCss into model types and fills in a
     * default for maxVideosCover.
     */
    fun mapStoriesWithCrop(
        from: List<StoryEntity>
    ): List<TriggerValue> {
        return from.map { storyEntity ->
            val chapters = storyEntity.chapters.map { sourceChapter ->
                val key = (sourceChapter.first as Number).toFloat()
                // Each chapter is a pair of Numbers. For example (1, 2.5) becomes
                // ChapterValue(1.0f, 2.5f); a part that is not a Number throws ClassCastException.
                val value = (sourceChapter.second as Number).toFloat()
                ChapterValue(key, value)
            }

            // A null cropCss stays null on the result; otherwise its three fields are copied into
            // a CropCss. A missing maxVideosCover becomes 3.
            val entity = storyEntity.cropCss
            TriggerValue(
                id = storyEntity.id,
                analyticsId = storyEntity.analyticsId,
                label = storyEntity.label,
                url = storyEntity.url,
                lastPublishDate = storyEntity.lastPublishDate,
                thumbnail = storyEntity.thumbnail,
                coverType = storyEntity.coverType,
                chapters = ArrayList<Any>(chapters),
                position = storyEntity.position,
                isRead = storyEntity.isRead,
                cropCss = entity?.let { CropCss(it.transform, it.transformOrigin, it.objectPosition) },
                maxVideosCover = storyEntity.maxVideosCover ?: 3
            )
        }
    }

    // Looks the widget up by the stories' widget id, or by alias when no id is known.
    suspend fun getStory(alias: String, stories: List<StoryEntity>): WidgetEntity? {
        val local = repository.local as LocalStoryRepository
        val story = stories.firstOrNull()
        // Only the first story's widgetId counts. An empty list and a null id both give "", which
        // falls through to the alias query.
        val widgetId = story?.widgetId ?: ""

        if (widgetId.length > 0) {
            return local.getWidget(widgetId)
        }

        val storyDao = local.dao
        // The newest row wins: rowid DESC with LIMIT 1 returns the last inserted widget with this
        // alias, or null when none matches.
        val roomSQLiteQuery = RoomSQLiteQuery.acquire(
            "SELECT * FROM widgets WHERE alias = ? ORDER BY rowid DESC LIMIT 1",
            1
        )
        // Binds the alias to the single placeholder. The index is 1-based, matching the argument
        // count of 1 given to acquire.
        roomSQLiteQuery.bindString(1, alias)
        val signal = CancellationSignal()
        val database = storyDao.database as JOINDatabase_Impl
        val task = DaoReadTask(storyDao, roomSQLiteQuery, 1)
        // The false argument runs the read outside a transaction. The task's result is cast, so it
        // must produce a WidgetEntity or null.
        return CoroutinesRoom.execute(database, false, signal, task) as WidgetEntity?
    }

    /**
     * Returns at once; WidgetTaskCoroutine runs later on ioDispatcher with this state, the alias,
     * feedWidgetId and fetchBlock.
     */
    fun requestStoryAsync(alias: String, feedWidgetId: Int?, fetchBlock: (Any) -> Unit) {
        AnalyticsModule.getGraphScope().launch(
            ioDispatcher,
            block = WidgetTaskCoroutine(this, alias, feedWidgetId, fetchBlock)
        )
    }

    /** Stores the story [value] as read, on ioDispatcher in the graph scope; an unknown story is left alone. */
    fun markContentViewed(value: TriggerValue) {
        AnalyticsModule.getGraphScope().launch(ioDispatcher) {
            val story = repository.local.getStory(value.id) ?: return@launch
            // Writes back a copy of the stored row with only isRead changed, so every other stored
            // field is kept as read.
            repository.local.insertStories(listOf(story.copy(isRead = true)))
        }
    }

    /**
     * Reads by widget id in the caller's coroutine; unlike getStory, it has no alias fallback.
     */
    suspend fun findWidget(feedWidgetId: String): WidgetEntity? {
        return (repository.local as LocalStoryRepository).getWidget(feedWidgetId) as WidgetEntity?
    }

    /**
     * Runs WidgetActionCoroutine kind 0, which passes alias, index and onSelected to
     * repository.selectPollOption.
     */
    fun selectPollOptionAsync(alias: String, index: Int, onSelected: (Any?, Any?) -> Any?) {
        AnalyticsModule.getGraphScope().launch(
            ioDispatcher,
            block = WidgetActionCoroutine(this, alias, index, onSelected)
        )
    }

    /**
     * Uses the WidgetTaskCoroutine constructor that takes the event and story id; it returns
     * before the event is tracked.
     */
    fun trackEventAsync(eventName: JOINTrackingEvent, alias: String, storyId: String?, trackedBlock: (Any) -> Unit) {
        AnalyticsModule.getGraphScope().launch(
            ioDispatcher,
            block = WidgetTaskCoroutine(this, eventName, alias, storyId, trackedBlock)
        )
    }

    /**
     * Loads the widget [alias] on ioDispatcher in the graph scope; each state (loading, then the
     * stories, none or an error) reaches [onState].
     */
    fun loadWidget(alias: String, refresh: Boolean, params: Map<String, String>, region: Pair<Int, Int>, onState: (Any?) -> Any?) {
        AnalyticsModule.getGraphScope().launch(ioDispatcher) {
            WidgetLoader(onState, this@StoryPlayerState, alias, refresh, params, region).invoke()
        }
    }

    /** Tracks a widget event on ioDispatcher in the graph scope; [callback] gets the sent fields. */
    fun trackJOINWidgetEvent(event: JOINTrackingEvent, payload: WidgetAnalyticsPayload, label: String?, callback: (Map<String, Any?>) -> Unit) {
        AnalyticsModule.getGraphScope().launch(ioDispatcher) {
            // A null label is sent as an empty string.
            analyticsRepository.trackWidgetEvent(event, payload, label.orEmpty(), callback)
        }
    }

    /**
     * Fetches the answer counts of the poll [pollId] on ioDispatcher in the graph scope; [onLoaded]
     * gets them on the main thread with the option [index] marked chosen (InteractionTracker's body
     * 3). A failed fetch reaches nothing.
     */
    fun loadAnswers(pollId: String, index: Int?, onLoaded: (OptionsResponse) -> Unit) {
        AnalyticsModule.getGraphScope().launch(ioDispatcher) {
            val response = repository.remote.fetchSettings(pollId)
            // The tracker is cast unchecked to a one-argument suspend function and called with
            // null, so a mismatched type fails only when body runs.
            @Suppress("UNCHECKED_CAST")
            val body = InteractionTracker(response, onLoaded, index, null) as suspend (Any?) -> Any?
            withContext(Dispatchers.Main) { body(null) }
        }
    }

    /** The option index stored for the poll [pollId]; -1 while none is stored. */
    suspend fun getSelectedOptionIndex(pollId: String): Int {
        val local = repository.local as LocalStoryRepository
        // Takes only the first value of the DataStore flow: it suspends until the store emits once
        // and ignores later changes.
        return KeyedPreferenceFlow(local.dataStore.data, pollId, 2).first() as Int
    }

    /** Stores [index] as the option chosen in the poll [pollId]; nothing is stored without both. */
    suspend fun saveSelectedOption(pollId: String?, index: Int?) {
        if (pollId == null || index == null) return
        val local = repository.local as LocalStoryRepository
        // The key is the bare poll id, with no prefix, unlike the interaction-state keys.
        local.dataStore.edit { it[intPreferencesKey(pollId)] = index }
    }

    /** The stored state of an interaction (poll, quiz, CTA...), IGNORED until one is saved. */
    fun getInteractionState(interactionId: String): InteractionState = runBlocking {
        val local = repository.local as LocalStoryRepository
        // first() stops collecting after one value, so PreferenceFlowCollector contributes a
        // single state for this id.
        flow<Any?> { local.dataStore.data.collect(PreferenceFlowCollector(this, interactionId, 0)) }.first() as InteractionState
    }

    /**
     * Returns before the write happens, so a getInteractionState right after may still see the
     * previous state.
     */
    fun saveInteractionState(interactionId: String, state: InteractionState) {
        val local = repository.local as LocalStoryRepository
        AnalyticsModule.getGraphScope().launch(ioDispatcher) {
            // Stores the enum's name under a prefixed key; for example, id q1 gives key
            // join_interaction_state_q1.
            local.dataStore.edit { it[stringPreferencesKey("join_interaction_state_$interactionId")] = state.name }
        }
    }
}
