/*
 * Reads one query's rows into widget or story entities, or into a single Int, with the branch
 * chosen by opcode. The caller binds a RoomSQLiteQuery and pairs it with the owner that holds the
 * database. call() then runs the query, resolves every column by name up front, and maps either
 * the first row or all rows. Opcodes 0 and 1 yield WidgetEntity or null, 2 yields a List of
 * StoryEntity, and 3 yields StoryEntity or null. Any other value yields the first column of the
 * first row. Every branch releases the statement, so each task instance serves one call.
 */
package app.join.ui

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import com.telverio.androidsdk.internal.data.local.JOINDatabase_Impl
import com.telverio.androidsdk.internal.data.model.StoryEntity
import com.telverio.androidsdk.internal.data.model.WidgetEntity

import d2.EventType

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

import java.util.concurrent.Callable
import androidx.room.RoomSQLiteQuery

/** Runs one DAO query, chosen by [opcode], and maps the cursor to entities. */
internal class DaoReadTask(
    val owner: BindingHolder,
    val statement: RoomSQLiteQuery,
    val opcode: Int,
) : Callable<Any?> {

    /**
     * The when is the whole body, so the chosen branch's value (entity, list, null or Int) comes
     * back as Any?, and the caller must cast it to the type its opcode produces.
     */
    override fun call(): Any? = when (opcode) {
        0 -> {
            // owner.database is cast to the generated database class before anything runs; a
            // database of another type fails here with ClassCastException and no query is issued.
            val db = owner.database as JOINDatabase_Impl
            // Runs the bound statement with copying off and no cancellation signal, so the
            // returned cursor stays open on the database until the finally block closes it.
            val cur = query(db, statement, false, null)
            try {
                // All sixteen indices are looked up before any row is read, so a result set
                // missing one of these columns throws IllegalArgumentException even when it has no
                // rows.
                val cId = getColumnIndexOrThrow(cur, "widget_id")
                val cVersion = getColumnIndexOrThrow(cur, "widget_version")
                val cAlias = getColumnIndexOrThrow(cur, "alias")
                val cShowPlayButton = getColumnIndexOrThrow(cur, "showPlayButton")
                val cShowFeedStoryCoverAndTitle =
                    getColumnIndexOrThrow(cur, "showFeedStoryCoverAndTitle")
                val cSpacing = getColumnIndexOrThrow(cur, "spacing")
                val cBorderColors = getColumnIndexOrThrow(cur, "borderColors")
                val cReordered = getColumnIndexOrThrow(cur, "reorderedReadStories")
                val cPlayIcon = getColumnIndexOrThrow(cur, "playIcon")
                val cBorderColor = getColumnIndexOrThrow(cur, "borderColor")
                val cEnableRead = getColumnIndexOrThrow(cur, "enableRead")
                val cBorderRadius = getColumnIndexOrThrow(cur, "borderRadius")
                val cShowLabels = getColumnIndexOrThrow(cur, "showLabels")
                val cPlayerBorderRadius =
                    getColumnIndexOrThrow(cur, "playerBorderRadius")
                val cSlotsMatched = getColumnIndexOrThrow(cur, "slotsMatched")
                val cDisabled = getColumnIndexOrThrow(cur, "disabled")

                // Stays null unless a first row exists, which is how an unknown widget id surfaces
                // to the caller.
                var result: WidgetEntity? = null
                // Only the first row is mapped; any later rows are ignored.
                if (cur.moveToFirst()) {
                    // Nullable INTEGER flags map to null for NULL and otherwise to value != 0, so
                    // 0 gives false and 1 or 2 give true. borderColor is parsed as a JSON int
                    // array, e.g. "[255,0,0]" gives [255, 0, 0]. borderColors goes through
                    // EventType.toStringList. The id, version and alias columns are read without
                    // NULL checks.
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
                        if (cur.isNull(cBorderColor)) null else Json.decodeFromString(ListSerializer(Int.serializer()),
                            cur.getString(cBorderColor)
                        ),
                        if (cur.isNull(cEnableRead)) null else cur.getInt(cEnableRead) != 0,
                        if (cur.isNull(cBorderRadius)) null else cur.getInt(cBorderRadius),
                        if (cur.isNull(cShowLabels)) null else cur.getInt(cShowLabels) != 0,
                        if (cur.isNull(cPlayerBorderRadius)) null else cur.getInt(
                            cPlayerBorderRadius
                        ),
                        Json.decodeFromString(ListSerializer(String.serializer()),
                            cur.getString(cSlotsMatched)
                        ) as List<String>?
                            ?: throw IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.String>', but it was NULL."),
                        if (cur.isNull(cDisabled)) null else cur.getInt(cDisabled) != 0,
                    )
                }
                // The value of the try block, and so of this branch, is either the mapped widget
                // or null.
                result
            } finally {
                // Closing the cursor comes first, and both steps run even when a JSON parse throws
                // mid-row, so a failed mapping does not leave the cursor open.
                cur.close()
                // After release the statement can no longer back this or another task, which is
                // why the task is single-use.
                statement.release()
            }
        }

        // Maps exactly as opcode 0, with the same sixteen columns and the same first-row-or-null
        // rule, so this opcode also yields WidgetEntity? for whatever query was bound.
        1 -> {
            val db = owner.database as JOINDatabase_Impl
            val cur = query(db, statement, false, null)
            try {
                val cId = getColumnIndexOrThrow(cur, "widget_id")
                val cVersion = getColumnIndexOrThrow(cur, "widget_version")
                val cAlias = getColumnIndexOrThrow(cur, "alias")
                val cShowPlayButton = getColumnIndexOrThrow(cur, "showPlayButton")
                val cShowFeedStoryCoverAndTitle =
                    getColumnIndexOrThrow(cur, "showFeedStoryCoverAndTitle")
                val cSpacing = getColumnIndexOrThrow(cur, "spacing")
                val cBorderColors = getColumnIndexOrThrow(cur, "borderColors")
                val cReordered = getColumnIndexOrThrow(cur, "reorderedReadStories")
                val cPlayIcon = getColumnIndexOrThrow(cur, "playIcon")
                val cBorderColor = getColumnIndexOrThrow(cur, "borderColor")
                val cEnableRead = getColumnIndexOrThrow(cur, "enableRead")
                val cBorderRadius = getColumnIndexOrThrow(cur, "borderRadius")
                val cShowLabels = getColumnIndexOrThrow(cur, "showLabels")
                val cPlayerBorderRadius =
                    getColumnIndexOrThrow(cur, "playerBorderRadius")
                val cSlotsMatched = getColumnIndexOrThrow(cur, "slotsMatched")
                val cDisabled = getColumnIndexOrThrow(cur, "disabled")

                // Null when the cursor is empty, as in opcode 0.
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
                        if (cur.isNull(cBorderColor)) null else Json.decodeFromString(ListSerializer(Int.serializer()),
                            cur.getString(cBorderColor)
                        ),
                        if (cur.isNull(cEnableRead)) null else cur.getInt(cEnableRead) != 0,
                        if (cur.isNull(cBorderRadius)) null else cur.getInt(cBorderRadius),
                        if (cur.isNull(cShowLabels)) null else cur.getInt(cShowLabels) != 0,
                        if (cur.isNull(cPlayerBorderRadius)) null else cur.getInt(
                            cPlayerBorderRadius
                        ),
                        Json.decodeFromString(ListSerializer(String.serializer()),
                            cur.getString(cSlotsMatched)
                        ) as List<String>?
                            ?: throw IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.String>', but it was NULL."),
                        if (cur.isNull(cDisabled)) null else cur.getInt(cDisabled) != 0,
                    )
                }
                // Returns the widget or null.
                result
            } finally {
                // Cursor and statement are both freed whether or not mapping succeeded.
                cur.close()
                statement.release()
            }
        }

        // Story rows: every row of the result becomes one StoryEntity, kept in cursor order.
        2 -> {
            val db = owner.database as JOINDatabase_Impl
            val cur = query(db, statement, false, null)
            try {
                // All nineteen indices are resolved before iteration, so a missing column throws
                // before any entity is built, even for an empty result.
                val cStoryId = getColumnIndexOrThrow(cur, "story_id")
                val cStoryVersion = getColumnIndexOrThrow(cur, "story_version")
                val cWidgetId = getColumnIndexOrThrow(cur, "widget_id")
                val cAnalyticsId = getColumnIndexOrThrow(cur, "analyticsId")
                // lastPublishDate is later read with getLong, so it is expected to hold an
                // integer.
                val cLastPublishDate = getColumnIndexOrThrow(cur, "lastPublishDate")
                val cUrl = getColumnIndexOrThrow(cur, "url")
                val cTitle = getColumnIndexOrThrow(cur, "title")
                val cLabel = getColumnIndexOrThrow(cur, "label")
                val cThumbnail = getColumnIndexOrThrow(cur, "thumbnail")
                val cPoster = getColumnIndexOrThrow(cur, "poster")
                val cCoverType = getColumnIndexOrThrow(cur, "coverType")
                val cChapters = getColumnIndexOrThrow(cur, "chapters")
                val cInteractions = getColumnIndexOrThrow(cur, "interactions")
                val cPosition = getColumnIndexOrThrow(cur, "position")
                val cIsRead = getColumnIndexOrThrow(cur, "isRead")
                val cHasSound = getColumnIndexOrThrow(cur, "hasSound")
                val cHasSubtitles = getColumnIndexOrThrow(cur, "hasSubtitles")
                val cCropCss = getColumnIndexOrThrow(cur, "cropCss")
                val cMaxVideosCover = getColumnIndexOrThrow(cur, "maxVideosCover")

                // Capacity is preset to the row count; an empty cursor gives an empty list, never
                // null.
                val list = ArrayList<StoryEntity>(cur.count)
                // The cursor starts before the first row, so the first moveToNext lands on row 0
                // and the call returns false after the last row; three rows add three entities.
                while (cur.moveToNext()) {
                    // Unlike the widget flags, isRead, hasSound and hasSubtitles are read without
                    // NULL checks and turn into value != 0. cropCss passes null to
                    // EventType.toCropCss when the column is NULL. A null from
                    // EventType.toInteractions throws IllegalStateException, which aborts the
                    // whole list.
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
                // Returns the list being built, possibly empty.
                list
            } finally {
                // The cursor is closed before the statement is released, matching the other
                // branches.
                cur.close()
                statement.release()
            }
        }

        // Uses the same columns and conversions as opcode 2, but maps only the first row and gives
        // null when the cursor is empty.
        3 -> {
            val db = owner.database as JOINDatabase_Impl
            val cur = query(db, statement, false, null)
            try {
                // Indices are resolved up front here too, so a schema mismatch throws regardless
                // of row count.
                val cStoryId = getColumnIndexOrThrow(cur, "story_id")
                val cStoryVersion = getColumnIndexOrThrow(cur, "story_version")
                val cWidgetId = getColumnIndexOrThrow(cur, "widget_id")
                val cAnalyticsId = getColumnIndexOrThrow(cur, "analyticsId")
                val cLastPublishDate = getColumnIndexOrThrow(cur, "lastPublishDate")
                val cUrl = getColumnIndexOrThrow(cur, "url")
                val cTitle = getColumnIndexOrThrow(cur, "title")
                val cLabel = getColumnIndexOrThrow(cur, "label")
                val cThumbnail = getColumnIndexOrThrow(cur, "thumbnail")
                val cPoster = getColumnIndexOrThrow(cur, "poster")
                val cCoverType = getColumnIndexOrThrow(cur, "coverType")
                val cChapters = getColumnIndexOrThrow(cur, "chapters")
                val cInteractions = getColumnIndexOrThrow(cur, "interactions")
                val cPosition = getColumnIndexOrThrow(cur, "position")
                val cIsRead = getColumnIndexOrThrow(cur, "isRead")
                val cHasSound = getColumnIndexOrThrow(cur, "hasSound")
                val cHasSubtitles = getColumnIndexOrThrow(cur, "hasSubtitles")
                val cCropCss = getColumnIndexOrThrow(cur, "cropCss")
                val cMaxVideosCover = getColumnIndexOrThrow(cur, "maxVideosCover")

                // Stays null when no row matches.
                var result: StoryEntity? = null
                // Rows after the first are ignored, so the query decides which story comes first.
                if (cur.moveToFirst()) {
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
                // The branch returns the single story or null.
                result
            } finally {
                // Released in every case, as in the other branches.
                cur.close()
                statement.release()
            }
        }

        else -> {
            // Fallback for every other opcode, including negative ones; it expects a query whose
            // answer sits in column 0 of the first row, such as a count.
            val db = owner.database as JOINDatabase_Impl
            val cur = query(db, statement, false, null)
            try {
                // Reads column 0 of the first row as an Int, so a count of 7 yields 7; a query
                // with no rows yields 0 rather than null.
                if (cur.moveToFirst()) cur.getInt(0) else 0
            } finally {
                // Closed and released exactly as in the entity branches.
                cur.close()
                statement.release()
            }
        }
    }
}
