/*
 * Stores and loads Ticket objects in the Tickets table of a Room database. The constructor ties
 * two reusable pieces to the given database: an insertion adapter whose bind method writes each
 * Ticket's 29 fields into the numbered placeholders of an INSERT OR REPLACE, and a shared DELETE
 * statement. insertAll and deleteAll each run their work inside their own transaction. getAll runs
 * a plain SELECT and rebuilds every row into a new Ticket through the constructor. Spectator,
 * contingents and gates are turned into text by one Converters instance on write and parsed back
 * by the same instance on read, so both directions must agree on that text form.
 */
package com.galvimex.dradato.models.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galvimex.dradato.models.db.converters.Converters;
import com.galvimex.dradato.models.tickets.Gate;
import com.galvimex.dradato.models.tickets.Spectator;
import com.galvimex.dradato.models.tickets.Ticket;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class TicketDao_Impl implements TicketDao {
  /**
   * Database that every statement here runs against, and the owner of the transactions opened by
   * insertAll and deleteAll.
   */
  private final RoomDatabase __db;

  /**
   * Declared as a raw type, so passing a typed list to its insert method is an unchecked call. It
   * holds the compiled insert statement and calls bind once per ticket.
   */
  private final EntityInsertionAdapter __insertionAdapterOfTicket;

  /**
   * One converter instance is shared by bind and getAll, so the same code writes and reads the
   * string form of spectator, contingents and gates.
   */
  private final Converters __converters = new Converters();

  /**
   * Handed out by acquire and taken back by release, so deleteAll reuses one compiled DELETE
   * instead of preparing it on every call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only stores the database and builds the adapter and the delete statement. No SQL runs until
   * one of the DAO methods is called.
   */
  public TicketDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTicket = new EntityInsertionAdapter<Ticket>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE removes a stored row with a conflicting key before inserting, so a ticket
        // with an existing id overwrites the stored one.
        return "INSERT OR REPLACE INTO `Tickets`(`idCommande`,`clientId`,`format`,`venueId`,`id`,`barCode`,`label`,`type`,`categoryLabel`,`date`,`lastMTicketVersion`,`isFreeSeating`,`status`,`price`,`stand`,`zone`,`access`,`stairs`,`row`,`seatNumber`,`spectator`,`isBuyer`,`isRecipient`,`eTicketIsDownloadable`,`forwardingIsAuthorized`,`contingents`,`contingentId`,`contingentLabel`,`gates`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills placeholders 1 to 29 in the exact order of the column list in createQuery. Adding,
      // removing or reordering a column means shifting every index after it. Nullable strings go
      // through bindNull instead of bindString.
      @Override
      public void bind(SupportSQLiteStatement stmt, Ticket value) {
        if (value.getIdCommande() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getIdCommande());
        }
        if (value.getClientId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getClientId());
        }
        // format and venueId are primitive ints, so they need no null check and are always stored
        // as numbers.
        stmt.bindLong(3, value.getFormat());
        stmt.bindLong(4, value.getVenueId());
        if (value.getId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getId());
        }
        if (value.getBarCode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBarCode());
        }
        if (value.getLabel() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLabel());
        }
        if (value.getType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getType());
        }
        if (value.getCategoryLabel() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCategoryLabel());
        }
        if (value.getDate() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDate());
        }
        if (value.getLastMTicketVersion() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLastMTicketVersion());
        }
        // SQLite has no boolean type, so true is stored as 1 and false as 0. getAll turns any
        // nonzero value back into true.
        final int _tmp;
        _tmp = value.isFreeSeating() ? 1 : 0;
        stmt.bindLong(12, _tmp);
        if (value.getStatus() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getStatus());
        }
        // The price is widened to double for binding, and getAll reads it back with getFloat. A
        // float such as 12.5 therefore comes back unchanged.
        stmt.bindDouble(14, value.getPrice());
        if (value.getStand() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getStand());
        }
        if (value.getZone() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getZone());
        }
        if (value.getAccess() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getAccess());
        }
        if (value.getStairs() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getStairs());
        }
        if (value.getRow() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getRow());
        }
        if (value.getSeatNumber() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getSeatNumber());
        }
        // The whole spectator object is stored in one text column. If the converter returns null,
        // the column holds NULL, and getAll passes that null to fromStringToSpectator.
        final String _tmp_1 = __converters.fromSpectatorToString(value.getSpectator());
        if (_tmp_1 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_1);
        }
        final int _tmp_2;
        _tmp_2 = value.isBuyer() ? 1 : 0;
        stmt.bindLong(22, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isRecipient() ? 1 : 0;
        stmt.bindLong(23, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getETicketIsDownloadable() ? 1 : 0;
        stmt.bindLong(24, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.getForwardingIsAuthorized() ? 1 : 0;
        stmt.bindLong(25, _tmp_5);
        // The contingents list is flattened into a single string here and is split back by
        // fromStringToList when read.
        final String _tmp_6 = __converters.fromListToString(value.getContingents());
        if (_tmp_6 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_6);
        }
        if (value.getContingentId() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getContingentId());
        }
        if (value.getContingentLabel() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getContingentLabel());
        }
        // Gates use their own converter pair: fromListGatesToString here and fromStringToGates in
        // getAll.
        final String _tmp_7 = __converters.fromListGatesToString(value.getGates());
        if (_tmp_7 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, _tmp_7);
        }
      }
    };
    // Clears the whole Tickets table, since the statement has no WHERE clause.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from Tickets";
        return _query;
      }
    };
  }

  /**
   * Writes every ticket in one transaction. If any insert throws, setTransactionSuccessful is
   * skipped and endTransaction rolls back every row of this call, so the table gets either the
   * whole list or none of it. An empty list commits a transaction that changes nothing.
   */
  @Override
  public void insertAll(List<Ticket> tickets) {
    // Room check that stops this blocking call from running inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTicket.insert(tickets);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released only in finally, after
    // endTransaction, so it goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // If this throws, setTransactionSuccessful is never reached, so the transaction rolls back
      // and the table is left as it was.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Reads every stored ticket into a new list. With no ORDER BY, rows come in whatever order
   * SQLite returns them, and an empty table gives an empty list.
   */
  @Override
  public List<Ticket> getAll() {
    final String _sql = "SELECT * from Tickets";
    // Takes zero bind arguments because the query has no placeholders. The pooled query object is
    // handed back by release in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are looked up by name once, before the loop, so the SELECT * column order
      // need not match the insert order. A missing column throws here, before any row is read.
      final int _cursorIndexOfIdCommande = CursorUtil.getColumnIndexOrThrow(_cursor, "idCommande");
      final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
      final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "format");
      final int _cursorIndexOfVenueId = CursorUtil.getColumnIndexOrThrow(_cursor, "venueId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBarCode = CursorUtil.getColumnIndexOrThrow(_cursor, "barCode");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCategoryLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryLabel");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfLastMTicketVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMTicketVersion");
      final int _cursorIndexOfIsFreeSeating = CursorUtil.getColumnIndexOrThrow(_cursor, "isFreeSeating");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfStand = CursorUtil.getColumnIndexOrThrow(_cursor, "stand");
      final int _cursorIndexOfZone = CursorUtil.getColumnIndexOrThrow(_cursor, "zone");
      final int _cursorIndexOfAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "access");
      final int _cursorIndexOfStairs = CursorUtil.getColumnIndexOrThrow(_cursor, "stairs");
      final int _cursorIndexOfRow = CursorUtil.getColumnIndexOrThrow(_cursor, "row");
      final int _cursorIndexOfSeatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "seatNumber");
      final int _cursorIndexOfSpectator = CursorUtil.getColumnIndexOrThrow(_cursor, "spectator");
      final int _cursorIndexOfIsBuyer = CursorUtil.getColumnIndexOrThrow(_cursor, "isBuyer");
      final int _cursorIndexOfIsRecipient = CursorUtil.getColumnIndexOrThrow(_cursor, "isRecipient");
      final int _cursorIndexOfETicketIsDownloadable = CursorUtil.getColumnIndexOrThrow(_cursor, "eTicketIsDownloadable");
      final int _cursorIndexOfForwardingIsAuthorized = CursorUtil.getColumnIndexOrThrow(_cursor, "forwardingIsAuthorized");
      final int _cursorIndexOfContingents = CursorUtil.getColumnIndexOrThrow(_cursor, "contingents");
      final int _cursorIndexOfContingentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contingentId");
      final int _cursorIndexOfContingentLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "contingentLabel");
      final int _cursorIndexOfGates = CursorUtil.getColumnIndexOrThrow(_cursor, "gates");
      // Sized from the row count so the list does not grow while it fills.
      final List<Ticket> _result = new ArrayList<Ticket>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Ticket _item;
        final String _tmpIdCommande;
        _tmpIdCommande = _cursor.getString(_cursorIndexOfIdCommande);
        final String _tmpClientId;
        _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
        final int _tmpFormat;
        _tmpFormat = _cursor.getInt(_cursorIndexOfFormat);
        final int _tmpVenueId;
        _tmpVenueId = _cursor.getInt(_cursorIndexOfVenueId);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpBarCode;
        _tmpBarCode = _cursor.getString(_cursorIndexOfBarCode);
        final String _tmpLabel;
        _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpCategoryLabel;
        _tmpCategoryLabel = _cursor.getString(_cursorIndexOfCategoryLabel);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        final String _tmpLastMTicketVersion;
        _tmpLastMTicketVersion = _cursor.getString(_cursorIndexOfLastMTicketVersion);
        final boolean _tmpIsFreeSeating;
        final int _tmp;
        // Any nonzero stored value reads as true; for example, 1 gives true and 0 gives false.
        _tmp = _cursor.getInt(_cursorIndexOfIsFreeSeating);
        _tmpIsFreeSeating = _tmp != 0;
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        final float _tmpPrice;
        _tmpPrice = _cursor.getFloat(_cursorIndexOfPrice);
        final String _tmpStand;
        _tmpStand = _cursor.getString(_cursorIndexOfStand);
        final String _tmpZone;
        _tmpZone = _cursor.getString(_cursorIndexOfZone);
        final String _tmpAccess;
        _tmpAccess = _cursor.getString(_cursorIndexOfAccess);
        final String _tmpStairs;
        _tmpStairs = _cursor.getString(_cursorIndexOfStairs);
        final String _tmpRow;
        _tmpRow = _cursor.getString(_cursorIndexOfRow);
        final String _tmpSeatNumber;
        _tmpSeatNumber = _cursor.getString(_cursorIndexOfSeatNumber);
        final Spectator _tmpSpectator;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfSpectator);
        // A NULL column arrives here as a null string, so the converter decides what a missing
        // spectator becomes.
        _tmpSpectator = __converters.fromStringToSpectator(_tmp_1);
        final boolean _tmpIsBuyer;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsBuyer);
        _tmpIsBuyer = _tmp_2 != 0;
        final boolean _tmpIsRecipient;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsRecipient);
        _tmpIsRecipient = _tmp_3 != 0;
        final boolean _tmpETicketIsDownloadable;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfETicketIsDownloadable);
        _tmpETicketIsDownloadable = _tmp_4 != 0;
        final boolean _tmpForwardingIsAuthorized;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfForwardingIsAuthorized);
        _tmpForwardingIsAuthorized = _tmp_5 != 0;
        final List<String> _tmpContingents;
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfContingents);
        _tmpContingents = __converters.fromStringToList(_tmp_6);
        final String _tmpContingentId;
        _tmpContingentId = _cursor.getString(_cursorIndexOfContingentId);
        final String _tmpContingentLabel;
        _tmpContingentLabel = _cursor.getString(_cursorIndexOfContingentLabel);
        final List<Gate> _tmpGates;
        final String _tmp_7;
        _tmp_7 = _cursor.getString(_cursorIndexOfGates);
        _tmpGates = __converters.fromStringToGates(_tmp_7);
        // Arguments are passed by position in the Ticket constructor's order. Swapping two String
        // values here would still compile but would silently mix up the fields.
        _item = new Ticket(_tmpIdCommande,_tmpClientId,_tmpFormat,_tmpVenueId,_tmpId,_tmpBarCode,_tmpLabel,_tmpType,_tmpCategoryLabel,_tmpDate,_tmpLastMTicketVersion,_tmpIsFreeSeating,_tmpStatus,_tmpPrice,_tmpStand,_tmpZone,_tmpAccess,_tmpStairs,_tmpRow,_tmpSeatNumber,_tmpSpectator,_tmpIsBuyer,_tmpIsRecipient,_tmpETicketIsDownloadable,_tmpForwardingIsAuthorized,_tmpContingents,_tmpContingentId,_tmpContingentLabel,_tmpGates);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when a column lookup or a converter
      // throws, so neither leaks.
      _cursor.close();
      _statement.release();
    }
  }
}
