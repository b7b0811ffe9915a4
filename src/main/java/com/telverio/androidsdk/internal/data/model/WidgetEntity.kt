/*
 * Holds one widget's settings: id, version, alias and matched slots must always be given, while
 * each display option defaults to null, so an unset option stays distinct from false or zero.
 */
package com.telverio.androidsdk.internal.data.model

/**
 * As a data class, its equals, hashCode and copy cover every constructor property, including the
 * list fields.
 */
data class WidgetEntity(
    val id: String,
    val widgetVersion: String,
    val alias: String,
    val showPlayButton: Boolean? = null,
    val showFeedStoryCoverAndTitle: Boolean? = null,
    val spacing: Int? = null,
    val borderColors: List<List<Int>>? = null,
    val reorderedReadStories: Boolean? = null,
    val playIcon: String? = null,
    val borderColor: List<Int>? = null,
    val enableRead: Boolean? = null,
    val borderRadius: Int? = null,
    val showLabels: Boolean? = null,
    val playerBorderRadius: Int? = null,
    val slotsMatched: List<String>,
    val disabled: Boolean? = null
)
