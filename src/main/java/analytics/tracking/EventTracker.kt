/*
 * Turns tracking events into flat key/value maps and hands them on, either to the remote
 * repository as a JsonObject or to a caller-supplied listener. Each track method starts with event
 * type and category, adds event-specific entries read from payload maps, enriches them with
 * records looked up in the local repository, and then appends device, app, consent and location
 * entries. On merged maps a later map overwrites an earlier one's value for the same key.
 * reportEvent and trackSdkEvent send nothing remotely: they only build an object for their
 * listener. The class holds no mutable state of its own, so every call re-reads the clock, the
 * local repository and the device configuration.
 */
package analytics.tracking

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import com.telverio.androidsdk.internal.data.model.DeviceConfig
import com.telverio.androidsdk.internal.data.model.JOINTrackingEvent
import com.telverio.androidsdk.internal.data.model.StoryEventPayload
import com.telverio.androidsdk.internal.data.model.WidgetAnalyticsPayload
import com.telverio.androidsdk.internal.data.model.toCategory
import app.db.schema.LocalStoryRepository
import app.feed.FeedAnalyticsValue
import app.model.PlayerAnalyticsEvent
import app.model.TriggerAnalyticsEvent
import app.stories.StoriesRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Collaborators are injected once. The remote repository receives finished JSON events, the local
 * repository supplies stored stories, widgets, user ids and DataStore preferences, and
 * deviceConfig and resources supply device and screen data for every remote event.
 */
internal class EventTracker(
    private val remote: StoriesRepository,
    private val local: LocalStoryRepository,
    private val deviceConfig: DeviceConfig,
    private val resources: Resources
) {

    /**
     * Sends nothing remotely: it only builds a PlayerAnalyticsEvent from the feed analytics value
     * and passes it to the listener. It is suspending because the user id comes from the local
     * repository, and a missing id becomes an empty string.
     */
    suspend fun reportEvent(event: JOINTrackingEvent, analytics: FeedAnalyticsValue, listener: (PlayerAnalyticsEvent) -> Unit) {
        // Read once, so the listener's event carries the moment the event was built. The
        // constructor takes its values by position, so their order must match its parameters.
        val timestamp = System.currentTimeMillis()
        listener.invoke(
            PlayerAnalyticsEvent(
                analytics.chapterCount,
                local.getUserId().orEmpty(),
                analytics.id,
                timestamp,
                analytics.chapterIndex,
                analytics.title,
                event.value,
                analytics.ctaUrl
            )
        )
    }


    /**
     * Track a watch metric, enriched with story, widget, device and location fields.
     */
    suspend fun trackWatchMetric(
        event: JOINTrackingEvent,
        value: Long,
        story: StoryEventPayload?,
        widget: WidgetAnalyticsPayload?
    ) {
        // linkedMapOf keeps insertion order, so the JSON lists these keys first. The event_type is
        // always the watch-metric type whatever event is passed, and the passed event's value
        // becomes metric_name, with the raw value recorded under the fixed unit "ms".
        val standardFields = linkedMapOf<String, Any?>(
            Pair("event_type", JOINTrackingEvent.EVENT_WATCH_METRIC.value),
            Pair("event_category", JOINTrackingEvent.EVENT_WATCH_METRIC.toCategory()),
            Pair("metric_name", event.value),
            Pair("metric_unit", "ms"),
            Pair("metric_number_value_0", value)
        )

        // Each helper makes its own local lookup and appends its keys to the same ordered map,
        // story keys before widget keys.
        if (story != null)
            addStoryFields(story, standardFields)
        if (widget != null)
            addWidgetFields(widget, standardFields)

        // Both builders run on every call, so device data such as battery level and orientation
        // reflect the moment of tracking.
        val deviceFields = buildDeviceFields()
        // The widget's page name, when a widget is given, picks the location, and otherwise
        // location falls back to the default page described in buildLocationFields.
        val locationFields = buildLocationFields(widget?.widgetPageName)

        // Map plus keeps the left-hand order and lets a later map win on a shared key, so device
        // and location values would override any same-named standard field.
        val map = standardFields + deviceFields + locationFields

        // Conversion happens only at the end, so any value type is allowed in the map until then
        // and is mapped by toJsonObject.
        remote.sendEvent(map.toJsonObject())
    }

    /**
     * Track a standard page event (page_exit, page_check, page_engage).
     */
    suspend fun trackPageEvent(
        event: JOINTrackingEvent,
        viewingTime: Long?,
        info: Map<String, Any>
    ) {
        // mutableMapOf also keeps insertion order. Only type and category are common to every page
        // event, and the when below adds entries for the three page events it names.
        val standardFields = mutableMapOf<String, Any?>(
            Pair("event_type", event.value),
            Pair("event_category", event.toCategory())
        )

        // Any other event passes through the else branch and is sent with just type, category,
        // device and location entries.
        when (event) {
            JOINTrackingEvent.EVENT_PAGE_EXIT -> {
                // viewingTime may be null, and a null entry is still kept and ends up as JsonNull,
                // not as a missing key.
                standardFields["page_viewing_time"] = viewingTime
            }
            // Every page_check key is written even when info lacks it, so the sent event has all
            // six keys, with JsonNull for the absent ones.
            JOINTrackingEvent.EVENT_PAGE_CHECK -> {
                standardFields.putAll(mapOf(
                    Pair("page_check_name", info["page_check_name"]),
                    Pair("page_check_value_boolean", info["page_check_value_boolean"]),
                    Pair("page_check_value_string", info["page_check_value_string"]),
                    Pair("page_check_value_number", info["page_check_value_number"]),
                    Pair("page_check_value_object", info["page_check_value_object"]),
                    Pair("page_check_value_array", info["page_check_value_array"]),
                ))
            }
            // As with page_check, the three engage keys are always present, and an absent info
            // entry becomes JsonNull.
            JOINTrackingEvent.EVENT_PAGE_ENGAGE -> {
                standardFields.putAll(mapOf(
                    Pair("page_engage_type", info["page_engage_type"]),
                    Pair("page_engage_value_1", info["page_engage_value_1"]),
                    Pair("page_engage_value_2", info["page_engage_value_2"]),
                ))
            }
            else -> {}
        }

        // Location uses no page name here, so page events always report the default page described
        // in buildLocationFields.
        val deviceFields = buildDeviceFields()
        val locationFields = buildLocationFields(null)

        val map = standardFields + deviceFields + locationFields

        remote.sendEvent(map.toJsonObject())
    }

    /**
     * Track a story player event.
     *
     * @param event The event type
     * @param story The story event payload containing story/chapter information
     * @param widget Optional widget analytics payload
     * @param onWidgetEventExtraData Receives the complete event map once it has been sent
     */
    suspend fun trackStoryEvent(
        event: JOINTrackingEvent,
        story: StoryEventPayload,
        widget: WidgetAnalyticsPayload?,
        onWidgetEventExtraData: (Map<String, Any?>) -> Unit
    ) {

        // The stored story may be missing. Then the toString calls below give the text "null"
        // (Kotlin's Any?.toString), and the other story entries become JSON null.
        val storyDb = local.getStory(story.id)

        // Takes the second element of the first chapter pair, scales it by 1000 and truncates to
        // Int, so 2.5 becomes 2500. With no stored story or no chapters the value stays null.
        val duration = storyDb?.chapters?.firstOrNull()?.second?.let { (it.toDouble() * 1000).toFloat().toInt() }
        // currentChapter picks the chapter pair, defaulting to index 0 when null, and an
        // out-of-range index gives null instead of throwing. Example: currentChapter 3 with only
        // two chapters yields null.
        val chapterDuration = storyDb?.chapters?.getOrNull(story.currentChapter ?: 0)?.second?.let { (it.toDouble() * 1000).toFloat().toInt() }

        // Compute viewing times
        val storyViewingTime = if (story.startViewingTime > 0)
            // A start time of zero or less means no start was recorded and gives 0. Otherwise the
            // result is elapsed milliseconds, so a start 1500 ms ago yields 1500.
            System.currentTimeMillis() - story.startViewingTime else 0L
        // Uses the same rule as the story viewing time but with the chapter's own start, so the
        // two values differ once a later chapter has begun.
        val chapterViewingTime = if (story.startChapterViewingTime > 0)
            System.currentTimeMillis() - story.startChapterViewingTime else 0L

        // Build base story fields
        val storyFields = linkedMapOf<String, Any?>(
            Pair("story_id", storyDb?.analyticsId.toString()),
            Pair("story_title", storyDb?.title.toString()),
            Pair("story_label", storyDb?.label.toString()),
            Pair("story_last_published_date", storyDb?.lastPublishDate?.div(1000)),
            Pair("story_has_subtitles", storyDb?.hasSubtitles),
            Pair("story_has_interactions", storyDb?.interactions?.isNotEmpty()),
            Pair("story_has_sound", storyDb?.hasSound),
            Pair("story_chapter_count", storyDb?.chapters?.size),
            Pair("story_interaction_count", storyDb?.interactions?.size),
            Pair("story_duration", duration),
            Pair("story_chapter_index", story.currentChapter),
            Pair("story_chapter_duration", chapterDuration),
            Pair("story_index_in_widget", story.currentPosition),
            Pair("story_previous_chapter_index", story.previousChapter),
            Pair("story_muted", false),
            Pair("story_displayed_format", "mobile"),
            Pair("story_completion", story.progressStory),
            Pair("story_chapter_completion", story.progressChapter),
            Pair("story_viewing_time", storyViewingTime),
            Pair("story_chapter_viewing_time", chapterViewingTime),
            Pair("story_is_active", true),
            Pair("story_chapter_is_active", true),
            Pair("story_version", storyDb?.storyVersion.toString()),
        )

        // Drop viewing times that do not apply to the event
        when (event) {
            // For these opening events only the chapter viewing time is removed, so the key is
            // absent from the JSON rather than sent as null.
            JOINTrackingEvent.EVENT_STORY_LOADED,
            JOINTrackingEvent.EVENT_STORY_OPENED,
            JOINTrackingEvent.EVENT_STORY_FIRST_CHAPTER_STARTED -> {
                storyFields.remove("story_chapter_viewing_time")
            }

            // A pause keeps neither viewing time, so the paused event carries only position and
            // completion values.
            JOINTrackingEvent.EVENT_STORY_PAUSED -> {
                // Removes these two fields
                storyFields.remove("story_viewing_time")
                storyFields.remove("story_chapter_viewing_time")
            }

            else -> {}
        }

        // Event-specific fields
        when (event) {
            // The exit reason is passed through with its original type, so a missing entry becomes
            // JSON null.
            JOINTrackingEvent.EVENT_STORY_CHAPTER_EXITED -> {
                storyFields.put(
                    "story_chapter_exit_reason",
                    story.payload["story_chapter_exit_reason"]
                )
            }

            // Here the value goes through toString without a safe call, so a missing entry is sent
            // as the text "null" instead of JSON null.
            JOINTrackingEvent.EVENT_STORY_EXITED -> {
                storyFields.put("story_exit_reason", story.payload["story_exit_reason"].toString())
            }

            JOINTrackingEvent.EVENT_STORY_RESUMED -> {
                // Passed as stored, so a numeric pause duration stays a JSON number.
                storyFields.put("story_pause_duration", story.payload["story_pause_duration"])
            }

            // Both error entries go through stringField, so any non-null value is sent as text and
            // a missing one as null.
            JOINTrackingEvent.EVENT_STORY_ERROR -> {
                storyFields.putAll(
                    mapOf(
                        story.stringField("story_error_message", "story_error_message"),
                        story.stringField("story_error_code", "story_error_code")
                    )
                )
            }

            // stringField sends text while rawField keeps the stored type, so the two flag entries
            // stay JSON booleans when the payload holds Booleans.
            JOINTrackingEvent.EVENT_STORY_INTERACTION_DISPLAYED -> {
                storyFields.putAll(
                    mapOf(
                        story.stringField("interaction_id", "interaction_id"),
                        story.stringField("interaction_type", "interaction_type"),
                        story.rawField("interaction_has_been_blocking", "interaction_has_been_blocking"),
                        story.rawField("interaction_is_already_completed", "interaction_is_already_completed"),
                        story.stringField("interaction_engage_type", "interaction_engage_type"),
                        story.stringField("interaction_engage_value_1", "interaction_engage_value_1"),
                        story.stringField("interaction_engage_value_2", "interaction_engage_value_2"),
                        story.stringField("interaction_engage_url", "interaction_engage_url"),
                        story.stringField("interaction_engage_label", "interaction_engage_label"),
                    )
                )
            }

            // Extends the displayed set with engaging time and the two first-engage flags, all
            // kept in their stored types.
            JOINTrackingEvent.EVENT_STORY_INTERACTION_ENGAGED -> {
                storyFields.putAll(
                    mapOf(
                        story.stringField("interaction_id", "interaction_id"),
                        story.stringField("interaction_type", "interaction_type"),
                        story.rawField("interaction_has_been_blocking", "interaction_has_been_blocking"),
                        story.rawField("interaction_is_already_completed", "interaction_is_already_completed"),
                        story.stringField("interaction_engage_type", "interaction_engage_type"),
                        story.stringField("interaction_engage_value_1", "interaction_engage_value_1"),
                        story.stringField("interaction_engage_value_2", "interaction_engage_value_2"),
                        story.stringField("interaction_engage_url", "interaction_engage_url"),
                        story.stringField("interaction_engage_label", "interaction_engage_label"),
                        story.rawField("interaction_engaging_time", "interaction_engaging_time"),
                        story.rawField("interaction_is_first_engage", "interaction_is_first_engage"),
                        story.rawField("interaction_is_story_first_engage", "interaction_is_story_first_engage"),
                    )
                )
            }

            // Same base set as engaged, minus engaging time, plus the completion-engage flag.
            JOINTrackingEvent.EVENT_STORY_INTERACTION_COMPLETED -> {
                storyFields.putAll(
                    mapOf(
                        story.stringField("interaction_id", "interaction_id"),
                        story.stringField("interaction_type", "interaction_type"),
                        story.rawField("interaction_has_been_blocking", "interaction_has_been_blocking"),
                        story.rawField("interaction_is_already_completed", "interaction_is_already_completed"),
                        story.stringField("interaction_engage_type", "interaction_engage_type"),
                        story.stringField("interaction_engage_value_1", "interaction_engage_value_1"),
                        story.stringField("interaction_engage_value_2", "interaction_engage_value_2"),
                        story.stringField("interaction_engage_url", "interaction_engage_url"),
                        story.stringField("interaction_engage_label", "interaction_engage_label"),
                        story.rawField("interaction_is_first_engage", "interaction_is_first_engage"),
                        story.rawField("interaction_is_story_first_engage", "interaction_is_story_first_engage"),
                        story.rawField("interaction_is_completion_engage", "interaction_is_completion_engage"),
                    )
                )
            }

            // Adds engaging time, viewing time, and the exit state as text to the common
            // interaction entries.
            JOINTrackingEvent.EVENT_STORY_INTERACTION_EXITED -> {
                storyFields.putAll(
                    mapOf(
                        story.stringField("interaction_id", "interaction_id"),
                        story.stringField("interaction_type", "interaction_type"),
                        story.rawField("interaction_has_been_blocking", "interaction_has_been_blocking"),
                        story.rawField("interaction_is_already_completed", "interaction_is_already_completed"),
                        story.stringField("interaction_engage_type", "interaction_engage_type"),
                        story.stringField("interaction_engage_value_1", "interaction_engage_value_1"),
                        story.stringField("interaction_engage_value_2", "interaction_engage_value_2"),
                        story.stringField("interaction_engage_url", "interaction_engage_url"),
                        story.stringField("interaction_engage_label", "interaction_engage_label"),
                        story.rawField("interaction_engaging_time", "interaction_engaging_time"),
                        story.rawField("interaction_viewing_time", "interaction_viewing_time"),
                        story.stringField("interaction_exit_state", "interaction_exit_state"),
                    )
                )
            }

            // Adds the interaction error code and message, both converted to text, to the common
            // interaction entries.
            JOINTrackingEvent.EVENT_STORY_INTERACTION_ERROR -> {
                storyFields.putAll(
                    mapOf(
                        story.stringField("interaction_id", "interaction_id"),
                        story.stringField("interaction_type", "interaction_type"),
                        story.rawField("interaction_has_been_blocking", "interaction_has_been_blocking"),
                        story.rawField("interaction_is_already_completed", "interaction_is_already_completed"),
                        story.rawField("interaction_engage_type", "interaction_engage_type"),
                        story.stringField("interaction_engage_value_1", "interaction_engage_value_1"),
                        story.stringField("interaction_engage_value_2", "interaction_engage_value_2"),
                        story.stringField("interaction_engage_url", "interaction_engage_url"),
                        story.stringField("interaction_engage_label", "interaction_engage_label"),
                        story.stringField("interaction_error_code", "interaction_error_code"),
                        story.stringField("interaction_error_message", "interaction_error_message"),
                    )
                )
            }

            // The widget may be null here, and then every widget entry in this branch is null.
            // These keys go into storyFields, which are merged after the standard widget fields
            // and so override them.
            JOINTrackingEvent.EVENT_WIDGET_PLAYER_CLOSED -> {
                // Needs widget metrics
                val widgetDurationDisplayed =
                    widget?.let { System.currentTimeMillis() - it.widgetDurationDisplayed }
                // The duration treats widgetDurationDisplayed as a start time in milliseconds and
                // reports the time elapsed since then. The close reason comes from the story
                // payload, not from the widget.
                storyFields.putAll(
                    mapOf(
                        Pair("widget_is_scrollable", widget?.widgetIsScrollable),
                        Pair("widget_element_height", widget?.widgetElementHeight),
                        Pair("widget_duration_displayed", widgetDurationDisplayed),
                        Pair("widget_data_loading_time", widget?.widgetDataLoadingTime),
                        Pair(
                            "widget_data_loaded_source",
                            widget?.widgetDataLoadedSource?.source
                        ),
                        Pair("widget_click_count", widget?.widgetClickCount),
                        story.rawField(
                            "widget_player_close_reason",
                            "widget_player_close_reason"
                        ),
                    )
                )
            }

            // These three product events share one set of entries, and prices and currency keep
            // whatever type the payload stores.
            JOINTrackingEvent.EVENT_STORY_PRODUCT_DISPLAYED,
            JOINTrackingEvent.EVENT_STORY_PRODUCT_ENGAGED,
            JOINTrackingEvent.EVENT_STORY_PRODUCT_CLICKED -> {
                storyFields.putAll(
                    mapOf(
                        story.stringField("interaction_id", "interaction_id"),
                        story.stringField("interaction_type", "interaction_type"),
                        story.rawField("product_id", "product_id"),
                        story.rawField("product_price", "product_price"),
                        story.rawField("product_base_price", "product_base_price"),
                        story.rawField("product_final_price", "product_final_price"),
                        story.rawField("currency", "currency"),
                    )
                )
            }

            // A purchase adds variant, engage details, first and completion flags and quantity on
            // top of the product and price entries.
            JOINTrackingEvent.EVENT_STORY_PRODUCT_PURCHASED -> {
                storyFields.putAll(
                    mapOf(
                        story.stringField("interaction_id", "interaction_id"),
                        story.stringField("interaction_type", "interaction_type"),
                        story.rawField("product_id", "product_id"),
                        story.rawField("product_variant", "product_variant"),
                        story.rawField("product_engage_type", "product_engage_type"),
                        story.rawField("product_engage_url", "product_engage_url"),
                        story.rawField("product_engage_label", "product_engage_label"),
                        story.rawField("product_is_first_engage", "product_is_first_engage"),
                        story.rawField("product_is_completion_engage", "product_is_completion_engage"),
                        story.rawField("product_price", "product_price"),
                        story.rawField("product_base_price", "product_base_price"),
                        story.rawField("product_final_price", "product_final_price"),
                        story.rawField("currency", "currency"),
                        story.rawField("product_quantity", "product_quantity"),
                    )
                )
            }

            // Direct payload lookups and rawField produce the same pair, so the mixed style here
            // changes nothing in the output.
            JOINTrackingEvent.EVENT_STORY_BASKET_DISPLAYED -> {
                storyFields.putAll(
                    mapOf(
                        Pair("product_id", story.payload["product_id"]),
                        Pair("product_variant", story.payload["product_variant"]),
                        Pair("product_price", story.payload["product_price"]),
                        story.rawField("product_base_price", "product_base_price"),
                        story.rawField("product_final_price", "product_final_price"),
                        story.rawField("currency", "currency"),
                        story.rawField("product_quantity", "product_quantity"),
                    )
                )
            }

            // Every entry is copied as stored, and missing keys become JSON null.
            JOINTrackingEvent.EVENT_STORY_BASKET_CLICKED -> {
                storyFields.putAll(
                    mapOf(
                        Pair("product_id", story.payload["product_id"]),
                        Pair("product_variant", story.payload["product_variant"]),
                        Pair("product_price", story.payload["product_price"]),
                        Pair("product_base_price", story.payload["product_base_price"]),
                        Pair("product_final_price", story.payload["product_final_price"]),
                        Pair("currency", story.payload["currency"]),
                        Pair("product_quantity", story.payload["product_quantity"]),
                    )
                )
            }

            // Same as the basket click, but without quantity.
            JOINTrackingEvent.EVENT_STORY_PRODUCT_DETAILED -> {
                storyFields.putAll(
                    mapOf(
                        Pair("product_id", story.payload["product_id"]),
                        Pair("product_variant", story.payload["product_variant"]),
                        Pair("product_price", story.payload["product_price"]),
                        Pair("product_base_price", story.payload["product_base_price"]),
                        Pair("product_final_price", story.payload["product_final_price"]),
                        Pair("currency", story.payload["currency"]),
                    )
                )
            }

            // The error entries use a safe toString, so a missing value stays JSON null instead of
            // becoming the text "null".
            JOINTrackingEvent.EVENT_STORY_TRANSACTION_VALIDATED -> {
                storyFields.putAll(
                    mapOf(
                        Pair("product_id", story.payload["product_id"]),
                        Pair("product_error_message", story.payload["product_error_message"]?.toString()),
                        Pair("product_error_code", story.payload["product_error_code"]?.toString()),
                    )
                )
            }

            JOINTrackingEvent.EVENT_STORY_VIDEO_MUTED,
            JOINTrackingEvent.EVENT_STORY_VIDEO_UNMUTED -> {
                storyFields.putAll(
                    mapOf(
                        Pair("transaction_id", story.payload["transaction_id"]),
                        Pair("total_base_amount", story.payload["total_base_amount"]),
                        Pair("total_final_amount", story.payload["total_final_amount"]),
                        Pair("product_count", story.payload["product_count"]),
                        Pair("product_ids", story.payload["product_ids"]),
                        Pair("currency", story.payload["currency"]),
                    )
                )
            }

            // All ten ad events first receive the same fifteen configuration entries, and then the
            // inner when adds the fields specific to each.
            JOINTrackingEvent.EVENT_STORY_AD_LOADED,
            JOINTrackingEvent.EVENT_STORY_AD_SKIPPED,
            JOINTrackingEvent.EVENT_STORY_AD_TIMEOUT,
            JOINTrackingEvent.EVENT_STORY_AD_STARTED,
            JOINTrackingEvent.EVENT_STORY_AD_PAUSED,
            JOINTrackingEvent.EVENT_STORY_AD_RESUMED,
            JOINTrackingEvent.EVENT_STORY_AD_COMPLETED,
            JOINTrackingEvent.EVENT_STORY_AD_ENGAGED,
            JOINTrackingEvent.EVENT_STORY_AD_EXITED,
            JOINTrackingEvent.EVENT_STORY_AD_ERROR -> {
                // A local alias for the payload map shared by the outer and inner when.
                val payload = story.payload
                storyFields.putAll(
                    mapOf(
                        Pair("ad_config_id", payload["ad_config_id"]),
                        Pair("ad_external_identifier_1", payload["ad_external_identifier_1"]),
                        Pair("ad_external_identifier_2", payload["ad_external_identifier_2"]),
                        Pair("ad_external_identifier_3", payload["ad_external_identifier_3"]),
                        Pair("ad_server", payload["ad_server"]),
                        Pair("ad_type", payload["ad_type"]),
                        Pair("ad_algorithm", payload["ad_algorithm"]),
                        Pair("ad_algorithm_config_1", payload["ad_algorithm_config_1"]),
                        Pair("ad_algorithm_config_2", payload["ad_algorithm_config_2"]),
                        Pair("ad_algorithm_config_3", payload["ad_algorithm_config_3"]),
                        Pair("ad_format", payload["ad_format"]),
                        Pair("ad_targeting", payload["ad_targeting"]),
                        Pair("ad_authorized_controls", payload["ad_authorized_controls"]),
                        Pair("ad_incremental_value", payload["ad_incremental_value"]),
                        Pair("ad_is_first_view", payload["ad_is_first_view"]),
                    )
                )
                // Only the event is matched again here. LOADED, TIMEOUT, STARTED and RESUMED fall
                // to else and keep just the common ad entries.
                when (event) {
                    // Completion, engage, exit, skip and pause each add viewing time and
                    // completion, and some add more keys of their own.
                    JOINTrackingEvent.EVENT_STORY_AD_COMPLETED -> {
                        storyFields.putAll(
                            mapOf(
                                Pair("ad_viewing_time", payload["ad_viewing_time"]),
                                Pair("ad_completion", payload["ad_completion"]),
                            )
                        )
                    }

                    // An engage also records its type and value next to viewing time and
                    // completion.
                    JOINTrackingEvent.EVENT_STORY_AD_ENGAGED -> {
                        storyFields.putAll(
                            mapOf(
                                Pair("ad_engage_type", payload["ad_engage_type"]),
                                Pair("ad_engage_value", payload["ad_engage_value"]),
                                Pair("ad_viewing_time", payload["ad_viewing_time"]),
                                Pair("ad_completion", payload["ad_completion"]),
                            )
                        )
                    }

                    // An exit also records its exit type.
                    JOINTrackingEvent.EVENT_STORY_AD_EXITED -> {
                        storyFields.putAll(
                            mapOf(
                                Pair("ad_exit_type", payload["ad_exit_type"]),
                                Pair("ad_viewing_time", payload["ad_viewing_time"]),
                                Pair("ad_completion", payload["ad_completion"]),
                            )
                        )
                    }

                    JOINTrackingEvent.EVENT_STORY_AD_SKIPPED -> {
                        storyFields.putAll(
                            mapOf(
                                Pair("ad_viewing_time", payload["ad_viewing_time"]),
                                Pair("ad_completion", payload["ad_completion"]),
                            )
                        )
                    }

                    // A pause adds the pause duration to viewing time and completion.
                    JOINTrackingEvent.EVENT_STORY_AD_PAUSED -> {
                        storyFields.putAll(
                            mapOf(
                                Pair("ad_viewing_time", payload["ad_viewing_time"]),
                                Pair("ad_completion", payload["ad_completion"]),
                                Pair("ad_pause_duration", payload["ad_pause_duration"]),
                            )
                        )
                    }

                    // Error code and message are made text only when present, and a missing one
                    // stays null.
                    JOINTrackingEvent.EVENT_STORY_AD_ERROR -> {
                        storyFields.putAll(
                            mapOf(
                                Pair("ad_error_message", payload["ad_error_message"]?.toString()),
                                Pair("ad_error_code", payload["ad_error_code"]?.toString()),
                            )
                        )
                    }

                    else -> {}
                }
            }

            else -> {
                // Other story events: base fields only
            }
        }

        // Widget fields
        val widgetId = widget?.widgetId ?: ""
        // With no widget the lookup key is empty, and a missing stored widget leaves widgetDb
        // null, which feeds the fallbacks below.
        val widgetDb = local.getWidget(widgetId)
        // A non-empty payload version wins, and an empty one falls back to the stored version or
        // "". Example: payload "" with stored "7" gives "7". A null payload version or no widget
        // uses the stored version directly.
        val widgetVersion =
            if (widget != null && widget.widgetVersion != null) {
                widget.widgetVersion.ifEmpty {
                    (widgetDb?.widgetVersion ?: "")
                }
            } else widgetDb?.widgetVersion ?: ""

        // Build complete event
        val deviceFields = buildDeviceFields()
        // Unlike trackPageEvent, the location here follows the widget's page when a widget is
        // given.
        val locationFields = buildLocationFields(widget?.widgetPageName)

        // Built after the story fields but merged first, so story keys overwrite these. The
        // toString calls give the text "null" when no stored widget or no payload exists.
        val standardFields = mutableMapOf<String, Any?>(
            Pair("event_type", event.value),
            Pair("event_category", event.toCategory()),
            Pair("widget_id", widgetDb?.id.toString()),
            Pair("widget_alias", widgetDb?.alias.toString()),
            Pair("widget_audience_slots_matched", widgetDb?.slotsMatched),
            Pair("widget_type", widget?.widgetType.toString()),
            Pair("widget_shape", widget?.widgetShape.toString()),
            Pair("widget_layout", widget?.widgetLayout.toString()),
            Pair("widget_integration_type", "sdk"),
            Pair("widget_story_count", widget?.widgetStoryCount),
            Pair("widget_click_count", widget?.widgetClickCount),
            Pair("widget_version", widgetVersion),
            Pair("widget_product_id", widget?.widgetProductId),
            Pair("widget_is_scrollable", widget?.widgetIsScrollable),
            Pair("widget_video_cover_count", widget?.widgetVideoCoverCount),
            Pair("widget_static_cover_count", widget?.widgetStaticCoverCount),
            Pair("widget_element_height", widget?.widgetElementHeight),
        )
        // putAll overwrites existing keys. In the player-closed case the widget entries from
        // storyFields replace the ones above, and device and location entries follow.
        standardFields.putAll(storyFields)
        standardFields.putAll(deviceFields)
        standardFields.putAll(locationFields)

        // The JSON is sent before the callback runs, so if sendEvent throws, the callback is never
        // invoked.
        remote.sendEvent(standardFields.toJsonObject())
        // The callback receives the same mutable map that was sent, holding every standard, story,
        // device and location entry.
        onWidgetEventExtraData.invoke(standardFields)
    }

    /**
     * Track a widget event.
     */
    suspend fun trackWidgetEvent(
        event: JOINTrackingEvent,
        widget: WidgetAnalyticsPayload,
        widgetIndex: String,
        onWidgetEventExtraData: (Map<String, Any?>) -> Unit
    ) {
        // The payload's widget id selects the stored widget record, which supplies id, alias,
        // version and matched slots.
        val widgetDb = local.getWidget(widget.widgetId)
        // An empty payload version falls back to the stored version, and to "" when there is none.
        val widgetVersion = widget.widgetVersion.ifEmpty { widgetDb?.widgetVersion ?: "" }

        // The stored alias wins over the payload alias, which is used only when the stored record
        // or its alias is null.
        val standardFields = mutableMapOf<String, Any?>(
            Pair("event_type", event.value),
            Pair("event_category", event.toCategory()),
            Pair("widget_alias", widgetDb?.alias ?: widget.widgetAlias),
            Pair("widget_integration_type", "sdk"),
            Pair("widget_product_id", widget.widgetProductId)
        )

        // A timeout sends no configuration entries, while every other widget event receives the
        // full set built here.
        val widgetConfig: Map<String, Any?> = when (event) {
            JOINTrackingEvent.EVENT_WIDGET_TIMEOUT -> {
                emptyMap()
            }
            else -> {
                mapOf(
                    Pair("widget_id", widgetDb?.id.toString()),
                    Pair("widget_type", widget.widgetType),
                    Pair("widget_shape", widget.widgetShape.toString()),
                    Pair("widget_layout", widget.widgetLayout.toString()),
                    Pair("widget_story_count", widget.widgetStoryCount),
                    Pair("widget_version", widgetVersion),
                    Pair("widget_product_id", widget.widgetProductId),
                    Pair("widget_audience_slots_matched", widgetDb?.slotsMatched),
                    Pair("widget_data_loading_time", widget.widgetDataLoadingTime),
                    Pair("widget_data_loaded_source", widget.widgetDataLoadedSource.source),
                    Pair("widget_video_cover_count", widget.widgetVideoCoverCount),
                    Pair("widget_static_cover_count", widget.widgetStaticCoverCount),
                )
            }
        }

        // A zero value means no display start was recorded and yields 0, and any other value gives
        // milliseconds elapsed since it. Example: a start 3000 ms ago yields 3000.
        val durationDisplayed =
            if (widget.widgetDurationDisplayed != 0L)
                System.currentTimeMillis() - widget.widgetDurationDisplayed else 0L

        // Each event picks its extra entries, and events not listed get none. Several branches
        // append buildWidgetMetrics, which repeats scrollability and height and adds the elapsed
        // duration.
        val storyFields: Map<String, Any?> = when (event) {
            // Becoming visible reports layout only, with no displayed duration.
            JOINTrackingEvent.EVENT_WIDGET_INLINE_VISIBLE -> {
                mapOf(
                    Pair("widget_is_scrollable", widget.widgetIsScrollable),
                    Pair("widget_element_height", widget.widgetElementHeight)
                )
            }

            // These four events report layout plus the elapsed display duration computed above.
            JOINTrackingEvent.EVENT_WIDGET_INLINE_INVISIBLE,
            JOINTrackingEvent.EVENT_WIDGET_INLINE_EXITED,
            JOINTrackingEvent.EVENT_WIDGET_LOADED,
            JOINTrackingEvent.EVENT_WIDGET_INLINE_OPENED -> {
                mapOf(
                    Pair("widget_is_scrollable", widget.widgetIsScrollable),
                    Pair("widget_element_height", widget.widgetElementHeight),
                    Pair("widget_duration_displayed", durationDisplayed),
                )
            }

            // The visible-duration threshold is always sent as 0 here.
            JOINTrackingEvent.EVENT_WIDGET_CONTEXT_UPDATED -> {
                mapOf(
                    Pair("widget_visible_duration_threshold", 0),
                ) + buildWidgetMetrics(durationDisplayed, widget)
            }

            // The close reason from the payload is merged ahead of the shared widget metrics.
            JOINTrackingEvent.EVENT_WIDGET_EXITED -> {
                mapOf(
                    Pair("widget_close_reason", widget.widgetCloseReason),
                ) + buildWidgetMetrics(durationDisplayed, widget)
            }

            JOINTrackingEvent.EVENT_WIDGET_SCROLLED -> {
                mapOf(
                    Pair("widget_scroll_type", "natural"),
                ) + buildWidgetMetrics(durationDisplayed, widget)
            }

            // The player close reason comes from the widget payload here, unlike trackStoryEvent,
            // which reads it from the story payload.
            JOINTrackingEvent.EVENT_WIDGET_PLAYER_CLOSED -> {
                mapOf(
                    Pair("widget_player_close_reason", widget.widgetPlayerCloseReason)
                ) + buildWidgetMetrics(durationDisplayed, widget)
            }

            // Error message and code are made text without a safe call, so missing values are sent
            // as the text "null".
            JOINTrackingEvent.EVENT_WIDGET_ERROR -> {
                mapOf(
                    Pair("widget_click_count", widget.widgetClickCount),
                    Pair("widget_error_message", widget.widgetErrorMessage.toString()),
                    Pair("widget_error_code", widget.widgetErrorCode.toString()),
                ) + buildWidgetMetrics(durationDisplayed, widget)
            }

            // Adds stored story metadata, which buildStoryWidgetParams looks up with widgetIndex
            // as its key, together with the widget metrics and click count.
            JOINTrackingEvent.EVENT_WIDGET_STORY_OPENED -> {
                mapOf(
                    Pair("widget_click_count", widget.widgetClickCount)
                ) + buildStoryWidgetParams(widgetIndex, widget, durationDisplayed)
            }

            else -> {
                // Events without a branch are sent with only standard, configuration, device and
                // location entries.
                emptyMap()
            }
        }

        val deviceFields = buildDeviceFields()
        val locationFields = buildLocationFields(widget.widgetPageName)

        // storyFields come after deviceFields in the merge, and location entries come last, so on
        // a shared key the later map wins.
        val map = standardFields + widgetConfig + deviceFields + storyFields + locationFields
        // As in trackStoryEvent, the JSON is sent before the callback, which then receives the
        // same merged map.
        remote.sendEvent(map.toJsonObject())
        onWidgetEventExtraData.invoke(map)
    }

    /**
     * Track an SDK-level event.
     */
    suspend fun trackSdkEvent(
        event: JOINTrackingEvent,
        data: String,
        type: String,
        listener: (TriggerAnalyticsEvent) -> Unit
    ) {
        // Sends nothing remotely: it only builds a TriggerAnalyticsEvent for the listener. data
        // fills the alias field and type fills the story-clicked field.
        val timestamp = System.currentTimeMillis()
        // cpWidgetVersion is the same hard-coded literal reported as the SDK version in
        // buildDeviceFields, so both must change together.
        listener.invoke(TriggerAnalyticsEvent(
            eventOwner = local.getUserId().orEmpty(),
            cpWidgetAlias = data,
            cpWidgetVersion = "3.8.0",
            date = timestamp,
            eventTypeName = event.value,
            storyClicked = type
        ))
    }

    // ------ Builder Methods ------
    private suspend fun buildDeviceFields(): Map<String, Any?> {
        // getOffset returns milliseconds east of UTC, and dividing by -60000 gives minutes with
        // the sign flipped. Example: an offset of 7,200,000 ms yields -120. It is evaluated at the
        // current instant, so daylight saving is included.
        val tzMinutes = TimeZone.getDefault().getOffset(Date().time) / -60000

        // Pixel sizes are read from the current display metrics, so they follow rotation and
        // differ between portrait and landscape calls.
        val screenWidth = resources.displayMetrics.widthPixels
        val screenHeight = resources.displayMetrics.heightPixels
        // Float division, so 1080 by 2400 gives 0.45, and a zero height would give Infinity or NaN
        // rather than throwing.
        val screenRatio = screenWidth.toFloat() / screenHeight
        // Any orientation value besides landscape or portrait is reported as "undefined".
        val orientation = when (resources.configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> "landscape"
            Configuration.ORIENTATION_PORTRAIT -> "portrait"
            else -> "undefined"
        }

        // Checks whether a React Native runtime class can be loaded. Any Throwable, including
        // linkage errors, counts as absent. The check runs on every event.
        val isReactNative = try {
            Class.forName("com.facebook.react.ReactApplication")
            true
        } catch (e: Throwable) {
            false
        }
        // The Flutter check tries the engine class first and the older view class second, and
        // either one marks the app as Flutter.
        val isFlutter = try {
            Class.forName("io.flutter.embedding.engine.FlutterEngine")
            true
        } catch (e: Throwable) {
            try {
                Class.forName("io.flutter.view.FlutterView")
                true
            } catch (e1: Throwable) {
                false
            }
        }

        // React Native is tested first, so an app that has both runtimes reports "react-native".
        val sdkType = when {
            isReactNative -> "react-native"
            isFlutter -> "flutter"
            else -> "native-android"
        }


        // The tracking user id is kept separately from getUserId, which fills event_owner below.
        val userId = local.getTrackingUserId()
        // Reads the first emission of the DataStore, suspending until it arrives, and a missing
        // consent key gives null, which is sent as JSON null.
        val hasConsent = local.dataStore.data.map { it[LocalStoryRepository.USER_CONSENT_KEY] }.first()
        // Without a stored segmentation key the device's language code is used, such as "fr".
        val segmentationKey = local.dataStore.data.map { it[LocalStoryRepository.SEGMENTATION_KEY] }.first()
            ?: Locale.getDefault().language
        // Falls back to the brand and then to "android", and a blank manufacturer also becomes
        // "android".
        val deviceVendor =
            (Build.MANUFACTURER ?: Build.BRAND ?: "android").ifBlank { "android" }

        // A blank model falls back to the device type from deviceConfig.
        val deviceModel =
            (Build.MODEL ?: Build.DEVICE ?: deviceConfig.deviceType).ifBlank { deviceConfig.deviceType }

        // A blank release string becomes null, so the SDK level is sent as text, for example "34".
        val osVersion =
            Build.VERSION.RELEASE?.ifBlank { null } ?:
            Build.VERSION.SDK_INT.toString()

        // A blank or missing app version is replaced by the SDK version literal.
        val appVersion = deviceConfig.appVersion?.ifBlank { null } ?: "3.8.0"

        // This map is merged after the event-specific fields in every remote event, so its keys
        // override any same-named earlier entries.
        return mapOf(
            Pair("event_version", "2"),
            Pair("event_date_creation", (System.currentTimeMillis() / 1000.0)),
            Pair("event_date_timezone", tzMinutes),
            Pair("event_owner", local.getUserId()),
            Pair("event_device_type", deviceConfig.deviceType),
            Pair("event_device_vendor", deviceVendor),
            Pair("event_device_model", deviceModel),
            Pair("event_device_os_name", "android"),
            Pair("event_device_os_version", osVersion),
            Pair("event_device_screen_width", screenWidth),
            Pair("event_device_screen_height", screenHeight),
            Pair("event_device_screen_color", deviceConfig.screenColor),
            Pair("event_device_screen_ratio", screenRatio),
            Pair("event_device_pixel_ratio", deviceConfig.pixelRatio),
            Pair("event_device_network_type", deviceConfig.network),
            Pair(
                "event_device_network_effective_type",
                when (deviceConfig.network) {
                    "Wi-Fi" -> "Wi-Fi"
                    "unknown" -> "unknown"
                    else -> "cellular"
                }
            ),
            Pair("event_device_orientation", orientation),
            Pair("event_device_battery_level", deviceConfig.batteryLevel ?: -1),

            Pair("event_integration_environment", "app"),
            Pair("event_integration_app_id", deviceConfig.applicationId),
            Pair("event_integration_app_name", deviceConfig.appName),
            Pair("event_integration_app_source", "sdk"),
            Pair("event_integration_app_language", Locale.getDefault().language),
            Pair("event_integration_app_language_locale", Locale.getDefault().toString()),
            Pair("event_integration_app_sdk_version", "3.8.0"),
            Pair("event_integration_app_version", appVersion),
            Pair("event_integration_app_sdk_type", sdkType),

            Pair("event_user_id", userId),
            Pair("event_user_consent", hasConsent),
            Pair("event_segmentation_key", segmentationKey),
            )
    }

    /**
     * Builds the story entries for watch metrics. These are the base keys of trackStoryEvent
     * without widget position, previous chapter, mute and display format.
     */
    private suspend fun addStoryFields(
        story: StoryEventPayload,
        outMap: LinkedHashMap<String, Any?>
    ) {
        // A missing stored story yields "null" text for the toString entries and JSON null for the
        // rest, as in trackStoryEvent.
        val storyDb = local.getStory(story.id)

        // Uses the same scaling as trackStoryEvent, so 1.2 becomes 1200, and with no chapters the
        // value is null.
        val duration = storyDb?.chapters?.firstOrNull()?.second?.let { (it.toDouble() * 1000).toFloat().toInt() }
        val chapterDuration = storyDb?.chapters?.getOrNull(story.currentChapter ?: 0)?.second?.let { (it.toDouble() * 1000).toFloat().toInt() }

        // Compute viewing times
        val storyViewingTime = if (story.startViewingTime == 0L)
            0L
        else System.currentTimeMillis() - story.startViewingTime

        val chapterViewingTime = if (story.startChapterViewingTime == 0L)
            0L
        else System.currentTimeMillis() - story.startChapterViewingTime

        // Built as a separate map and then copied, so the caller's map receives these keys in this
        // order.
        val standardFields = mapOf<String, Any?>(
            Pair("story_id", storyDb?.analyticsId.toString()),
            Pair("story_title", storyDb?.title.toString()),
            Pair("story_label", storyDb?.label.toString()),
            Pair("story_last_published_date", storyDb?.lastPublishDate?.div(1000)),
            Pair("story_has_subtitles", storyDb?.hasSubtitles),
            Pair("story_has_interactions", storyDb?.interactions?.isNotEmpty()),
            Pair("story_has_sound", storyDb?.hasSound),
            Pair("story_chapter_count", storyDb?.chapters?.size),
            Pair("story_interaction_count", storyDb?.interactions?.size),
            Pair("story_duration", duration),
            Pair("story_chapter_index", story.currentChapter),
            Pair("story_chapter_duration", chapterDuration),
            Pair("story_viewing_time", storyViewingTime),
            Pair("story_chapter_viewing_time", chapterViewingTime),
            Pair("story_completion", story.progressStory),
            Pair("story_chapter_completion", story.progressChapter),
            Pair("story_is_active", true),
            Pair("story_chapter_is_active", true),
            Pair("story_version", storyDb?.storyVersion.toString())
        )

        // Writes into the caller's map, which is why the caller must pass the same map it later
        // sends.
        outMap.putAll(standardFields)
    }

    /**
     * Appends widget entries for watch metrics, including loading time, data source and elapsed
     * display duration, which trackStoryEvent's standard fields omit.
     */
    private suspend fun addWidgetFields(
        widget: WidgetAnalyticsPayload,
        outMap: MutableMap<String, Any?>
    ) {
        // The stored widget record supplies id, alias and matched slots, and the toString calls
        // give "null" text when it is missing.
        val widgetDb = local.getWidget(widget.widgetId)
        val widgetVersion = widget.widgetVersion.ifEmpty { widgetDb?.widgetVersion ?: "" }
        // A positive start time gives elapsed milliseconds, and zero or negative gives 0.
        val durationDisplayed =
            if (widget.widgetDurationDisplayed > 0)
                System.currentTimeMillis() - widget.widgetDurationDisplayed else 0L

        // No key here matches a watch-metric or story key, so nothing already in outMap is
        // overwritten.
        val standardFields = mapOf<String, Any?>(
            Pair("widget_id", widgetDb?.id.toString()),
            Pair("widget_alias", widgetDb?.alias.toString()),
            Pair("widget_version", widgetVersion),
            Pair("widget_integration_type", "sdk"),
            Pair("widget_type", widget.widgetType),
            Pair("widget_shape", widget.widgetShape.toString()),
            Pair("widget_layout", widget.widgetLayout.toString()),
            Pair("widget_story_count", widget.widgetStoryCount),
            Pair("widget_click_count", widget.widgetClickCount),
            Pair("widget_product_id", widget.widgetProductId),
            Pair("widget_is_scrollable", widget.widgetIsScrollable),
            Pair("widget_element_height", widget.widgetElementHeight),
            Pair("widget_data_loading_time", widget.widgetDataLoadingTime),
            Pair("widget_data_loaded_source", widget.widgetDataLoadedSource.source),
            Pair("widget_video_cover_count", widget.widgetVideoCoverCount),
            Pair("widget_static_cover_count", widget.widgetStaticCoverCount),
            Pair("widget_audience_slots_matched", widgetDb?.slotsMatched),
            Pair("widget_duration_displayed", durationDisplayed)
        )

        outMap.putAll(standardFields)
    }

    /**
     * Derives both location entries from the application id and an optional page name.
     */
    private fun buildLocationFields(pageName: String?): Map<String, Any?> {
        // The location name is always prefixed with "android_" and the application id, for example
        // "android_app.demo".
        val name = "android_${deviceConfig.applicationId}"
        // A null or blank page name becomes "main" for the app location.
        val sanitizedPage = if (pageName.isNullOrBlank()) "main" else pageName

        // A page is appended only when non-blank, so "home" gives "android_app.demo_home", while a
        // blank page leaves the bare prefix.
        val locationName =
            if (pageName.isNullOrBlank()) name
            else "${name}_$pageName"

        // Both entries are added to every remote event and are merged last in each track method.
        return mapOf(
            Pair("event_integration_location_name", locationName),
            Pair("event_integration_app_location", sanitizedPage)
        )
    }

    /**
     * Looks up a stored story and returns its metadata followed by the shared widget metrics.
     */
    private suspend fun buildStoryWidgetParams(
        currentStoryId: String?,
        widget: WidgetAnalyticsPayload,
        storyDurationDisplayed: Long
    ): Map<String, Any?> {
        // A null key skips the lookup, and every story entry below then becomes null or the text
        // "null".
        val storyDb = currentStoryId?.let { local.getStory(it) }
        // Unlike trackStoryEvent, this set has no chapter index, viewing times or completion
        // values.
        val storyParams = mapOf(
            Pair("story_id", storyDb?.analyticsId.toString()),
            Pair("story_title", storyDb?.title.toString()),
            Pair("story_label", storyDb?.label.toString()),
            Pair("story_last_published_date", storyDb?.lastPublishDate?.div(1000)),
            Pair("story_has_subtitles", storyDb?.hasSubtitles),
            Pair("story_has_interactions", storyDb?.interactions?.isNotEmpty()),
            Pair("story_has_sound", storyDb?.hasSound),
            Pair("story_chapter_count", storyDb?.chapters?.size),
            Pair("story_interaction_count", storyDb?.interactions?.size),
            Pair("story_duration", storyDb?.chapters?.firstOrNull()?.second?.let { (it.toFloat() * 1000f).toInt() }),
            Pair("story_version", storyDb?.storyVersion.toString())
        )
        // The widget metrics follow the story entries, and their keys do not overlap, so no value
        // is replaced.
        return storyParams + buildWidgetMetrics(storyDurationDisplayed, widget)
    }

    /**
     * The companion members read no instance state, so they depend only on their arguments.
     */
    companion object {
        /**
         * Builds the three widget entries shared by several widget events, using the duration the
         * caller already computed.
         */
        private fun buildWidgetMetrics(
            storyDurationDisplayed: Long,
            widget: WidgetAnalyticsPayload
        ): Map<String, Any?> {
            // Scrollability and height are repeated here, so when the map is merged the values
            // match any earlier copies.
            return mapOf(
                Pair("widget_is_scrollable", widget.widgetIsScrollable),
                Pair("widget_element_height", widget.widgetElementHeight),
                Pair("widget_duration_displayed", storyDurationDisplayed)
            )
        }

        // List items that are neither primitives nor maps are sent as JSON null.
        @Suppress("UNCHECKED_CAST")
        private fun Map<String, Any?>.toJsonObject(): JsonObject {
            // mapValues on an ordered map keeps key order. Nested maps are converted recursively,
            // and any value type not listed falls back to its toString text, so enums become JSON
            // strings.
            return JsonObject(mapValues { (_, value) ->
                when (value) {
                    // An explicit null stays a present key with JsonNull, so the JSON keeps every
                    // key.
                    null -> JsonNull
                    is Boolean -> JsonPrimitive(value)
                    is Number -> JsonPrimitive(value)
                    is String -> JsonPrimitive(value)
                    is Map<*, *> -> (value as? Map<String, Any?>)?.let { JsonObject(it.toJsonObject()) } ?: JsonNull
                    is List<*> -> JsonArray(value.map { item ->
                        when (item) {
                            // Inside lists, nested maps are converted recursively, and a map that
                            // fails the cast becomes JsonNull, as at the top level.
                            null -> JsonNull
                            is Boolean -> JsonPrimitive(item)
                            is Number -> JsonPrimitive(item)
                            is String -> JsonPrimitive(item)
                            is Map<*, *> -> (item as? Map<String, Any?>)?.let { JsonObject(it.toJsonObject()) } ?: JsonNull
                            else -> JsonNull
                        }
                    })
                    else -> JsonPrimitive(value.toString())
                }
            })
        }
    }
}

/** The payload entry [name] as text under [key]; a missing entry gives null. */
private fun StoryEventPayload.stringField(key: String, name: String): Pair<String, Any?> = Pair(key, payload[name]?.toString())

/** The payload entry [name] as stored under [key]; a missing entry gives null. */
private fun StoryEventPayload.rawField(key: String, name: String): Pair<String, Any?> = Pair(key, payload[name])
