package app.join.ui

import com.bumptech.glide.e_2
import com.bumptech.glide.f_2
import com.telverio.androidsdk.internal.data.local.JOINDatabase_Impl
import com.telverio.androidsdk.internal.data.model.StoryEntity
import com.telverio.androidsdk.internal.data.model.WidgetEntity

import d2.EventType

import hl.d_2
import hl.f0_2
import hl.j1_2

import u4.RoomSQLiteQuery

import java.util.concurrent.Callable

/** Runs one DAO query, chosen by [opcode], and maps the cursor to entities. */
internal class DaoReadTask(
    val owner: BindingHolder,
    val statement: RoomSQLiteQuery,
    val opcode: Int,
) : Callable<Any?> {

    /**
     * Opcodes 0 and 1 map one widget row with identical code. Opcode 2 maps every story row into a
     * list, 3 maps one story row, and any other value reads a single integer.
     */
    override fun call(): Any? = when (opcode) {
        0 -> {
            // The database is cast to the concrete JOINDatabase_Impl, so any other implementation
            // fails with ClassCastException before the query runs.
            val db = owner.database as JOINDatabase_Impl
            val cur = f_2.y(db, statement)
            try {
                // Column positions are resolved by name once, before any row is read, and reused
                // for every getter call.
                val cId = e_2.m(cur, "widget_id")
                val cVersion = e_2.m(cur, "widget_version")
                val cAlias = e_2.m(cur, "alias")
                val cShowPlayButton = e_2.m(cur, "showPlayButton")
                val cShowFeedStoryCoverAndTitle =
                    e_2.m(cur, "showFeedStoryCoverAndTitle")
                val cSpacing = e_2.m(cur, "spacing")
                val cBorderColors = e_2.m(cur, "borderColors")
                val cReordered = e_2.m(cur, "reorderedReadStories")
                val cPlayIcon = e_2.m(cur, "playIcon")
                val cBorderColor = e_2.m(cur, "borderColor")
                val cEnableRead = e_2.m(cur, "enableRead")
                val cBorderRadius = e_2.m(cur, "borderRadius")
                val cShowLabels = e_2.m(cur, "showLabels")
                val cPlayerBorderRadius =
                    e_2.m(cur, "playerBorderRadius")
                val cSlotsMatched = e_2.m(cur, "slotsMatched")
                val cDisabled = e_2.m(cur, "disabled")

                // Nullable because zero rows is a normal outcome, and callers receive that null.
                var result: WidgetEntity? = null
                // Only the first row is read. Extra rows are ignored, and an empty result leaves
                // null.
                if (cur.moveToFirst()) {
                    // Columns checked with isNull stay null in the entity, and integers read as
                    // booleans map nonzero to true. widget_id, widget_version and alias are read
                    // without an isNull check. slotsMatched has none either, and a null decode
                    // result throws IllegalStateException instead of building the entity.
                    result = WidgetEntity(
                        cur.getString(cId),
                        cur.getString(cVersion),
                        cur.getString(cAlias),
                        if (cur.isNull(cShowPlayButton)) null else cur.getInt(cShowPlayButton) != 0,
                        if (cur.isNull(cShowFeedStoryCoverAndTitle)) null else cur.getInt(
                            cShowFeedStoryCoverAndTitle
                        ) != 0,
                        if (cur.isNull(cSpacing)) null else cur.getInt(cSpacing),
                        if (cur.isNull(cBorderColors)) null else EventType.toStringList(cur.getString(cBorderColors)),
                        if (cur.isNull(cReordered)) null else cur.getInt(cReordered) != 0,
                        if (cur.isNull(cPlayIcon)) null else cur.getString(cPlayIcon),
                        if (cur.isNull(cBorderColor)) null else il.c_2.d.a(
                            w8.e_2.r(
                                d_2(f0_2.a, 0)
                            ) as dl.b_2<*>,
                            cur.getString(cBorderColor)
                        ) as List<*>?,
                        if (cur.isNull(cEnableRead)) null else cur.getInt(cEnableRead) != 0,
                        if (cur.isNull(cBorderRadius)) null else cur.getInt(cBorderRadius),
                        if (cur.isNull(cShowLabels)) null else cur.getInt(cShowLabels) != 0,
                        if (cur.isNull(cPlayerBorderRadius)) null else cur.getInt(
                            cPlayerBorderRadius
                        ),
                        il.c_2.d.a(
                            w8.e_2.r(
                                d_2(
                                    j1_2.a,
                                    0
                                )
                            ) as dl.b_2<*>,
                            cur.getString(cSlotsMatched)
                        ) as List<String>?
                            ?: throw IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.String>', but it was NULL."),
                        if (cur.isNull(cDisabled)) null else cur.getInt(cDisabled) != 0,
                    )
                }
                result
            } finally {
                // Close and release sit in finally so a throwing converter still frees both. The
                // statement is released at the end of every call, so a task instance is meant to
                // run once.
                cur.close()
                statement.release()
            }
        }

        // Same mapping as opcode 0. The two differ only in the query the caller supplies.
        1 -> {
            val db = owner.database as JOINDatabase_Impl
            val cur = f_2.y(db, statement)
            try {
                val cId = e_2.m(cur, "widget_id")
                val cVersion = e_2.m(cur, "widget_version")
                val cAlias = e_2.m(cur, "alias")
                val cShowPlayButton = e_2.m(cur, "showPlayButton")
                val cShowFeedStoryCoverAndTitle =
                    e_2.m(cur, "showFeedStoryCoverAndTitle")
                val cSpacing = e_2.m(cur, "spacing")
                val cBorderColors = e_2.m(cur, "borderColors")
                val cReordered = e_2.m(cur, "reorderedReadStories")
                val cPlayIcon = e_2.m(cur, "playIcon")
                val cBorderColor = e_2.m(cur, "borderColor")
                val cEnableRead = e_2.m(cur, "enableRead")
                val cBorderRadius = e_2.m(cur, "borderRadius")
                val cShowLabels = e_2.m(cur, "showLabels")
                val cPlayerBorderRadius =
                    e_2.m(cur, "playerBorderRadius")
                val cSlotsMatched = e_2.m(cur, "slotsMatched")
                val cDisabled = e_2.m(cur, "disabled")

                var result: WidgetEntity? = null
                if (cur.moveToFirst()) {
                    result = WidgetEntity(
                        cur.getString(cId),
                        cur.getString(cVersion),
                        cur.getString(cAlias),
                        if (cur.isNull(cShowPlayButton)) null else cur.getInt(cShowPlayButton) != 0,
                        if (cur.isNull(cShowFeedStoryCoverAndTitle)) null else cur.getInt(
                            cShowFeedStoryCoverAndTitle
                        ) != 0,
                        if (cur.isNull(cSpacing)) null else cur.getInt(cSpacing),
                        if (cur.isNull(cBorderColors)) null else EventType.toStringList(cur.getString(cBorderColors)),
                        if (cur.isNull(cReordered)) null else cur.getInt(cReordered) != 0,
                        if (cur.isNull(cPlayIcon)) null else cur.getString(cPlayIcon),
                        if (cur.isNull(cBorderColor)) null else il.c_2.d.a(
                            w8.e_2.r(
                                d_2(f0_2.a, 0)
                            ) as dl.b_2<*>,
                            cur.getString(cBorderColor)
                        ) as List<*>?,
                        if (cur.isNull(cEnableRead)) null else cur.getInt(cEnableRead) != 0,
                        if (cur.isNull(cBorderRadius)) null else cur.getInt(cBorderRadius),
                        if (cur.isNull(cShowLabels)) null else cur.getInt(cShowLabels) != 0,
                        if (cur.isNull(cPlayerBorderRadius)) null else cur.getInt(
                            cPlayerBorderRadius
                        ),
                        il.c_2.d.a(
                            w8.e_2.r(
                                d_2(
                                    j1_2.a,
                                    0
                                )
                            ) as dl.b_2<*>,
                            cur.getString(cSlotsMatched)
                        ) as List<String>?
                            ?: throw IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.String>', but it was NULL."),
                        if (cur.isNull(cDisabled)) null else cur.getInt(cDisabled) != 0,
                    )
                }
                result
            } finally {
                cur.close()
                statement.release()
            }
        }

        2 -> {
            val db = owner.database as JOINDatabase_Impl
            val cur = f_2.y(db, statement)
            try {
                val cStoryId = e_2.m(cur, "story_id")
                val cStoryVersion = e_2.m(cur, "story_version")
                val cWidgetId = e_2.m(cur, "widget_id")
                val cAnalyticsId = e_2.m(cur, "analyticsId")
                val cLastPublishDate = e_2.m(cur, "lastPublishDate")
                val cUrl = e_2.m(cur, "url")
                val cTitle = e_2.m(cur, "title")
                val cLabel = e_2.m(cur, "label")
                val cThumbnail = e_2.m(cur, "thumbnail")
                val cPoster = e_2.m(cur, "poster")
                val cCoverType = e_2.m(cur, "coverType")
                val cChapters = e_2.m(cur, "chapters")
                val cInteractions = e_2.m(cur, "interactions")
                val cPosition = e_2.m(cur, "position")
                val cIsRead = e_2.m(cur, "isRead")
                val cHasSound = e_2.m(cur, "hasSound")
                val cHasSubtitles = e_2.m(cur, "hasSubtitles")
                val cCropCss = e_2.m(cur, "cropCss")
                val cMaxVideosCover = e_2.m(cur, "maxVideosCover")

                // The list capacity is sized from the row count up front. moveToNext starts before
                // the first row, so every row is visited, and an empty cursor gives an empty list,
                // never null.
                val list = ArrayList<StoryEntity>(cur.count)
                while (cur.moveToNext()) {
                    // position, isRead, hasSound and hasSubtitles are read without isNull, so the
                    // schema must keep them non-null. A null interactions decode throws and
                    // discards the whole list, not just this row. cropCss is handed to its
                    // converter even when the column is null.
                    list.add(
                        StoryEntity(
                            cur.getString(cStoryId),
                            cur.getString(cStoryVersion),
                            cur.getString(cWidgetId),
                            cur.getString(cAnalyticsId),
                            cur.getLong(cLastPublishDate),
                            cur.getString(cUrl),
                            cur.getString(cTitle),
                            cur.getString(cLabel),
                            cur.getString(cThumbnail),
                            cur.getString(cPoster),
                            cur.getString(cCoverType),
                            EventType.toChapters(cur.getString(cChapters)),
                            EventType.toInteractions(cur.getString(cInteractions))
                                ?: throw IllegalStateException("Expected NON-NULL 'java.util.List<com.telverio.androidsdk.internal.data.model.Interaction>', but it was NULL."),
                            cur.getInt(cPosition),
                            cur.getInt(cIsRead) != 0,
                            cur.getInt(cHasSound) != 0,
                            cur.getInt(cHasSubtitles) != 0,
                            EventType.toCropCss(if (cur.isNull(cCropCss)) null else cur.getString(cCropCss)),
                            if (cur.isNull(cMaxVideosCover)) null else cur.getInt(cMaxVideosCover),
                        )
                    )
                }
                list
            } finally {
                cur.close()
                statement.release()
            }
        }

        3 -> {
            val db = owner.database as JOINDatabase_Impl
            val cur = f_2.y(db, statement)
            try {
                val cStoryId = e_2.m(cur, "story_id")
                val cStoryVersion = e_2.m(cur, "story_version")
                val cWidgetId = e_2.m(cur, "widget_id")
                val cAnalyticsId = e_2.m(cur, "analyticsId")
                val cLastPublishDate = e_2.m(cur, "lastPublishDate")
                val cUrl = e_2.m(cur, "url")
                val cTitle = e_2.m(cur, "title")
                val cLabel = e_2.m(cur, "label")
                val cThumbnail = e_2.m(cur, "thumbnail")
                val cPoster = e_2.m(cur, "poster")
                val cCoverType = e_2.m(cur, "coverType")
                val cChapters = e_2.m(cur, "chapters")
                val cInteractions = e_2.m(cur, "interactions")
                val cPosition = e_2.m(cur, "position")
                val cIsRead = e_2.m(cur, "isRead")
                val cHasSound = e_2.m(cur, "hasSound")
                val cHasSubtitles = e_2.m(cur, "hasSubtitles")
                val cCropCss = e_2.m(cur, "cropCss")
                val cMaxVideosCover = e_2.m(cur, "maxVideosCover")

                var result: StoryEntity? = null
                if (cur.moveToFirst()) {
                    // This is the same column mapping as opcode 2, but for the first row only.
                    // With no row the result is null.
                    result = StoryEntity(
                        cur.getString(cStoryId),
                        cur.getString(cStoryVersion),
                        cur.getString(cWidgetId),
                        cur.getString(cAnalyticsId),
                        cur.getLong(cLastPublishDate),
                        cur.getString(cUrl),
                        cur.getString(cTitle),
                        cur.getString(cLabel),
                        cur.getString(cThumbnail),
                        cur.getString(cPoster),
                        cur.getString(cCoverType),
                        EventType.toChapters(cur.getString(cChapters)),
                        EventType.toInteractions(cur.getString(cInteractions))
                            ?: throw IllegalStateException("Expected NON-NULL 'java.util.List<com.telverio.androidsdk.internal.data.model.Interaction>', but it was NULL."),
                        cur.getInt(cPosition),
                        cur.getInt(cIsRead) != 0,
                        cur.getInt(cHasSound) != 0,
                        cur.getInt(cHasSubtitles) != 0,
                        EventType.toCropCss(if (cur.isNull(cCropCss)) null else cur.getString(cCropCss)),
                        if (cur.isNull(cMaxVideosCover)) null else cur.getInt(cMaxVideosCover),
                    )
                }
                result
            } finally {
                cur.close()
                statement.release()
            }
        }

        else -> {
            val db = owner.database as JOINDatabase_Impl
            val cur = f_2.y(db, statement)
            try {
                // Only the first column of the first row is read, as an Int. An empty result
                // returns 0, so zero rows and a stored 0 look the same to the caller.
                if (cur.moveToFirst()) cur.getInt(0) else 0
            } finally {
                cur.close()
                statement.release()
            }
        }
    }
}
