/*
 * Writes the stories SDK's entities as rows. Room calls createQuery for the statement text and
 * bind once per entity, so the kind given at construction must match the entity passed in, or the
 * cast in bind throws ClassCastException. Values are bound by 1-based position, in the order of
 * the INSERT's column list. Nullable values go through the three private binders, which write SQL
 * NULL for null. List and crop fields become JSON text, through EventType's converters or inline
 * serializers.
 */
package dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.join.ui.BindingHolder
import com.telverio.androidsdk.internal.data.model.AliasEntity
import com.telverio.androidsdk.internal.data.model.StoryEntity
import com.telverio.androidsdk.internal.data.model.StoryWithAlias
import com.telverio.androidsdk.internal.data.model.WidgetEntity
import d2.EventType
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * The stories database's inserts, by [kind]: 7 a widget, 8 a story, 9 an alias, 10 a story's link
 * to an alias. A row with the same primary key is replaced.
 */
class DaoAdapter(database: RoomDatabase, @JvmField val kind: Int) : EntityInsertionAdapter<Any>(database) {

    /**
     * The holder is not kept; this constructor only forwards database and kind.
     */
    constructor(holder: BindingHolder, database: RoomDatabase, kind: Int) : this(database, kind)

    /**
     * Every kind other than 7, 8 or 9 gets the link table's statement, not just 10.
     */
    override fun createQuery(): String = when (kind) {
        7 -> "INSERT OR REPLACE INTO `widgets` (`widget_id`,`widget_version`,`alias`,`showPlayButton`,`showFeedStoryCoverAndTitle`,`spacing`,`borderColors`,`reorderedReadStories`,`playIcon`,`borderColor`,`enableRead`,`borderRadius`,`showLabels`,`playerBorderRadius`,`slotsMatched`,`disabled`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        8 -> "INSERT OR REPLACE INTO `stories` (`story_id`,`story_version`,`widget_id`,`analyticsId`,`lastPublishDate`,`url`,`title`,`label`,`thumbnail`,`poster`,`coverType`,`chapters`,`interactions`,`position`,`isRead`,`hasSound`,`hasSubtitles`,`cropCss`,`maxVideosCover`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        9 -> "INSERT OR REPLACE INTO `alias` (`alias`) VALUES (?)"
        else -> "INSERT OR REPLACE INTO `rel_story_alias` (`feed_story_id`,`feed_alias_id`) VALUES (?,?)"
    }

    override fun bind(statement: SupportSQLiteStatement, entity: Any) {
        when (kind) {
            7 -> {
                val widget = entity as WidgetEntity
                statement.bindString(1, widget.id)
                statement.bindString(2, widget.widgetVersion)
                statement.bindString(3, widget.alias)
                // Booleans are stored as 1 or 0 and null as NULL; for example, showPlayButton =
                // true binds 1 at position 4.
                statement.bindFlag(4, widget.showPlayButton)
                statement.bindFlag(5, widget.showFeedStoryCoverAndTitle)
                statement.bindNumber(6, widget.spacing)
                // This goes through the shared converter so that the stored text is exactly what
                // EventType.toStringList reads back.
                statement.bindText(7, EventType.fromStringList(widget.borderColors))
                statement.bindFlag(8, widget.reorderedReadStories)
                statement.bindText(9, widget.playIcon)
                // A single list of Ints, encoded inline; listOf(1, 2, 3) is stored as [1,2,3] and
                // null as NULL.
                statement.bindText(10, widget.borderColor?.let { Json.encodeToString(ListSerializer(Int.serializer()), it) })
                statement.bindFlag(11, widget.enableRead)
                statement.bindNumber(12, widget.borderRadius)
                statement.bindFlag(13, widget.showLabels)
                statement.bindNumber(14, widget.playerBorderRadius)
                // slotsMatched is bound with bindString, so an empty list is stored as [] rather
                // than NULL.
                statement.bindString(15, Json.encodeToString(ListSerializer(String.serializer()), widget.slotsMatched))
                statement.bindFlag(16, widget.disabled)
            }
            8 -> {
                val story = entity as StoryEntity
                statement.bindString(1, story.id)
                statement.bindString(2, story.storyVersion)
                statement.bindString(3, story.widgetId)
                statement.bindString(4, story.analyticsId)
                statement.bindLong(5, story.lastPublishDate)
                statement.bindString(6, story.url)
                statement.bindString(7, story.title)
                statement.bindString(8, story.label)
                statement.bindString(9, story.thumbnail)
                statement.bindString(10, story.poster)
                statement.bindString(11, story.coverType)
                // Chapters and interactions use bindString with non-null converter output, so
                // these two columns always receive text.
                statement.bindString(12, EventType.fromChapters(story.chapters))
                statement.bindString(13, EventType.fromInteractions(story.interactions))
                // position is widened because bindLong is the statement's only integer binder.
                statement.bindLong(14, story.position.toLong())
                statement.bindFlag(15, story.isRead)
                statement.bindFlag(16, story.hasSound)
                statement.bindFlag(17, story.hasSubtitles)
                // A null crop goes through bindText and is stored as NULL, not {}.
                statement.bindText(18, EventType.fromCropCss(story.cropCss))
                statement.bindNumber(19, story.maxVideosCover)
            }
            9 -> statement.bindString(1, (entity as AliasEntity).alias)
            else -> {
                // The story id fills feed_story_id and the alias id fills feed_alias_id, in the
                // column order of the link statement.
                val link = entity as StoryWithAlias
                statement.bindString(1, link.storyId)
                statement.bindString(2, link.aliasId)
            }
        }
    }

    private fun SupportSQLiteStatement.bindText(index: Int, value: String?) =
        if (value == null) bindNull(index) else bindString(index, value)

    private fun SupportSQLiteStatement.bindNumber(index: Int, value: Int?) =
        if (value == null) bindNull(index) else bindLong(index, value.toLong())

    /**
     * Reuses bindNumber: true binds 1, false binds 0, and null binds NULL.
     */
    private fun SupportSQLiteStatement.bindFlag(index: Int, value: Boolean?) =
        bindNumber(index, value?.let { if (it) 1 else 0 })
}
