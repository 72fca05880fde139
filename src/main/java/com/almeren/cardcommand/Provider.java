/*
 * Content provider over CardDatabaseHelper's SQLCipher database for each table listed in
 * CardDatabaseHelper.KEY_COLUMNS. A URI is matched to a code, and the code names a table and says
 * whether an id segment follows. Item URIs narrow the caller's selection to that id before the
 * query, update or delete runs. Reads open the readable database and writes the writable one, both
 * with the helper's passphrase. Successful inserts, and all updates and deletes, notify observers
 * of the URI.
 */
package com.almeren.cardcommand;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.syleto.database.Authority;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Serves the contracts' URIs (authority Authority.CONTENT_AUTHORITY) from CardDatabaseHelper's database. Each
 * table has a collection URI, content://com.almeren/TABLE, and item URIs, TABLE/ID, that select the rows whose key
 * column (CardDatabaseHelper.KEY_COLUMNS) equals ID. Its own URIs are those of the app content (SaveContentTask,
 * SyncStore): contentUriPrefix + an app token selects that token's rows.
 */
public class Provider extends ContentProvider {

    public static final String TABLE = "app_content";
    public static final String APP_TOKEN = "app_token";

    public static final Uri CONTENT_URI = Uri.parse("content://" + Authority.CONTENT_AUTHORITY + "/" + TABLE);
    public static final String contentUriPrefix = CONTENT_URI + "/";

    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    /**
     * The order of KEY_COLUMNS' key set fixes the codes; the matcher and table() both read this
     * one list, so they always agree.
     */
    private static final List<String> tables = new ArrayList<String>(CardDatabaseHelper.KEY_COLUMNS.keySet());

    static {
        for (int i = 0; i < tables.size(); i++) {
            uriMatcher.addURI(Authority.CONTENT_AUTHORITY, tables.get(i), 2 * i);
            uriMatcher.addURI(Authority.CONTENT_AUTHORITY, tables.get(i) + "/*", 2 * i + 1);
        }
    }

    private CardDatabaseHelper dbHelper;

    @Override
    public boolean onCreate() {
        dbHelper = new CardDatabaseHelper(getContext());
        return true;
    }

    /**
     * UriMatcher gives NO_MATCH (-1) for unregistered URIs; refusing them here keeps table() from
     * computing -1 / 2 = 0 and silently using the first table.
     */
    private static int match(Uri uri) {
        int code = uriMatcher.match(uri);
        if (code == UriMatcher.NO_MATCH) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return code;
    }

    private static String table(int code) {
        return tables.get(code / 2);
    }

    private static boolean isItem(int code) {
        return code % 2 == 1;
    }

    // An item URI adds "key = ?" to the caller's selection, with the id as its argument
    private static String itemSelection(int code, String selection) {
        String key = CardDatabaseHelper.KEY_COLUMNS.get(table(code)) + " = ?";
        // The caller's selection is parenthesised so an OR inside it can't escape the key test: "a
        // = 1 OR b = 2" becomes "(a = 1 OR b = 2) AND key = ?".
        return TextUtils.isEmpty(selection) ? key : "(" + selection + ") AND " + key;
    }

    private SQLiteDatabase database() {
        return dbHelper.getWritableDatabase(dbHelper.getPassphrase());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int code = match(uri);
        if (isItem(code)) {
            selection = itemSelection(code, selection);
            // The id goes through ArrayUtils.append so that it lines up with the final ?, after
            // the caller's own arguments.
            selectionArgs = ArrayUtils.append(selectionArgs, uri.getLastPathSegment());
        }
        SQLiteDatabase db = dbHelper.getReadableDatabase(dbHelper.getPassphrase());
        Cursor cursor = db.query(table(code), projection, selection, selectionArgs, null, null, sortOrder);
        // Ties the cursor to this URI so that a later notifyChange on it tells the cursor's
        // observers to reload.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int code = match(uri);
        if (isItem(code)) {
            // Inserts take collection URIs only; an item URI is refused with the same exception as
            // an unknown one.
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        long id = database().insert(table(code), null, values);
        // SQLite reports a failed insert as -1; returning null tells the caller nothing was
        // stored, and no change is notified.
        if (id == -1) {
            return null;
        }
        getContext().getContentResolver().notifyChange(uri, null);
        // The returned URI is the table's URI with the new row id appended.
        return ContentUris.withAppendedId(Uri.parse("content://" + Authority.CONTENT_AUTHORITY + "/" + table(code)), id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int code = match(uri);
        if (isItem(code)) {
            selection = itemSelection(code, selection);
            selectionArgs = ArrayUtils.append(selectionArgs, uri.getLastPathSegment());
        }
        int rows = database().update(table(code), values, selection, selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return rows;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int code = match(uri);
        if (isItem(code)) {
            selection = itemSelection(code, selection);
            selectionArgs = ArrayUtils.append(selectionArgs, uri.getLastPathSegment());
        }
        int rows = database().delete(table(code), selection, selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return rows;
    }

    @Override
    public String getType(Uri uri) {
        int code = match(uri);
        return (isItem(code) ? "vnd.android.cursor.item/vnd." : "vnd.android.cursor.dir/vnd.")
                + Authority.CONTENT_AUTHORITY + "." + table(code);
    }
}
