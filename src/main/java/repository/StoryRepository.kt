package repository

import analytics.tracking.ErrorMapper
import analytics.tracking.ErrorResult
import analytics.tracking.LoadResult
import analytics.tracking.SuccessResult
import app.db.schema.LocalStoryRepository
import app.stories.StoriesRepository
import com.telverio.androidsdk.internal.data.model.CropCssEntity
import com.telverio.androidsdk.internal.data.model.StoriesResponse
import com.telverio.androidsdk.internal.data.model.StoryEntity
import com.telverio.androidsdk.internal.data.model.StoryValue
import com.telverio.androidsdk.internal.data.model.StoryWithAlias
import com.telverio.androidsdk.internal.data.model.WidgetEntity
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.flow.first
import retrofit2.HttpException
import java.io.IOException
import java.util.LinkedHashMap
import java.util.Locale

/** The stories SDK's data: the remote API side ([remote]) and the local database and preferences ([local]). */
internal class StoryRepository(
    val remote: StoriesRepository,
    val local: LocalStoryRepository,
) {

    /**
     * The stories of the widget [alias]. Stored stories are given as they are unless [refresh] asks
     * for a new load; a load stores the widget, its stories and their link to the alias. A failed
     * load gives the stored stories with the error's message and code.
     */
    suspend fun loadWidget(
        alias: String,
        refresh: Boolean,
        params: Map<String, String>,
        region: Pair<Int, Int>,
    ): LoadResult<List<StoryEntity>> {
        val stored = local.getStories(alias)
        if (!refresh && stored.isNotEmpty()) return SuccessResult(stored)
        return try {
            val segment = local.dataStore.data.first()[LocalStoryRepository.SEGMENTATION_KEY]
                ?: Locale.getDefault().language
            val response = remote.fetchStories(local.getUserId().orEmpty(), segment, alias, LinkedHashMap(params), region, null)
            val widget = widgetOf(alias, response)
            val stories = response.stories.orEmpty().mapIndexed { index, story ->
                entityOf(story, widget.id, index, stored.any { it.id == story.id && it.isRead }, response.maxVideosCover)
            }
            local.insertWidget(widget)
            local.insertAlias(alias)
            local.insertStories(stories)
            stories.forEach { local.insertStoryWithAlias(StoryWithAlias(it.id, alias)) }
            SuccessResult(stories)
        } catch (e: HttpException) {
            val error = ErrorMapper.toApiError(e)
            ErrorResult(stored, error.message, error.code)
        } catch (e: IOException) {
            val error = ErrorMapper.fromIOException(e)
            ErrorResult(stored, error.message, error.code)
        }
    }

    /**
     * Stores [index] as the option chosen in the poll [pollId] and marks the poll answered, then
     * sends it; a failed send reaches [onError] with its code and message.
     */
    suspend fun selectPollOption(pollId: String, index: Int, onError: (Any?, Any?) -> Any?) {
        local.dataStore.edit {
            it[intPreferencesKey(pollId)] = index
            it[booleanPreferencesKey("join_interaction_answered_$pollId")] = true
        }
        remote.submitOption(pollId, index) { code, message -> onError(code, message) }
    }

    /** Whether an answer to the poll [pollId] has been stored (by [selectPollOption]). */
    suspend fun isPollAnswered(pollId: String): Boolean = local.readKeyedPreference(pollId) as Boolean

    /**
     * Sends the option [index] of the poll [pollId] as [selectPollOption] does; [answer], the
     * option's text, is not sent: the server takes the index alone.
     */
    suspend fun sendPollAnswer(pollId: String, index: Int, answer: String, onError: (Any?, Any?) -> Any?) =
        selectPollOption(pollId, index, onError)

    private fun widgetOf(alias: String, response: StoriesResponse) = WidgetEntity(
        response.id ?: alias,
        response.version.orEmpty(),
        alias,
        response.showPlayButton,
        response.showFeedStoryCoverAndTitle,
        response.spacing,
        response.borderColors,
        response.reorderedReadStories,
        response.playIcon,
        response.borderColor,
        response.enableRead,
        response.borderRadius,
        response.showLabels,
        response.playerBorderRadius,
        response.slotsMatched.orEmpty(),
        response.disabled,
    )

    /** Each chapter is kept as its (start, length) pair in seconds. */
    private fun entityOf(story: StoryValue, widgetId: String, position: Int, isRead: Boolean, maxVideosCover: Int?) =
        StoryEntity(
            id = story.id,
            storyVersion = story.version.orEmpty(),
            widgetId = widgetId,
            analyticsId = story.id,
            lastPublishDate = story.lastPublishDate,
            url = story.url.orEmpty(),
            title = story.title.orEmpty(),
            label = story.containersLabel.orEmpty(),
            thumbnail = story.coverObjects?.thumbnail.orEmpty(),
            poster = story.postersPath?.firstFrame.orEmpty(),
            coverType = story.coverObjects?.type?.firstOrNull().orEmpty(),
            chapters = story.chapters.orEmpty().map {
                val start = it.timing?.start ?: 0f
                Pair(start, (it.timing?.end ?: start) - start)
            },
            interactions = story.interactions.orEmpty(),
            position = position,
            isRead = isRead,
            hasSound = story.hasSound ?: false,
            hasSubtitles = story.hasSubtitles ?: false,
            cropCss = story.coverObjects?.cropCss?.let { CropCssEntity(it.transform, it.transformOrigin, it.objectPosition) },
            maxVideosCover = maxVideosCover,
        )
}
