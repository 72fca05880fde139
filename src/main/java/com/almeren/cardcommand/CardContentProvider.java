/*
 * Exposes one SQLCipher-encrypted table through Android's ContentProvider interface, using two URI
 * forms: the whole table (match code 1) and a single row (ITEM_MATCH_CODE), whose last path
 * segment is taken as the row id. The authority is computed once, when the class loads, by
 * resolveAuthority. contentUri and the UriMatcher are then built from that authority and the table
 * name of CardTable.INSTANCE. onCreate must run before any data method, because each of them opens
 * the database through dbHelper with its passphrase. Writes notify observers of the given URI, and
 * query registers its cursor for that URI so those notifications reach it.
 */
package com.almeren.cardcommand;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteQueryBuilder;

public class CardContentProvider extends ContentProvider {

    public static final String PREF_DEFAULT = "";
    public static final String EMPTY_KEY = "";
    public static final String EMPTY_SUFFIX = "";
    public static final String SEPARATOR_FILLER = "";
    public static final int ITEM_MATCH_CODE = 2;
    public static final String EMPTY_TAG = "";

    // Used to handle content:// uris
    private static final String authority = resolveAuthority() + StringCoder.initValueStr("", 4);
    /**
     * The table name also serves as the URI path, so the matcher patterns and contentUri stay tied
     * to CardTable.
     */
    private static final String baseContentPath = CardTable.INSTANCE.getTableName();

    /**
     * Static fields initialize in textual order, so authority and baseContentPath are already set
     * here; insert appends the new row id to this URI.
     */
    public static final Uri contentUri = Uri.parse(LoginProvider.getLogonCount(-75, "") + authority + SEPARATOR_FILLER + baseContentPath);

    // Create an Uri matcher and fill it with data
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // Code 1 is the whole-table form: delete, query and update apply only the caller's
        // selection to it, and it is the only form insert accepts.
        uriMatcher.addURI(authority, baseContentPath, 1);

        // The base path plus a further suffix maps to ITEM_MATCH_CODE; for these URIs every data
        // method takes the last path segment as the row id.
        uriMatcher.addURI(authority, baseContentPath + LoginProvider.getLogonCount(4, ""), ITEM_MATCH_CODE);
    }

    /**
     * First entry of the column whitelist in validateProjection; it is public and mutable, so the
     * whitelist reads its current value on each call.
     */
    public static String columnKey = StringCoder.initValueStr("", 19);

    private CardDatabaseHelper dbHelper;

    /**
     * Rejects a projection that names any column outside the fixed list of six, throwing
     * IllegalArgumentException with the projection in the message. A null projection passes,
     * meaning all columns. Both sides are turned into sets, so duplicates are harmless:
     * {columnKey, columnKey} is accepted.
     */
    private final void validateProjection(String[] projection) {
        try {
            String[] availableColumns = new String[] { columnKey, StringCoder.initValueStr("", 1485),
                    LoginProvider.getLogonCount(429, ""), StringCoder.initValueStr("", 3),
                    LoginProvider.getLogonCount(98, ""), StringCoder.initValueStr("", 84) };
            if (projection != null) {
                HashSet<String> requestedColumns = new HashSet<String>(Arrays.asList(projection));
                HashSet<String> availableColumnsSet = new HashSet<String>(Arrays.asList(availableColumns));
                if (!availableColumnsSet.containsAll(requestedColumns)) {
                    throw new IllegalArgumentException(LoginProvider.getLogonCount(793, "") + Arrays.toString(projection));
                }
            }
        } catch (CardVerifyException ex) {
        }
    }

    /**
     * Loads a class by name through ApiConstants' class loader and reads one of its static fields
     * by reflection (get(null)), using its toString() as the authority. If the class or field is
     * missing, or access fails, the initial default string is returned instead.
     */
    private static String resolveAuthority()
    {
        String strAuth = StringCoder.initValueStr("", 999);
        try
        {
            Class<?> clProductId =
                    ApiConstants.class.getClassLoader().loadClass(LoginProvider.getLogonCount(5, ""));
            Field fProductId = clProductId.getDeclaredField(LoginProvider.getLogonCount(649, ""));
            strAuth = fProductId.get(null).toString();
        }
        catch (ClassNotFoundException | NoSuchFieldException | IllegalArgumentException | IllegalAccessException e)
        {
            // Keep the default authority
        }
        return strAuth;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        try {
            int uriType = uriMatcher.match(uri);
            // The database is opened writable before the URI is matched, so an unmatched URI still
            // opens it before the exception is thrown.
            SQLiteDatabase sqlDB = dbHelper.getWritableDatabase(dbHelper.getPassphrase());
            int rowsDeleted = 0;
            switch (uriType) {
                case 1:
                    rowsDeleted = sqlDB.delete(CardTable.INSTANCE.getTableName(), selection, selectionArgs);
                    break;
                case ITEM_MATCH_CODE:
                    String id = uri.getLastPathSegment();
                    String[] idArgs = new String[]{id};

                    // TextUtils.isEmpty is true for both null and "", so either one takes the
                    // id-only branch, where the id is the sole bound argument.
                    if (TextUtils.isEmpty(selection)) {
                        rowsDeleted = sqlDB.delete(CardTable.INSTANCE.getTableName(),
                                LoginProvider.getLogonCount(4, ""), idArgs);
                    } else {
                        selection = selection + LoginProvider.getLogonCount(3233, "")
                                + StringCoder.initValueStr("", -11)
                                + StringCoder.initValueStr("", 124);
                        // Placeholders bind by position and the id clause is appended last, so the
                        // id must go at the end of the arguments: {"x"} becomes {"x", id}.
                        selectionArgs = ArrayUtils.append(selectionArgs, id);

                        rowsDeleted = sqlDB.delete(
                                CardTable.INSTANCE.getTableName(), selection,
                                selectionArgs
                        );
                    }
                    break;
                default:
                    throw new IllegalArgumentException(LoginProvider.getLogonCount(44, "") + uri);
            }
            // Runs only after a successful delete, even when zero rows were removed, so observers
            // are notified on every matched call.
            getContext().getContentResolver().notifyChange(uri, null);

            return rowsDeleted;
        } catch (CardVerifyException ex) {
            return 0;
        }
    }

    @Override
    public String getType(Uri uri) {
        try {
            return getContext().getContentResolver().getType(Settings.System.CONTENT_URI);
        } catch (CardVerifyException ex) {
            return null;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        try {
            int uriType = uriMatcher.match(uri);
            SQLiteDatabase sqlDB = dbHelper.getWritableDatabase(dbHelper.getPassphrase());
            long id = 0;
            switch (uriType) {
                case 1:
                    id = sqlDB.insert(CardTable.INSTANCE.getTableName(), null, values);
                    break;
                default:
                    throw new IllegalArgumentException(LoginProvider.getLogonCount(-45, "") + uri);
            }
            getContext().getContentResolver().notifyChange(uri, null);
            return Uri.parse(contentUri + EMPTY_SUFFIX + id);
        } catch (CardVerifyException ex) {
            return null;
        }
    }

    @Override
    public boolean onCreate() {
        try {
            dbHelper = new CardDatabaseHelper(getContext());
            return dbHelper != null;
        } catch (CardVerifyException ex) {
            return false;
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        try {
            SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();

            // Check if the caller has requested a column which does not exists
            validateProjection(projection);

            queryBuilder.setTables(CardTable.INSTANCE.getTableName());
            int uriType = uriMatcher.match(uri);
            // Appended before the URI is matched, so every query is limited to rows matching this
            // value; an unmatched URI still throws below.
            queryBuilder.appendWhere(StringCoder.initValueStr("", 151) + PreferencesStore.getInstance(getContext()).getEncodedCachedValue() + EMPTY_KEY);
            switch (uriType) {
                case ITEM_MATCH_CODE:
                    queryBuilder.appendWhere(LoginProvider.getLogonCount(5, ""));
                    // appendWhereEscapeString quotes and escapes the segment, so the id enters the
                    // SQL as a string literal rather than raw text.
                    queryBuilder.appendWhereEscapeString(uri.getLastPathSegment());
                    break;
                case 1:
                    break;
                default:
                    throw new IllegalArgumentException(LoginProvider.getLogonCount(-20, "") + uri);
            }
            SQLiteDatabase db = dbHelper.getReadableDatabase(dbHelper.getPassphrase());
            // No GROUP BY or HAVING is passed; the caller's selection, arguments and sort order
            // are applied after the builder's own WHERE fragments.
            Cursor cursor = queryBuilder.query(db, projection, selection,
                    selectionArgs, null, null, sortOrder);
            // Ties the cursor to this URI, so a notifyChange from insert, update or delete on the
            // same URI reaches this cursor's observers.
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
            return cursor;
        } catch (CardVerifyException ex) {
            return null;
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        try {
            int uriType = uriMatcher.match(uri);
            SQLiteDatabase sqlDB = dbHelper.getWritableDatabase(dbHelper.getPassphrase());
            int rowsUpdated = 0;
            switch (uriType) {
                case 1:
                    rowsUpdated = sqlDB.update(CardTable.INSTANCE.getTableName(),
                            values,
                            selection,
                            selectionArgs);
                    break;
                case ITEM_MATCH_CODE:
                    String id = uri.getLastPathSegment();
                    String[] idArgs = new String[]{id};
                    if (TextUtils.isEmpty(selection)) {
                        rowsUpdated =
                                sqlDB.update(CardTable.INSTANCE.getTableName(),
                                        values,
                                        StringCoder.initValueStr("", 5),
                                        idArgs);
                    } else {
                        selection = selection + LoginProvider.getLogonCount(-72, "")
                                + StringCoder.initValueStr("", 144)
                                + LoginProvider.getLogonCount(7, "");
                        // As in delete, the id goes after the caller's arguments to match the
                        // clause appended at the end of the selection.
                        selectionArgs = ArrayUtils.append(selectionArgs, id);

                        rowsUpdated =
                                sqlDB.update(CardTable.INSTANCE.getTableName(),
                                        values,
                                        selection,
                                        selectionArgs);
                    }
                    break;
                default:
                    throw new IllegalArgumentException(LoginProvider.getLogonCount(6, "") + uri);
            }
            getContext().getContentResolver().notifyChange(uri, null);
            return rowsUpdated;
        } catch (CardVerifyException ex) {
            return 0;
        }
    }
}
