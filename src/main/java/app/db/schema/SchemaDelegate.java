/*
 * Creates, drops, opens and checks the SQLite schema for one of two Room databases, chosen by the
 * kind value fixed at construction: a stories database with four tables, or the WorkManager
 * database with seven. Room's open helper calls these methods. createAllTables runs on a fresh
 * file, dropAllTables and onPreMigrate run around version changes, onValidateSchema compares the
 * live tables with the expected shape, and onOpen runs once a connection is ready. Every method
 * branches on kind, with case 0 for stories and the default branch for WorkManager, so each
 * branch's DDL, drop list and validation entries must describe the same tables.
 */
package app.db.schema;

import androidx.work.impl.WorkDatabase_Impl;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.ValidationResult;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.driver.SupportSQLiteConnection;
import com.telverio.androidsdk.internal.data.local.JOINDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * One Room open-helper delegate that serves two databases; each instance handles the single schema
 * its constructor picks, and that constructor also passes the schema's version number to the
 * superclass.
 */
public final class SchemaDelegate extends RoomOpenHelper.Delegate {
    // 0 for the stories database, 1 for the WorkManager database
    public final int kind;
    /**
     * Database that owns this delegate; onOpen uses it to start invalidation tracking. Both fields
     * are final and set only in the two constructors, which pair kind 0 with the stories database
     * and kind 1 with the WorkManager database, so the cast in onOpen for kind 0 always holds on
     * instances built here.
     */
    public final RoomDatabase database;

    private final void doNothing() {
    }


    /**
     * Room calls this on a database file that has no schema yet. Each branch creates its tables
     * with IF NOT EXISTS and then writes Room's bookkeeping row, so running it again on a partly
     * built file adds only the missing tables.
     */
    @Override
    public final void createAllTables(SupportSQLiteDatabase db) {
        // Only 0 and 1 are ever assigned to kind, so the default branch is the WorkManager schema;
        // every method below uses the same switch.
        switch (kind) {
            case 0:
                // The column list, types and NOT NULL flags here must match the TableInfo.Column
                // entries for stories in validateSchema, or validation reports a mismatch on the
                // next check.
                db.execSQL("CREATE TABLE IF NOT EXISTS `stories` (`story_id` TEXT NOT NULL, `story_version` TEXT NOT NULL, `widget_id` TEXT NOT NULL, `analyticsId` TEXT NOT NULL, `lastPublishDate` INTEGER NOT NULL, `url` TEXT NOT NULL, `title` TEXT NOT NULL, `label` TEXT NOT NULL, `thumbnail` TEXT NOT NULL, `poster` TEXT NOT NULL, `coverType` TEXT NOT NULL, `chapters` TEXT NOT NULL, `interactions` TEXT NOT NULL, `position` INTEGER NOT NULL, `isRead` INTEGER NOT NULL, `hasSound` INTEGER NOT NULL, `hasSubtitles` INTEGER NOT NULL, `cropCss` TEXT, `maxVideosCover` INTEGER, PRIMARY KEY(`story_id`))");
                // Each alias is its own primary key, so inserting the same alias twice violates
                // the key instead of adding a second row.
                db.execSQL("CREATE TABLE IF NOT EXISTS `alias` (`alias` TEXT NOT NULL, PRIMARY KEY(`alias`))");
                // Links stories to aliases; the two-column primary key lets a story carry many
                // aliases and an alias many stories, but stores each pair once. It declares no
                // foreign keys, which matches the empty foreign-key set that onValidateSchema
                // expects for it.
                db.execSQL("CREATE TABLE IF NOT EXISTS `rel_story_alias` (`feed_story_id` TEXT NOT NULL, `feed_alias_id` TEXT NOT NULL, PRIMARY KEY(`feed_story_id`, `feed_alias_id`))");
                // Most widget settings columns are nullable; only widget_id, widget_version, alias
                // and slotsMatched are NOT NULL, and onValidateSchema mirrors exactly those flags.
                db.execSQL("CREATE TABLE IF NOT EXISTS `widgets` (`widget_id` TEXT NOT NULL, `widget_version` TEXT NOT NULL, `alias` TEXT NOT NULL, `showPlayButton` INTEGER, `showFeedStoryCoverAndTitle` INTEGER, `spacing` INTEGER, `borderColors` TEXT, `reorderedReadStories` INTEGER, `playIcon` TEXT, `borderColor` TEXT, `enableRead` INTEGER, `borderRadius` INTEGER, `showLabels` INTEGER, `playerBorderRadius` INTEGER, `slotsMatched` TEXT NOT NULL, `disabled` INTEGER, PRIMARY KEY(`widget_id`))");
                // Room's bookkeeping table is created here but is not listed in dropAllTables, so
                // it survives a drop-and-recreate.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 holds the schema identity hash. INSERT OR REPLACE overwrites any earlier
                // row, so after a recreate the stored hash is the one written here, and Room reads
                // this row on open to detect a schema that differs from the compiled one.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9d62a77a3b9d84e8b1dc166e7f4a6d4a')");
                return;
            default:
                // Dependency is created before WorkSpec, which its two foreign keys reference;
                // SQLite accepts this because it resolves foreign key targets when rows are
                // written, not at CREATE TABLE.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Dependency` (`work_spec_id` TEXT NOT NULL, `prerequisite_id` TEXT NOT NULL, PRIMARY KEY(`work_spec_id`, `prerequisite_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`prerequisite_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // Each foreign-key column in the child tables gets its own index, so SQLite can
                // find child rows by index when a WorkSpec id change or delete cascades to them.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_Dependency_work_spec_id` ON `Dependency` (`work_spec_id`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_Dependency_prerequisite_id` ON `Dependency` (`prerequisite_id`)");
                // WorkSpec is the parent of every other WorkManager table except Preference; its
                // id is the target of every foreign key created in this branch.
                db.execSQL("CREATE TABLE IF NOT EXISTS `WorkSpec` (`id` TEXT NOT NULL, `state` INTEGER NOT NULL, `worker_class_name` TEXT NOT NULL, `input_merger_class_name` TEXT, `input` BLOB NOT NULL, `output` BLOB NOT NULL, `initial_delay` INTEGER NOT NULL, `interval_duration` INTEGER NOT NULL, `flex_duration` INTEGER NOT NULL, `run_attempt_count` INTEGER NOT NULL, `backoff_policy` INTEGER NOT NULL, `backoff_delay_duration` INTEGER NOT NULL, `period_start_time` INTEGER NOT NULL, `minimum_retention_duration` INTEGER NOT NULL, `schedule_requested_at` INTEGER NOT NULL, `run_in_foreground` INTEGER NOT NULL, `out_of_quota_policy` INTEGER NOT NULL, `required_network_type` INTEGER, `requires_charging` INTEGER NOT NULL, `requires_device_idle` INTEGER NOT NULL, `requires_battery_not_low` INTEGER NOT NULL, `requires_storage_not_low` INTEGER NOT NULL, `trigger_content_update_delay` INTEGER NOT NULL, `trigger_max_content_delay` INTEGER NOT NULL, `content_uri_triggers` BLOB, PRIMARY KEY(`id`))");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkSpec_schedule_requested_at` ON `WorkSpec` (`schedule_requested_at`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `WorkSpec` (`period_start_time`)");
                // The key (tag, work_spec_id) lets one WorkSpec have many tags but each tag only
                // once.
                db.execSQL("CREATE TABLE IF NOT EXISTS `WorkTag` (`tag` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`tag`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkTag_work_spec_id` ON `WorkTag` (`work_spec_id`)");
                // SystemIdInfo is keyed on work_spec_id alone, so each WorkSpec has at most one
                // row here, and no separate index is created for it.
                db.execSQL("CREATE TABLE IF NOT EXISTS `SystemIdInfo` (`work_spec_id` TEXT NOT NULL, `system_id` INTEGER NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                db.execSQL("CREATE TABLE IF NOT EXISTS `WorkName` (`name` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`name`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkName_work_spec_id` ON `WorkName` (`work_spec_id`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `WorkProgress` (`work_spec_id` TEXT NOT NULL, `progress` BLOB NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // Preference stands alone with no foreign keys, and long_value may be NULL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Preference` (`key` TEXT NOT NULL, `long_value` INTEGER, PRIMARY KEY(`key`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Same bookkeeping row as in the stories branch, but with this database's own
                // identity hash.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c103703e120ae8cc73c9248622f3cd1e')");
                return;
        }
    }

    /**
     * Drops only the entity tables that each branch creates and leaves room_master_table in place.
     * IF EXISTS makes each statement a no-op for an absent table, so a half-built file can still
     * be cleared.
     */
    @Override
    public final void dropAllTables(SupportSQLiteDatabase db) {
        switch (kind) {
            case 0:
                // Each branch must list every table its createAllTables branch builds. A table
                // left out here survives the drop, and the next createAllTables then skips it
                // through IF NOT EXISTS and keeps its old columns.
                db.execSQL("DROP TABLE IF EXISTS `stories`");
                db.execSQL("DROP TABLE IF EXISTS `alias`");
                db.execSQL("DROP TABLE IF EXISTS `rel_story_alias`");
                db.execSQL("DROP TABLE IF EXISTS `widgets`");
                return;
            default:
                // Seven drops, matching the seven tables created in the default branch of
                // createAllTables; each table's indexes are removed along with it.
                db.execSQL("DROP TABLE IF EXISTS `Dependency`");
                db.execSQL("DROP TABLE IF EXISTS `WorkSpec`");
                db.execSQL("DROP TABLE IF EXISTS `WorkTag`");
                db.execSQL("DROP TABLE IF EXISTS `SystemIdInfo`");
                db.execSQL("DROP TABLE IF EXISTS `WorkName`");
                db.execSQL("DROP TABLE IF EXISTS `WorkProgress`");
                db.execSQL("DROP TABLE IF EXISTS `Preference`");
                return;
        }
    }

    /**
     * Room calls this after createAllTables on a new file; both branches return at once, so a new
     * database starts with empty tables and no seed rows.
     */
    @Override
    public final void onCreate(SupportSQLiteDatabase db) {
        switch (kind) {
            case 0:
                return;
            default:
                return;
        }
    }

    /**
     * Runs each time a connection is opened. Both branches start Room's invalidation tracker on
     * the given database, so observers learn when tables change.
     */
    @Override
    public final void onOpen(SupportSQLiteDatabase db) {
        int kind = this.kind;
        RoomDatabase database = this.database;
        switch (kind) {
            case 0:
                ((JOINDatabase_Impl) database).initInvalidationTracker(db);
                return;
            default:
                // SQLite turns foreign key enforcement off for each new connection by default, so
                // without this line the ON DELETE CASCADE and ON UPDATE CASCADE clauses on
                // Dependency, WorkTag, SystemIdInfo, WorkName and WorkProgress would have no
                // effect.
                db.execSQL("PRAGMA foreign_keys = ON");
                // What RoomDatabase's protected internalInitInvalidationTracker does, as
                // WorkDatabase_Impl offers no public call for it.
                database.getInvalidationTracker().internalInit$room_runtime(new SupportSQLiteConnection(db));
                return;
        }
    }

    /**
     * Called before migrations run; both branches drop any FTS content-sync triggers that Room
     * installed. The tables created here include no FTS tables, so a database built by
     * createAllTables has none of these triggers to remove.
     */
    @Override
    public final void onPreMigrate(SupportSQLiteDatabase db) {
        switch (kind) {
            case 0:
                DBUtil.dropFtsSyncTriggers(db);
                return;
            default:
                DBUtil.dropFtsSyncTriggers(db);
                return;
        }
    }

    /**
     * Builds the expected TableInfo for each table, reads the live one with TableInfo.read, and
     * returns a failed result at the first table that differs, so later tables go unchecked. A
     * success requires every table in the branch to match, and Room reports the expected and found
     * descriptions from a failed result in its error.
     */
    @Override
    public final ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        switch (kind) {
            case 0:
                // Capacity 19 equals the number of stories columns. The map is keyed by column
                // name, so column order does not affect the comparison; only names, types, NOT
                // NULL flags and key positions do.
                HashMap hashMap0 = new HashMap(19);
                // Column arguments are name, declared type, NOT NULL, position in the primary key
                // (0 for a non-key column, 1-based otherwise), default value, and 1 marking the
                // column as built from an entity. story_id is the single key column, so its
                // position is 1.
                hashMap0.put("story_id", new TableInfo.Column("story_id", "TEXT", true, 1, null, 1));
                hashMap0.put("story_version", new TableInfo.Column("story_version", "TEXT", true, 0, null, 1));
                hashMap0.put("widget_id", new TableInfo.Column("widget_id", "TEXT", true, 0, null, 1));
                hashMap0.put("analyticsId", new TableInfo.Column("analyticsId", "TEXT", true, 0, null, 1));
                hashMap0.put("lastPublishDate", new TableInfo.Column("lastPublishDate", "INTEGER", true, 0, null, 1));
                hashMap0.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
                hashMap0.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                hashMap0.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, 1));
                hashMap0.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", true, 0, null, 1));
                hashMap0.put("poster", new TableInfo.Column("poster", "TEXT", true, 0, null, 1));
                hashMap0.put("coverType", new TableInfo.Column("coverType", "TEXT", true, 0, null, 1));
                hashMap0.put("chapters", new TableInfo.Column("chapters", "TEXT", true, 0, null, 1));
                hashMap0.put("interactions", new TableInfo.Column("interactions", "TEXT", true, 0, null, 1));
                hashMap0.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, 1));
                hashMap0.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0, null, 1));
                hashMap0.put("hasSound", new TableInfo.Column("hasSound", "INTEGER", true, 0, null, 1));
                hashMap0.put("hasSubtitles", new TableInfo.Column("hasSubtitles", "INTEGER", true, 0, null, 1));
                hashMap0.put("cropCss", new TableInfo.Column("cropCss", "TEXT", false, 0, null, 1));
                hashMap0.put("maxVideosCover", new TableInfo.Column("maxVideosCover", "INTEGER", false, 0, null, 1));
                // Foreign-key and index sets are both empty because the stories DDL declares
                // neither.
                HashSet hashSet0 = new HashSet(0);
                HashSet hashSet1 = new HashSet(0);
                TableInfo _this = new TableInfo("stories", hashMap0, hashSet0, hashSet1);
                // Reads the live table's columns, foreign keys and indices from SQLite for
                // comparison.
                TableInfo _other = TableInfo.read(db, "stories");
                // Equality covers each column's name, type, NOT NULL flag and key position, plus
                // the foreign keys; a difference in any of them ends validation at this table.
                if (!_this.equals(_other)) {
                    // The message names the table and its entity class, then prints both
                    // descriptions so expected and found can be compared side by side.
                    return new ValidationResult(false, "stories(com.telverio.androidsdk.internal.data.model.StoryEntity).\n Expected:\n" + _this + "\n Found:\n" + _other);
                }
                HashMap hashMap1 = new HashMap(1);
                hashMap1.put("alias", new TableInfo.Column("alias", "TEXT", true, 1, null, 1));
                HashSet hashSet2 = new HashSet(0);
                HashSet hashSet3 = new HashSet(0);
                TableInfo _this2 = new TableInfo("alias", hashMap1, hashSet2, hashSet3);
                TableInfo _other2 = TableInfo.read(db, "alias");
                if (!_this2.equals(_other2)) {
                    return new ValidationResult(false, "alias(com.telverio.androidsdk.internal.data.model.AliasEntity).\n Expected:\n" + _this2 + "\n Found:\n" + _other2);
                }
                HashMap hashMap2 = new HashMap(2);
                // Composite key: feed_story_id is position 1 and feed_alias_id is position 2, the
                // same order as PRIMARY KEY(`feed_story_id`, `feed_alias_id`). Swapping either the
                // DDL order or these numbers makes validation fail.
                hashMap2.put("feed_story_id", new TableInfo.Column("feed_story_id", "TEXT", true, 1, null, 1));
                hashMap2.put("feed_alias_id", new TableInfo.Column("feed_alias_id", "TEXT", true, 2, null, 1));
                HashSet hashSet4 = new HashSet(0);
                HashSet hashSet5 = new HashSet(0);
                TableInfo _this3 = new TableInfo("rel_story_alias", hashMap2, hashSet4, hashSet5);
                TableInfo _other3 = TableInfo.read(db, "rel_story_alias");
                if (!_this3.equals(_other3)) {
                    return new ValidationResult(false, "rel_story_alias(com.telverio.androidsdk.internal.data.model.StoryWithAlias).\n Expected:\n" + _this3 + "\n Found:\n" + _other3);
                }
                // Capacity 16 matches the widget column count; widget_id alone is the primary key.
                HashMap hashMap3 = new HashMap(16);
                hashMap3.put("widget_id", new TableInfo.Column("widget_id", "TEXT", true, 1, null, 1));
                hashMap3.put("widget_version", new TableInfo.Column("widget_version", "TEXT", true, 0, null, 1));
                hashMap3.put("alias", new TableInfo.Column("alias", "TEXT", true, 0, null, 1));
                hashMap3.put("showPlayButton", new TableInfo.Column("showPlayButton", "INTEGER", false, 0, null, 1));
                hashMap3.put("showFeedStoryCoverAndTitle", new TableInfo.Column("showFeedStoryCoverAndTitle", "INTEGER", false, 0, null, 1));
                hashMap3.put("spacing", new TableInfo.Column("spacing", "INTEGER", false, 0, null, 1));
                hashMap3.put("borderColors", new TableInfo.Column("borderColors", "TEXT", false, 0, null, 1));
                hashMap3.put("reorderedReadStories", new TableInfo.Column("reorderedReadStories", "INTEGER", false, 0, null, 1));
                hashMap3.put("playIcon", new TableInfo.Column("playIcon", "TEXT", false, 0, null, 1));
                hashMap3.put("borderColor", new TableInfo.Column("borderColor", "TEXT", false, 0, null, 1));
                hashMap3.put("enableRead", new TableInfo.Column("enableRead", "INTEGER", false, 0, null, 1));
                hashMap3.put("borderRadius", new TableInfo.Column("borderRadius", "INTEGER", false, 0, null, 1));
                hashMap3.put("showLabels", new TableInfo.Column("showLabels", "INTEGER", false, 0, null, 1));
                hashMap3.put("playerBorderRadius", new TableInfo.Column("playerBorderRadius", "INTEGER", false, 0, null, 1));
                hashMap3.put("slotsMatched", new TableInfo.Column("slotsMatched", "TEXT", true, 0, null, 1));
                hashMap3.put("disabled", new TableInfo.Column("disabled", "INTEGER", false, 0, null, 1));
                HashSet hashSet6 = new HashSet(0);
                HashSet hashSet7 = new HashSet(0);
                TableInfo _this4 = new TableInfo("widgets", hashMap3, hashSet6, hashSet7);
                TableInfo _other4 = TableInfo.read(db, "widgets");
                if (!_this4.equals(_other4)) {
                    return new ValidationResult(false, "widgets(com.telverio.androidsdk.internal.data.model.WidgetEntity).\n Expected:\n" + _this4 + "\n Found:\n" + _other4);
                }
                // Reached only when all four stories tables matched.
                return new ValidationResult(true, null);
            default:
                // WorkManager validation follows the same steps but also fills the foreign-key and
                // index sets, because these tables declare both.
                HashMap hashMap4 = new HashMap(2);
                hashMap4.put("work_spec_id", new TableInfo.Column("work_spec_id", "TEXT", true, 1, null, 1));
                hashMap4.put("prerequisite_id", new TableInfo.Column("prerequisite_id", "TEXT", true, 2, null, 1));
                // ForeignKey arguments are referenced table, ON DELETE action, ON UPDATE action,
                // child columns and parent columns. Both keys point at WorkSpec.id with CASCADE on
                // delete and update, mirroring the Dependency DDL.
                HashSet hashSet8 = new HashSet(2);
                hashSet8.add(new TableInfo.ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                hashSet8.add(new TableInfo.ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("prerequisite_id"), Arrays.asList("id")));
                HashSet hashSet9 = new HashSet(2);
                // Index arguments are name, unique flag and columns. false matches the plain
                // CREATE INDEX statements, and the names must equal those used in createAllTables.
                hashSet9.add(new TableInfo.Index("index_Dependency_work_spec_id", false, Arrays.asList("work_spec_id")));
                hashSet9.add(new TableInfo.Index("index_Dependency_prerequisite_id", false, Arrays.asList("prerequisite_id")));
                TableInfo _this5 = new TableInfo("Dependency", hashMap4, hashSet8, hashSet9);
                TableInfo _other5 = TableInfo.read(db, "Dependency");
                if (!_this5.equals(_other5)) {
                    return new ValidationResult(false, "Dependency(androidx.work.impl.model.Dependency).\n Expected:\n" + _this5 + "\n Found:\n" + _other5);
                }
                // 25 WorkSpec columns; only input_merger_class_name, required_network_type and
                // content_uri_triggers are nullable, as in the DDL.
                HashMap hashMap5 = new HashMap(25);
                hashMap5.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                hashMap5.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, 1));
                hashMap5.put("worker_class_name", new TableInfo.Column("worker_class_name", "TEXT", true, 0, null, 1));
                hashMap5.put("input_merger_class_name", new TableInfo.Column("input_merger_class_name", "TEXT", false, 0, null, 1));
                hashMap5.put("input", new TableInfo.Column("input", "BLOB", true, 0, null, 1));
                hashMap5.put("output", new TableInfo.Column("output", "BLOB", true, 0, null, 1));
                hashMap5.put("initial_delay", new TableInfo.Column("initial_delay", "INTEGER", true, 0, null, 1));
                hashMap5.put("interval_duration", new TableInfo.Column("interval_duration", "INTEGER", true, 0, null, 1));
                hashMap5.put("flex_duration", new TableInfo.Column("flex_duration", "INTEGER", true, 0, null, 1));
                hashMap5.put("run_attempt_count", new TableInfo.Column("run_attempt_count", "INTEGER", true, 0, null, 1));
                hashMap5.put("backoff_policy", new TableInfo.Column("backoff_policy", "INTEGER", true, 0, null, 1));
                hashMap5.put("backoff_delay_duration", new TableInfo.Column("backoff_delay_duration", "INTEGER", true, 0, null, 1));
                hashMap5.put("period_start_time", new TableInfo.Column("period_start_time", "INTEGER", true, 0, null, 1));
                hashMap5.put("minimum_retention_duration", new TableInfo.Column("minimum_retention_duration", "INTEGER", true, 0, null, 1));
                hashMap5.put("schedule_requested_at", new TableInfo.Column("schedule_requested_at", "INTEGER", true, 0, null, 1));
                hashMap5.put("run_in_foreground", new TableInfo.Column("run_in_foreground", "INTEGER", true, 0, null, 1));
                hashMap5.put("out_of_quota_policy", new TableInfo.Column("out_of_quota_policy", "INTEGER", true, 0, null, 1));
                hashMap5.put("required_network_type", new TableInfo.Column("required_network_type", "INTEGER", false, 0, null, 1));
                hashMap5.put("requires_charging", new TableInfo.Column("requires_charging", "INTEGER", true, 0, null, 1));
                hashMap5.put("requires_device_idle", new TableInfo.Column("requires_device_idle", "INTEGER", true, 0, null, 1));
                hashMap5.put("requires_battery_not_low", new TableInfo.Column("requires_battery_not_low", "INTEGER", true, 0, null, 1));
                hashMap5.put("requires_storage_not_low", new TableInfo.Column("requires_storage_not_low", "INTEGER", true, 0, null, 1));
                hashMap5.put("trigger_content_update_delay", new TableInfo.Column("trigger_content_update_delay", "INTEGER", true, 0, null, 1));
                hashMap5.put("trigger_max_content_delay", new TableInfo.Column("trigger_max_content_delay", "INTEGER", true, 0, null, 1));
                hashMap5.put("content_uri_triggers", new TableInfo.Column("content_uri_triggers", "BLOB", false, 0, null, 1));
                // WorkSpec only acts as a parent, so its own foreign-key set is empty.
                HashSet hashSet10 = new HashSet(0);
                // Two non-unique indices, with the same names as in createAllTables.
                HashSet hashSet11 = new HashSet(2);
                hashSet11.add(new TableInfo.Index("index_WorkSpec_schedule_requested_at", false, Arrays.asList("schedule_requested_at")));
                hashSet11.add(new TableInfo.Index("index_WorkSpec_period_start_time", false, Arrays.asList("period_start_time")));
                TableInfo _this6 = new TableInfo("WorkSpec", hashMap5, hashSet10, hashSet11);
                TableInfo _other6 = TableInfo.read(db, "WorkSpec");
                if (!_this6.equals(_other6)) {
                    return new ValidationResult(false, "WorkSpec(androidx.work.impl.model.WorkSpec).\n Expected:\n" + _this6 + "\n Found:\n" + _other6);
                }
                HashMap hashMap6 = new HashMap(2);
                hashMap6.put("tag", new TableInfo.Column("tag", "TEXT", true, 1, null, 1));
                hashMap6.put("work_spec_id", new TableInfo.Column("work_spec_id", "TEXT", true, 2, null, 1));
                HashSet hashSet12 = new HashSet(1);
                hashSet12.add(new TableInfo.ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                HashSet hashSet13 = new HashSet(1);
                hashSet13.add(new TableInfo.Index("index_WorkTag_work_spec_id", false, Arrays.asList("work_spec_id")));
                TableInfo _this7 = new TableInfo("WorkTag", hashMap6, hashSet12, hashSet13);
                TableInfo _other7 = TableInfo.read(db, "WorkTag");
                if (!_this7.equals(_other7)) {
                    return new ValidationResult(false, "WorkTag(androidx.work.impl.model.WorkTag).\n Expected:\n" + _this7 + "\n Found:\n" + _other7);
                }
                HashMap hashMap7 = new HashMap(2);
                hashMap7.put("work_spec_id", new TableInfo.Column("work_spec_id", "TEXT", true, 1, null, 1));
                hashMap7.put("system_id", new TableInfo.Column("system_id", "INTEGER", true, 0, null, 1));
                // SystemIdInfo has a foreign key but an empty index set, matching the DDL, which
                // creates no index for this table.
                HashSet hashSet14 = new HashSet(1);
                hashSet14.add(new TableInfo.ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                HashSet hashSet15 = new HashSet(0);
                TableInfo _this8 = new TableInfo("SystemIdInfo", hashMap7, hashSet14, hashSet15);
                TableInfo _other8 = TableInfo.read(db, "SystemIdInfo");
                if (!_this8.equals(_other8)) {
                    return new ValidationResult(false, "SystemIdInfo(androidx.work.impl.model.SystemIdInfo).\n Expected:\n" + _this8 + "\n Found:\n" + _other8);
                }
                HashMap hashMap8 = new HashMap(2);
                hashMap8.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, 1));
                hashMap8.put("work_spec_id", new TableInfo.Column("work_spec_id", "TEXT", true, 2, null, 1));
                HashSet hashSet16 = new HashSet(1);
                hashSet16.add(new TableInfo.ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                HashSet hashSet17 = new HashSet(1);
                hashSet17.add(new TableInfo.Index("index_WorkName_work_spec_id", false, Arrays.asList("work_spec_id")));
                TableInfo _this9 = new TableInfo("WorkName", hashMap8, hashSet16, hashSet17);
                TableInfo _other9 = TableInfo.read(db, "WorkName");
                if (!_this9.equals(_other9)) {
                    return new ValidationResult(false, "WorkName(androidx.work.impl.model.WorkName).\n Expected:\n" + _this9 + "\n Found:\n" + _other9);
                }
                HashMap hashMap9 = new HashMap(2);
                hashMap9.put("work_spec_id", new TableInfo.Column("work_spec_id", "TEXT", true, 1, null, 1));
                hashMap9.put("progress", new TableInfo.Column("progress", "BLOB", true, 0, null, 1));
                HashSet hashSet18 = new HashSet(1);
                hashSet18.add(new TableInfo.ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                HashSet hashSet19 = new HashSet(0);
                TableInfo _this10 = new TableInfo("WorkProgress", hashMap9, hashSet18, hashSet19);
                TableInfo _other10 = TableInfo.read(db, "WorkProgress");
                if (!_this10.equals(_other10)) {
                    return new ValidationResult(false, "WorkProgress(androidx.work.impl.model.WorkProgress).\n Expected:\n" + _this10 + "\n Found:\n" + _other10);
                }
                // Preference expects no foreign keys or indices, and key is its sole primary-key
                // column.
                HashMap hashMap10 = new HashMap(2);
                hashMap10.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, 1));
                hashMap10.put("long_value", new TableInfo.Column("long_value", "INTEGER", false, 0, null, 1));
                HashSet hashSet20 = new HashSet(0);
                HashSet hashSet21 = new HashSet(0);
                TableInfo _this11 = new TableInfo("Preference", hashMap10, hashSet20, hashSet21);
                TableInfo _other11 = TableInfo.read(db, "Preference");
                if (!_this11.equals(_other11)) {
                    return new ValidationResult(false, "Preference(androidx.work.impl.model.Preference).\n Expected:\n" + _this11 + "\n Found:\n" + _other11);
                }
                // Success only after all seven WorkManager tables match; room_master_table is not
                // compared here.
                return new ValidationResult(true, null);
        }
    }


    /**
     * Builds the delegate for the stories database with kind 0 and schema version 22.
     * RoomOpenHelper.Delegate holds this version, and Room compares it with the version stored in
     * the file to decide whether migrations run.
     */
    public SchemaDelegate(JOINDatabase_Impl joinDatabase_Impl) {
        super(22);
        this.kind = 0;
        this.database = joinDatabase_Impl;
    }

    /**
     * Builds the delegate for the WorkManager database with kind 1 and schema version 12; this
     * pairing makes the default branch of every method apply to a WorkManager database.
     */
    public SchemaDelegate(WorkDatabase_Impl workDatabase_Impl) {
        super(12);
        this.kind = 1;
        this.database = workDatabase_Impl;
    }
}
