/*
 * Stores and loads Voucher objects in the Vouchers table, using the same arrangement as the ticket
 * store. An insertion adapter binds each voucher's 14 fields into an INSERT OR REPLACE, a shared
 * DELETE clears the table, and getAll rebuilds each row with the Voucher constructor. Only
 * productsIds goes through the Converters instance, as a string list stored in one text column.
 * insertAll and deleteAll each wrap their work in a transaction so that a failure leaves the table
 * unchanged.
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
import com.galvimex.dradato.models.tickets.Voucher;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class VoucherDao_Impl implements VoucherDao {
  /**
   * Database that the adapter, the delete statement and the query all run against, and the owner
   * of the transactions.
   */
  private final RoomDatabase __db;

  /**
   * A raw type, so inserting a typed list is an unchecked call. bind runs once per voucher.
   */
  private final EntityInsertionAdapter __insertionAdapterOfVoucher;

  /**
   * Used only for productsIds, both when binding and when reading back.
   */
  private final Converters __converters = new Converters();

  /**
   * Reused between deleteAll calls through acquire and release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public VoucherDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVoucher = new EntityInsertionAdapter<Voucher>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE removes a stored row with a conflicting key before inserting, so a voucher
        // with an existing id overwrites the stored one.
        return "INSERT OR REPLACE INTO `Vouchers`(`isMasterCard`,`idCommande`,`clientId`,`id`,`barCode`,`orderProductId`,`label`,`price`,`date`,`recipient`,`eTicketIsDownloadable`,`categoryLabel`,`type`,`productsIds`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds placeholders 1 to 14 in the createQuery column order, starting with isMasterCard.
      // Any change to the column list must shift these indexes to match.
      @Override
      public void bind(SupportSQLiteStatement stmt, Voucher value) {
        // Stored as 1 or 0 because SQLite has no boolean column. getAll reads any nonzero value as
        // true.
        final int _tmp;
        _tmp = value.isMasterCard() ? 1 : 0;
        stmt.bindLong(1, _tmp);
        if (value.getIdCommande() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getIdCommande());
        }
        if (value.getClientId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getClientId());
        }
        if (value.getId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getId());
        }
        if (value.getBarCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBarCode());
        }
        if (value.getOrderProductId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOrderProductId());
        }
        if (value.getLabel() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLabel());
        }
        // Bound as a double and read back with getFloat, so a float price round-trips exactly.
        stmt.bindDouble(8, value.getPrice());
        if (value.getDate() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDate());
        }
        if (value.getRecipient() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getRecipient());
        }
        final int _tmp_1;
        _tmp_1 = value.getETicketIsDownloadable() ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
        if (value.getCategoryLabel() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCategoryLabel());
        }
        if (value.getType() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getType());
        }
        // A null result from the converter becomes SQL NULL, which getAll hands back to
        // fromStringToList.
        final String _tmp_2 = __converters.fromListToString(value.getProductsIds());
        if (_tmp_2 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_2);
        }
      }
    };
    // Deletes every voucher with one unfiltered statement.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from Vouchers";
        return _query;
      }
    };
  }

  /**
   * All vouchers go in under one transaction. An exception from any insert skips
   * setTransactionSuccessful, so endTransaction discards the whole batch, while an empty list
   * commits nothing.
   */
  @Override
  public void insertAll(List<Voucher> vouchers) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfVoucher.insert(vouchers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Released in finally, after the transaction ends, so the shared statement is returned even
    // when the delete fails.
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

  /**
   * Returns every row as a new list of Voucher objects in no guaranteed order. The list is empty
   * when the table is empty.
   */
  @Override
  public List<Voucher> getAll() {
    final String _sql = "SELECT * from Vouchers";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Indexes are resolved by column name before any row is read. getColumnIndexOrThrow fails at
      // once if the table lacks a column.
      final int _cursorIndexOfIsMasterCard = CursorUtil.getColumnIndexOrThrow(_cursor, "isMasterCard");
      final int _cursorIndexOfIdCommande = CursorUtil.getColumnIndexOrThrow(_cursor, "idCommande");
      final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBarCode = CursorUtil.getColumnIndexOrThrow(_cursor, "barCode");
      final int _cursorIndexOfOrderProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderProductId");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfRecipient = CursorUtil.getColumnIndexOrThrow(_cursor, "recipient");
      final int _cursorIndexOfETicketIsDownloadable = CursorUtil.getColumnIndexOrThrow(_cursor, "eTicketIsDownloadable");
      final int _cursorIndexOfCategoryLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryLabel");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfProductsIds = CursorUtil.getColumnIndexOrThrow(_cursor, "productsIds");
      // Preallocated to the row count so the list does not resize during the loop.
      final List<Voucher> _result = new ArrayList<Voucher>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Voucher _item;
        final boolean _tmpIsMasterCard;
        final int _tmp;
        // 0 reads as false, and any other stored value reads as true.
        _tmp = _cursor.getInt(_cursorIndexOfIsMasterCard);
        _tmpIsMasterCard = _tmp != 0;
        final String _tmpIdCommande;
        _tmpIdCommande = _cursor.getString(_cursorIndexOfIdCommande);
        final String _tmpClientId;
        _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpBarCode;
        _tmpBarCode = _cursor.getString(_cursorIndexOfBarCode);
        final String _tmpOrderProductId;
        _tmpOrderProductId = _cursor.getString(_cursorIndexOfOrderProductId);
        final String _tmpLabel;
        _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        final float _tmpPrice;
        _tmpPrice = _cursor.getFloat(_cursorIndexOfPrice);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        final String _tmpRecipient;
        _tmpRecipient = _cursor.getString(_cursorIndexOfRecipient);
        final boolean _tmpETicketIsDownloadable;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfETicketIsDownloadable);
        _tmpETicketIsDownloadable = _tmp_1 != 0;
        final String _tmpCategoryLabel;
        _tmpCategoryLabel = _cursor.getString(_cursorIndexOfCategoryLabel);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final List<String> _tmpProductsIds;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfProductsIds);
        _tmpProductsIds = __converters.fromStringToList(_tmp_2);
        // Positional constructor call. Most fields are Strings, so the order must match Voucher's
        // constructor exactly, because a swap would still compile.
        _item = new Voucher(_tmpIsMasterCard,_tmpIdCommande,_tmpClientId,_tmpId,_tmpBarCode,_tmpOrderProductId,_tmpLabel,_tmpPrice,_tmpDate,_tmpRecipient,_tmpETicketIsDownloadable,_tmpCategoryLabel,_tmpType,_tmpProductsIds);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when reading fails, closing the cursor and returning the pooled query.
      _cursor.close();
      _statement.release();
    }
  }
}
