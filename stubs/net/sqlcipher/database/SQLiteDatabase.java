/*
 * Stand-in for SQLCipher's SQLiteDatabase (net.zetetic:android-database-sqlcipher), whose native library is built
 * for Android's bionic and cannot load on a JVM. It is on the test class path only, ahead of the real class, and
 * works on android.database.sqlite (real SQLite through Robolectric). The passphrase is taken and ignored: nothing
 * is encrypted. Only the members that the app and the real SQLiteQueryBuilder call are here.
 */
package net.sqlcipher.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.CursorWrapper;

/**
 * Every call goes straight to the wrapped android.database.sqlite database, and each cursor comes
 * back in PlainCursor so it fits the net.sqlcipher.Cursor type.
 */
public class SQLiteDatabase {

    public interface CursorFactory {
    }

    private final android.database.sqlite.SQLiteDatabase db;

    SQLiteDatabase(android.database.sqlite.SQLiteDatabase db) {
        this.db = db;
    }

    public static synchronized void loadLibs(Context context) {
        // nothing to load: android.database.sqlite does the work
    }

    public static String findEditTable(String tables) {
        int spacepos = tables.indexOf(' ');
        int commapos = tables.indexOf(',');
        if (spacepos > 0 && (spacepos < commapos || commapos < 0)) {
            return tables.substring(0, spacepos);
        } else if (commapos > 0 && (commapos < spacepos || spacepos < 0)) {
            return tables.substring(0, commapos);
        }
        return tables;
    }

    /**
     * The factory and editTable arguments are ignored here, whereas SQLCipher builds the cursor
     * through a given factory.
     */
    public net.sqlcipher.Cursor rawQueryWithFactory(CursorFactory factory, String sql, String[] selectionArgs,
                                                    String editTable) {
        return new PlainCursor(db.rawQuery(sql, selectionArgs));
    }

    public net.sqlcipher.Cursor query(String table, String[] columns, String selection, String[] selectionArgs,
                                      String groupBy, String having, String orderBy) {
        return new PlainCursor(db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy));
    }

    public long insert(String table, String nullColumnHack, ContentValues values) {
        return db.insert(table, nullColumnHack, values);
    }

    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return db.update(table, values, whereClause, whereArgs);
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
        return db.delete(table, whereClause, whereArgs);
    }

    public void execSQL(String sql) {
        db.execSQL(sql);
    }

    public boolean isOpen() {
        return db.isOpen();
    }

    static class PlainCursor extends CursorWrapper implements net.sqlcipher.Cursor {
        PlainCursor(android.database.Cursor cursor) {
            super(cursor);
        }
    }
}
