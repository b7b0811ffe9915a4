/*
 * Carries one widget analytics event as a data class: the primary constructor takes every field,
 * most with defaults, and the secondary constructor maps the bubble widget's own parameter names
 * onto it. Any field not passed keeps its default, so two payloads built the same way at different
 * moments differ only in their timestamp defaults. Because it is a data class, equality and copy
 * use all primary-constructor fields.
 */
package com.telverio.androidsdk.internal.data.model

/**
 * The widgetDataLoadingTime and widgetDurationDisplayed fields default to
 * System.currentTimeMillis() at construction, so they hold an epoch timestamp unless a value is
 * passed. Only widgetId and widgetAlias are var and can be changed after creation. The bubble form
 * leaves integration type "sdk", both close reasons, playerStartTime 0, page name and product id
 * at their defaults.
 */
internal data class WidgetAnalyticsPayload(
    var widgetId: String,
    var widgetAlias: String,
    val widgetVersion: String = "",
    val widgetType: String,
    val widgetShape: String? = null,
    val widgetLayout: String? = null,
    val widgetIntegrationType: String = "sdk",
    val widgetStoryCount: Int,
    val widgetClickCount: Int? = null,
    val widgetIsScrollable: Boolean? = null,

    val widgetVideoCoverCount: Int? = null,
    val widgetStaticCoverCount: Int? = null,
    val widgetElementHeight: Int? = null,

    val widgetDataLoadedSource: WidgetDataSource,
    val widgetDataLoadingTime: Long = System.currentTimeMillis(),
    val widgetDurationDisplayed: Long = System.currentTimeMillis(),
    val widgetPlayerCloseReason: String = StoryOrChapterExitReason.AUTO_ADVANCE.reason,
    val widgetCloseReason: String = StoryOrChapterExitReason.CLOSE_BUTTON.reason,
    val widgetErrorMessage: String? = null,
    val widgetErrorCode: Int? = null,
    val playerStartTime: Long = 0L,
    val widgetPageName: String? = null,
    val widgetProductId: String? = null
) {

    /** The bubble widget's form: its init alias, cover counts and clicks, scrolling, height, source, times and error. */
    constructor(
        widgetId: String,
        widgetInit: String,
        widgetVersion: String,
        widgetType: String,
        widgetShape: String?,
        widgetLayout: String?,
        coverCount: Int,
        coverClicks: Int,
        isScrollable: Boolean,
        coverVideoCount: Int,
        coverImageCount: Int,
        widgetHeight: Int,
        widgetDataSource: WidgetDataSource,
        widgetDataLoadDuration: Long,
        widgetDisplayDuration: Long,
        widgetErrorMsg: String,
        widgetErrorCode: Int,
    ) : this(
        widgetId = widgetId,
        widgetAlias = widgetInit,
        widgetVersion = widgetVersion,
        widgetType = widgetType,
        widgetShape = widgetShape,
        widgetLayout = widgetLayout,
        widgetStoryCount = coverCount,
        widgetClickCount = coverClicks,
        widgetIsScrollable = isScrollable,
        widgetVideoCoverCount = coverVideoCount,
        widgetStaticCoverCount = coverImageCount,
        widgetElementHeight = widgetHeight,
        widgetDataLoadedSource = widgetDataSource,
        widgetDataLoadingTime = widgetDataLoadDuration,
        widgetDurationDisplayed = widgetDisplayDuration,
        widgetErrorMessage = widgetErrorMsg,
        widgetErrorCode = widgetErrorCode,
    )
}
