/*
 * Reads every row of the vouchers table of a Room database and turns each one into a Voucher,
 * passing its columns to the constructor in a fixed order. The productsIds column is stored as
 * text and becomes a list through the converter's parseStringList. The holder also keeps an insert
 * adapter built with itself and mode 2.
 */
package app.db.ticket;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.converters.GsonListConverter;
import app.model.voucher.Voucher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DaoHolder {
    public final GsonListConverter cache;
    public final RoomDatabase database;
    public final TicketEntityInsertAdapter helper;

    public DaoHolder(RoomDatabase configLoader) {
        this.database = configLoader;
        this.cache = new GsonListConverter();
        this.helper = new TicketEntityInsertAdapter(this, 2);
    }

    /** Every stored voucher: the list shown when the vouchers cannot be fetched. */
    public final List<Voucher> fetchAllVouchers() {
        List<Voucher> vouchers = new ArrayList<>();
        // The try-with-resources block closes the cursor even when a column lookup throws.
        // getColumnIndexOrThrow raises IllegalArgumentException if a named column is absent from
        // the result.
        try (Cursor cursor = database.query("SELECT * FROM vouchers", null)) {
            while (cursor.moveToNext()) {
                // If parsing gives null, it is replaced by an empty list below, so a Voucher never
                // receives null for its product ids.
                List<String> productsIds = cache.parseStringList(text(cursor, "productsIds"));
                // The integer columns isMasterCard and eTicketIsDownloadable become booleans: any
                // nonzero value, such as 1, is true, and 0 is false. The price is read as a double
                // and narrowed to a float.
                vouchers.add(new Voucher(
                        cursor.getLong(cursor.getColumnIndexOrThrow("isMasterCard")) != 0,
                        text(cursor, "idCommande"),
                        text(cursor, "clientId"),
                        text(cursor, "id"),
                        text(cursor, "barCode"),
                        text(cursor, "orderProductId"),
                        text(cursor, "label"),
                        (float) cursor.getDouble(cursor.getColumnIndexOrThrow("price")),
                        text(cursor, "date"),
                        text(cursor, "recipient"),
                        cursor.getLong(cursor.getColumnIndexOrThrow("eTicketIsDownloadable")) != 0,
                        text(cursor, "categoryLabel"),
                        text(cursor, "productTypeCode"),
                        text(cursor, "type"),
                        productsIds != null ? productsIds : Collections.emptyList()));
            }
        }
        // An empty table gives an empty ArrayList, not null.
        return vouchers;
    }

    /**
     * Looks up the column index by name on every read, so a renamed column fails loudly instead of
     * reading the wrong slot.
     */
    private static String text(Cursor cursor, String column) {
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }
}
