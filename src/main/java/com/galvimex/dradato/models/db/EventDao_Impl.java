/*
 * Stores Event objects in one SQLite table through Room and rebuilds them, flattening each event's
 * nested Poi, ImageData and Dimensions into 21 columns. Writes go through three entity adapters
 * and two shared statements built once in the constructor. Each write method opens its own
 * transaction, runs one adapter or statement, marks the transaction successful and ends it in a
 * finally block, so a thrown error leaves no partial change. Reads run a SELECT, find each
 * column's index by name, and rebuild events row by row, using null checks to decide whether each
 * nested object exists. The observer variant wraps the same read in a Flowable that re-runs it
 * when the event table changes.
 */
package com.galvimex.dradato.models.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galvimex.dradato.models.map.Dimensions;
import com.galvimex.dradato.models.map.Event;
import com.galvimex.dradato.models.map.ImageData;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EventDao_Impl implements EventDao {
  // Database that every adapter and statement below is bound to; it also supplies the transactions
  // each write method opens and the thread check each method runs first.
  private final RoomDatabase __db;

  // Insert adapter whose statement lists all 21 columns; its bind method must fill placeholders 1
  // to 21 in exactly the order the column list names them.
  private final EntityInsertionAdapter __insertionAdapterOfEvent;

  // Delete adapter that matches rows on dbId alone, so every other field of the passed event is
  // ignored.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfEvent;

  // Update adapter that rewrites all 21 columns of the row whose dbId matches, using a 22nd
  // placeholder for the WHERE clause.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfEvent;

  // Statements shared across calls; each use must pair acquire with release, as deleteAll and
  // markEvent do in their finally blocks.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfMarkEvent;

  public EventDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEvent = new EntityInsertionAdapter<Event>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound dbId of 0 into NULL, so an event with dbId 0 is written with a NULL
        // dbId while dbId 7 is written as 7. OR ABORT makes a constraint conflict fail the
        // statement with an exception rather than replace or skip the row.
        return "INSERT OR ABORT INTO `Event`(`title`,`startTime`,`endTime`,`category`,`subcategory1`,`subcategory2`,`subcategory3`,`body`,`dbId`,`visitTime`,`isNotificationShowed`,`id`,`type`,`uid`,`shortId`,`place`,`alt`,`copyright`,`url`,`width`,`height`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Event value) {
        // Each nullable string field binds SQL NULL when absent, because binding a Java null
        // string is not done; position 1 matches title, the first name in the column list.
        if (value.getTitle() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTitle());
        }
        if (value.getStartTime() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStartTime());
        }
        if (value.getEndTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEndTime());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCategory());
        }
        if (value.getSubcategory1() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSubcategory1());
        }
        if (value.getSubcategory2() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSubcategory2());
        }
        if (value.getSubcategory3() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSubcategory3());
        }
        if (value.getBody() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBody());
        }
        // dbId is a primitive long and is always bound; the nullif in the SQL is what maps 0 to
        // NULL.
        stmt.bindLong(9, value.getDbId());
        if (value.getVisitTime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getVisitTime());
        }
        final int _tmp;
        // The boolean is stored as 1 or 0; the readers below treat any nonzero value as true.
        _tmp = value.isNotificationShowed() ? 1 : 0;
        stmt.bindLong(11, _tmp);
        // The Poi's five fields go into columns 12 to 16 of the same row rather than a separate
        // table.
        final Event.Poi _tmpPoi = value.getPoi();
        if (_tmpPoi != null) {
          if (_tmpPoi.getId() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpPoi.getId());
          }
          if (_tmpPoi.getType() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpPoi.getType());
          }
          if (_tmpPoi.getUid() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpPoi.getUid());
          }
          if (_tmpPoi.getShortId() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpPoi.getShortId());
          }
          if (_tmpPoi.getPlace() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpPoi.getPlace());
          }
        } else {
          // A missing Poi still binds all five positions to NULL, since every placeholder needs a
          // value; the readers turn five NULL columns back into a null Poi, so a null Poi survives
          // the round trip.
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
        }
        final ImageData _tmpImage = value.getImage();
        if (_tmpImage != null) {
          if (_tmpImage.getAlt() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpImage.getAlt());
          }
          if (_tmpImage.getCopyright() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpImage.getCopyright());
          }
          if (_tmpImage.getUrl() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpImage.getUrl());
          }
          // Dimensions sit one level deeper inside ImageData; its width and height are bound as
          // longs into columns 20 and 21.
          final Dimensions _tmpDimensions = _tmpImage.getDimensions();
          if (_tmpDimensions != null) {
            stmt.bindLong(20, _tmpDimensions.getWidth());
            stmt.bindLong(21, _tmpDimensions.getHeight());
          } else {
            stmt.bindNull(20);
            stmt.bindNull(21);
          }
        } else {
          // With no image, all five image columns, including width and height, become NULL, which
          // the readers map back to a null ImageData.
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
        }
      }
    };
    this.__deletionAdapterOfEvent = new EntityDeletionOrUpdateAdapter<Event>(__db) {
      @Override
      public String createQuery() {
        // Removes the row whose dbId equals the event's; if no row matches, nothing is deleted and
        // no error is raised.
        return "DELETE FROM `Event` WHERE `dbId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Event value) {
        stmt.bindLong(1, value.getDbId());
      }
    };
    this.__updateAdapterOfEvent = new EntityDeletionOrUpdateAdapter<Event>(__db) {
      @Override
      public String createQuery() {
        // Same 21 columns as the insert plus a WHERE placeholder; OR ABORT makes a constraint
        // conflict throw instead of being ignored.
        return "UPDATE OR ABORT `Event` SET `title` = ?,`startTime` = ?,`endTime` = ?,`category` = ?,`subcategory1` = ?,`subcategory2` = ?,`subcategory3` = ?,`body` = ?,`dbId` = ?,`visitTime` = ?,`isNotificationShowed` = ?,`id` = ?,`type` = ?,`uid` = ?,`shortId` = ?,`place` = ?,`alt` = ?,`copyright` = ?,`url` = ?,`width` = ?,`height` = ? WHERE `dbId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Event value) {
        if (value.getTitle() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTitle());
        }
        if (value.getStartTime() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStartTime());
        }
        if (value.getEndTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEndTime());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCategory());
        }
        if (value.getSubcategory1() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSubcategory1());
        }
        if (value.getSubcategory2() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSubcategory2());
        }
        if (value.getSubcategory3() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSubcategory3());
        }
        if (value.getBody() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBody());
        }
        // Position 9 writes dbId back as the same value the WHERE clause matches on, so the row
        // keeps its key.
        stmt.bindLong(9, value.getDbId());
        if (value.getVisitTime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getVisitTime());
        }
        final int _tmp;
        _tmp = value.isNotificationShowed() ? 1 : 0;
        stmt.bindLong(11, _tmp);
        final Event.Poi _tmpPoi = value.getPoi();
        if (_tmpPoi != null) {
          if (_tmpPoi.getId() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpPoi.getId());
          }
          if (_tmpPoi.getType() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpPoi.getType());
          }
          if (_tmpPoi.getUid() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpPoi.getUid());
          }
          if (_tmpPoi.getShortId() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpPoi.getShortId());
          }
          if (_tmpPoi.getPlace() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpPoi.getPlace());
          }
        } else {
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
        }
        final ImageData _tmpImage = value.getImage();
        if (_tmpImage != null) {
          if (_tmpImage.getAlt() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpImage.getAlt());
          }
          if (_tmpImage.getCopyright() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpImage.getCopyright());
          }
          if (_tmpImage.getUrl() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpImage.getUrl());
          }
          final Dimensions _tmpDimensions = _tmpImage.getDimensions();
          if (_tmpDimensions != null) {
            stmt.bindLong(20, _tmpDimensions.getWidth());
            stmt.bindLong(21, _tmpDimensions.getHeight());
          } else {
            stmt.bindNull(20);
            stmt.bindNull(21);
          }
        } else {
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
        }
        // The 22nd placeholder drives the WHERE clause; an event with dbId 5 binds 5 at both
        // position 9 and position 22.
        stmt.bindLong(22, value.getDbId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite table names are case-insensitive, so this lowercase name addresses the same table
        // as the adapters' `Event`.
        final String _query = "DELETE FROM event";
        return _query;
      }
    };
    this.__preparedStmtOfMarkEvent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets the flag on one row only; placeholder 1 is the flag as 1 or 0, placeholder 2 the
        // dbId.
        final String _query = "UPDATE event SET isNotificationShowed = ? WHERE dbId = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(Event event) {
    // Room check that throws when this blocking call is made while a suspending transaction is
    // open on the database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid of the new row; if the insert aborts, the exception skips
      // setTransactionSuccessful and the finally block ends the transaction without keeping the
      // row.
      long _result = __insertionAdapterOfEvent.insertAndReturnId(event);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Event event) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of deleted rows that handle returns is dropped, so callers cannot tell whether a
      // row matched.
      __deletionAdapterOfEvent.handle(event);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(List<Event> events) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every event in the list is deleted inside this one transaction, so a failure part way
      // keeps none of the deletions; an empty list changes nothing.
      __deletionAdapterOfEvent.handleMultiple(events);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Event event) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If no row has the event's dbId, the update changes nothing and raises no error.
      __updateAdapterOfEvent.handle(event);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction and released after endTransaction in the
    // finally block, so it goes back to the shared slot even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void markEvent(boolean isShowed, long dbId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkEvent.acquire();
    // Arguments are bound before the transaction starts; for example markEvent(true, 12) runs the
    // update with 1 and 12, setting the flag on the row whose dbId is 12.
    int _argIndex = 1;
    final int _tmp;
    _tmp = isShowed ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, dbId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkEvent.release(_stmt);
    }
  }

  @Override
  public List<Event> getAllEvent() {
    // Reads run without an explicit transaction, unlike the write methods.
    final String _sql = "SELECT * FROM event";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column indexes are looked up once by name before the loop; a missing column throws here
      // instead of on the first row.
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfSubcategory1 = CursorUtil.getColumnIndexOrThrow(_cursor, "subcategory1");
      final int _cursorIndexOfSubcategory2 = CursorUtil.getColumnIndexOrThrow(_cursor, "subcategory2");
      final int _cursorIndexOfSubcategory3 = CursorUtil.getColumnIndexOrThrow(_cursor, "subcategory3");
      final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
      final int _cursorIndexOfDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "dbId");
      final int _cursorIndexOfVisitTime = CursorUtil.getColumnIndexOrThrow(_cursor, "visitTime");
      final int _cursorIndexOfIsNotificationShowed = CursorUtil.getColumnIndexOrThrow(_cursor, "isNotificationShowed");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfShortId = CursorUtil.getColumnIndexOrThrow(_cursor, "shortId");
      final int _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "place");
      final int _cursorIndexOfAlt = CursorUtil.getColumnIndexOrThrow(_cursor, "alt");
      final int _cursorIndexOfCopyright = CursorUtil.getColumnIndexOrThrow(_cursor, "copyright");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      // getCount sizes the list up front; an empty table yields an empty list, never null.
      final List<Event> _result = new ArrayList<Event>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Event _item;
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpStartTime;
        _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
        final String _tmpEndTime;
        _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        final String _tmpSubcategory1;
        _tmpSubcategory1 = _cursor.getString(_cursorIndexOfSubcategory1);
        final String _tmpSubcategory2;
        _tmpSubcategory2 = _cursor.getString(_cursorIndexOfSubcategory2);
        final String _tmpSubcategory3;
        _tmpSubcategory3 = _cursor.getString(_cursorIndexOfSubcategory3);
        final String _tmpBody;
        _tmpBody = _cursor.getString(_cursorIndexOfBody);
        final long _tmpDbId;
        _tmpDbId = _cursor.getLong(_cursorIndexOfDbId);
        final String _tmpVisitTime;
        _tmpVisitTime = _cursor.getString(_cursorIndexOfVisitTime);
        final boolean _tmpIsNotificationShowed;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsNotificationShowed);
        // Any nonzero stored value reads as true, so 1 becomes true and 0 becomes false.
        _tmpIsNotificationShowed = _tmp != 0;
        final Event.Poi _tmpPoi;
        // A Poi is rebuilt when at least one of its five columns is non-null; a row with only
        // place set gives a Poi whose other four fields are null, and a Poi saved with all five
        // fields null comes back as null.
        if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfUid) && _cursor.isNull(_cursorIndexOfShortId) && _cursor.isNull(_cursorIndexOfPlace))) {
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpType;
          _tmpType = _cursor.getString(_cursorIndexOfType);
          final String _tmpUid;
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
          final String _tmpShortId;
          _tmpShortId = _cursor.getString(_cursorIndexOfShortId);
          final String _tmpPlace;
          _tmpPlace = _cursor.getString(_cursorIndexOfPlace);
          _tmpPoi = new Event.Poi(_tmpId,_tmpType,_tmpUid,_tmpShortId,_tmpPlace);
        } else {
          _tmpPoi = null;
        }
        final ImageData _tmpImage;
        if (!(_cursor.isNull(_cursorIndexOfAlt) && _cursor.isNull(_cursorIndexOfCopyright) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfWidth) && _cursor.isNull(_cursorIndexOfHeight))) {
          final String _tmpAlt;
          _tmpAlt = _cursor.getString(_cursorIndexOfAlt);
          final String _tmpCopyright;
          _tmpCopyright = _cursor.getString(_cursorIndexOfCopyright);
          final String _tmpUrl;
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
          final Dimensions _tmpDimensions;
          // Dimensions is built when either width or height is non-null; with both NULL the
          // ImageData holds a null Dimensions.
          if (!(_cursor.isNull(_cursorIndexOfWidth) && _cursor.isNull(_cursorIndexOfHeight))) {
            final int _tmpWidth;
            _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
            final int _tmpHeight;
            _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
            _tmpDimensions = new Dimensions(_tmpWidth,_tmpHeight);
          } else {
            _tmpDimensions = null;
          }
          _tmpImage = new ImageData(_tmpDimensions,_tmpAlt,_tmpCopyright,_tmpUrl);
        } else {
          _tmpImage = null;
        }
        // The Event constructor takes its arguments in a different order from the columns: the Poi
        // follows subcategory3 and the image follows body.
        _item = new Event(_tmpTitle,_tmpStartTime,_tmpEndTime,_tmpCategory,_tmpSubcategory1,_tmpSubcategory2,_tmpSubcategory3,_tmpPoi,_tmpBody,_tmpImage,_tmpDbId,_tmpVisitTime,_tmpIsNotificationShowed);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query run even if reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Event> getEvents(boolean isShowed) {
    // The flag is matched by equality, so isShowed true selects rows stored with 1 and false
    // selects rows stored with 0, the only values the writes above store.
    final String _sql = "SELECT * FROM event WHERE isNotificationShowed = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    _tmp = isShowed ? 1 : 0;
    // The single placeholder gets 1 or 0, matching how the flag is written.
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // From here each row is read the same way as in getAllEvent, now limited to the filtered
      // rows.
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfSubcategory1 = CursorUtil.getColumnIndexOrThrow(_cursor, "subcategory1");
      final int _cursorIndexOfSubcategory2 = CursorUtil.getColumnIndexOrThrow(_cursor, "subcategory2");
      final int _cursorIndexOfSubcategory3 = CursorUtil.getColumnIndexOrThrow(_cursor, "subcategory3");
      final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
      final int _cursorIndexOfDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "dbId");
      final int _cursorIndexOfVisitTime = CursorUtil.getColumnIndexOrThrow(_cursor, "visitTime");
      final int _cursorIndexOfIsNotificationShowed = CursorUtil.getColumnIndexOrThrow(_cursor, "isNotificationShowed");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfShortId = CursorUtil.getColumnIndexOrThrow(_cursor, "shortId");
      final int _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "place");
      final int _cursorIndexOfAlt = CursorUtil.getColumnIndexOrThrow(_cursor, "alt");
      final int _cursorIndexOfCopyright = CursorUtil.getColumnIndexOrThrow(_cursor, "copyright");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final List<Event> _result = new ArrayList<Event>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Event _item;
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpStartTime;
        _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
        final String _tmpEndTime;
        _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        final String _tmpSubcategory1;
        _tmpSubcategory1 = _cursor.getString(_cursorIndexOfSubcategory1);
        final String _tmpSubcategory2;
        _tmpSubcategory2 = _cursor.getString(_cursorIndexOfSubcategory2);
        final String _tmpSubcategory3;
        _tmpSubcategory3 = _cursor.getString(_cursorIndexOfSubcategory3);
        final String _tmpBody;
        _tmpBody = _cursor.getString(_cursorIndexOfBody);
        final long _tmpDbId;
        _tmpDbId = _cursor.getLong(_cursorIndexOfDbId);
        final String _tmpVisitTime;
        _tmpVisitTime = _cursor.getString(_cursorIndexOfVisitTime);
        final boolean _tmpIsNotificationShowed;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsNotificationShowed);
        // Nonzero reads as true; this variable is named apart from the bound argument's temporary
        // above.
        _tmpIsNotificationShowed = _tmp_1 != 0;
        final Event.Poi _tmpPoi;
        // Poi exists when any of its five columns is non-null, as in getAllEvent.
        if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfUid) && _cursor.isNull(_cursorIndexOfShortId) && _cursor.isNull(_cursorIndexOfPlace))) {
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpType;
          _tmpType = _cursor.getString(_cursorIndexOfType);
          final String _tmpUid;
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
          final String _tmpShortId;
          _tmpShortId = _cursor.getString(_cursorIndexOfShortId);
          final String _tmpPlace;
          _tmpPlace = _cursor.getString(_cursorIndexOfPlace);
          _tmpPoi = new Event.Poi(_tmpId,_tmpType,_tmpUid,_tmpShortId,_tmpPlace);
        } else {
          _tmpPoi = null;
        }
        final ImageData _tmpImage;
        // ImageData exists when any of its five columns is non-null, and its Dimensions when width
        // or height is.
        if (!(_cursor.isNull(_cursorIndexOfAlt) && _cursor.isNull(_cursorIndexOfCopyright) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfWidth) && _cursor.isNull(_cursorIndexOfHeight))) {
          final String _tmpAlt;
          _tmpAlt = _cursor.getString(_cursorIndexOfAlt);
          final String _tmpCopyright;
          _tmpCopyright = _cursor.getString(_cursorIndexOfCopyright);
          final String _tmpUrl;
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
          final Dimensions _tmpDimensions;
          if (!(_cursor.isNull(_cursorIndexOfWidth) && _cursor.isNull(_cursorIndexOfHeight))) {
            final int _tmpWidth;
            _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
            final int _tmpHeight;
            _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
            _tmpDimensions = new Dimensions(_tmpWidth,_tmpHeight);
          } else {
            _tmpDimensions = null;
          }
          _tmpImage = new ImageData(_tmpDimensions,_tmpAlt,_tmpCopyright,_tmpUrl);
        } else {
          _tmpImage = null;
        }
        // Arguments follow the constructor's order, not the column order.
        _item = new Event(_tmpTitle,_tmpStartTime,_tmpEndTime,_tmpCategory,_tmpSubcategory1,_tmpSubcategory2,_tmpSubcategory3,_tmpPoi,_tmpBody,_tmpImage,_tmpDbId,_tmpVisitTime,_tmpIsNotificationShowed);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the query are released whether or not reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flowable<List<Event>> getAllEventObserver() {
    // The query is built once and reused every time the Flowable re-runs it, so it is not released
    // after each read.
    final String _sql = "SELECT * FROM event";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // RxRoom emits the query result on subscription and again after each change to the listed
    // table; the false flag means the read is not wrapped in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"event"}, new Callable<List<Event>>() {
      @Override
      public List<Event> call() throws Exception {
        // Runs on every emission, reusing the same bound query each time.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfSubcategory1 = CursorUtil.getColumnIndexOrThrow(_cursor, "subcategory1");
          final int _cursorIndexOfSubcategory2 = CursorUtil.getColumnIndexOrThrow(_cursor, "subcategory2");
          final int _cursorIndexOfSubcategory3 = CursorUtil.getColumnIndexOrThrow(_cursor, "subcategory3");
          final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
          final int _cursorIndexOfDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "dbId");
          final int _cursorIndexOfVisitTime = CursorUtil.getColumnIndexOrThrow(_cursor, "visitTime");
          final int _cursorIndexOfIsNotificationShowed = CursorUtil.getColumnIndexOrThrow(_cursor, "isNotificationShowed");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfShortId = CursorUtil.getColumnIndexOrThrow(_cursor, "shortId");
          final int _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "place");
          final int _cursorIndexOfAlt = CursorUtil.getColumnIndexOrThrow(_cursor, "alt");
          final int _cursorIndexOfCopyright = CursorUtil.getColumnIndexOrThrow(_cursor, "copyright");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          // Sized from the row count; an empty table emits an empty list.
          final List<Event> _result = new ArrayList<Event>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Event _item;
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpStartTime;
            _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
            final String _tmpEndTime;
            _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
            final String _tmpCategory;
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            final String _tmpSubcategory1;
            _tmpSubcategory1 = _cursor.getString(_cursorIndexOfSubcategory1);
            final String _tmpSubcategory2;
            _tmpSubcategory2 = _cursor.getString(_cursorIndexOfSubcategory2);
            final String _tmpSubcategory3;
            _tmpSubcategory3 = _cursor.getString(_cursorIndexOfSubcategory3);
            final String _tmpBody;
            _tmpBody = _cursor.getString(_cursorIndexOfBody);
            final long _tmpDbId;
            _tmpDbId = _cursor.getLong(_cursorIndexOfDbId);
            final String _tmpVisitTime;
            _tmpVisitTime = _cursor.getString(_cursorIndexOfVisitTime);
            final boolean _tmpIsNotificationShowed;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsNotificationShowed);
            _tmpIsNotificationShowed = _tmp != 0;
            final Event.Poi _tmpPoi;
            // Nested objects are rebuilt with the same null rules as the blocking readers: any
            // non-null column in a group creates the object.
            if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfUid) && _cursor.isNull(_cursorIndexOfShortId) && _cursor.isNull(_cursorIndexOfPlace))) {
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfId);
              final String _tmpType;
              _tmpType = _cursor.getString(_cursorIndexOfType);
              final String _tmpUid;
              _tmpUid = _cursor.getString(_cursorIndexOfUid);
              final String _tmpShortId;
              _tmpShortId = _cursor.getString(_cursorIndexOfShortId);
              final String _tmpPlace;
              _tmpPlace = _cursor.getString(_cursorIndexOfPlace);
              _tmpPoi = new Event.Poi(_tmpId,_tmpType,_tmpUid,_tmpShortId,_tmpPlace);
            } else {
              _tmpPoi = null;
            }
            final ImageData _tmpImage;
            if (!(_cursor.isNull(_cursorIndexOfAlt) && _cursor.isNull(_cursorIndexOfCopyright) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfWidth) && _cursor.isNull(_cursorIndexOfHeight))) {
              final String _tmpAlt;
              _tmpAlt = _cursor.getString(_cursorIndexOfAlt);
              final String _tmpCopyright;
              _tmpCopyright = _cursor.getString(_cursorIndexOfCopyright);
              final String _tmpUrl;
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
              final Dimensions _tmpDimensions;
              if (!(_cursor.isNull(_cursorIndexOfWidth) && _cursor.isNull(_cursorIndexOfHeight))) {
                final int _tmpWidth;
                _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                final int _tmpHeight;
                _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                _tmpDimensions = new Dimensions(_tmpWidth,_tmpHeight);
              } else {
                _tmpDimensions = null;
              }
              _tmpImage = new ImageData(_tmpDimensions,_tmpAlt,_tmpCopyright,_tmpUrl);
            } else {
              _tmpImage = null;
            }
            // Arguments follow the constructor's order, not the column order.
            _item = new Event(_tmpTitle,_tmpStartTime,_tmpEndTime,_tmpCategory,_tmpSubcategory1,_tmpSubcategory2,_tmpSubcategory3,_tmpPoi,_tmpBody,_tmpImage,_tmpDbId,_tmpVisitTime,_tmpIsNotificationShowed);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the query stays alive for later emissions.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The shared query is released only when this Callable is finalized by the garbage
        // collector, because the Flowable may call it any number of times before then.
        _statement.release();
      }
    });
  }
}
