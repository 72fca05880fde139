/*
 * Builds the whole schema from one static registry: each table() call records the column an
 * appended id selects in KEY_COLUMNS and the stored columns in COLUMNS. onCreate turns COLUMNS
 * into CREATE TABLE statements in registration order, plus the CardTable table. onUpgrade drops
 * every table and calls onCreate again. getPassphrase does not touch the tables; it hands out the
 * one stored passphrase for this database.
 */
package com.almeren.cardcommand;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.BaseColumns;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

/**
 * The encrypted database (SQLCipher) behind CardContentProvider and Provider: one table for CardTable and one for
 * each contract, with the columns the contracts name. The passphrase is made at random on first use and kept in
 * the preferences that survive a logout.
 */
public class CardDatabaseHelper extends SQLiteOpenHelper {

    /**
     * File name that SQLiteOpenHelper opens or creates; renaming it starts a new, empty database
     * file and leaves the old file where it is.
     */
    public static final String DATABASE_NAME = "ONDOTDB";
    /**
     * Raising this number makes onUpgrade run on the next open, which drops and recreates every
     * table.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * The same preferences file name that DeviceIdentifier.getDeviceToken reads, so the passphrase
     * and the push token share one file.
     */
    private static final String PASSPHRASE_PREFS = "globalpref_keep_onlogout";
    private static final String PASSPHRASE_KEY = "dbpassphrase";

    // The tables Provider serves, each with the column that an id appended to its URI selects
    static final Map<String, String> KEY_COLUMNS;
    /**
     * Maps each table name to its stored columns. It must stay declared above the static block:
     * static initializers run in text order, and table() writes here. The LinkedHashMap keeps
     * registration order, which onCreate follows.
     */
    private static final Map<String, String[]> COLUMNS = new LinkedHashMap<String, String[]>();

    static {
        // Built as a mutable map first, then frozen into KEY_COLUMNS at the end of the block.
        LinkedHashMap<String, String> keys = new LinkedHashMap<String, String>();
        // The key column argument is not itself added to the table; only the list after it becomes
        // columns. A key other than _id must therefore also appear in that list, as
        // CARD_KEY_COLUMN does here and every non-_id key does below.
        table(keys, CardContract.TABLE, CardContract.CARD_KEY_COLUMN, CardContract.ACCOUNT_COLUMN,
                CardContract.CARD_KEY_COLUMN, CardContract.GROUP_ID_COLUMN, CardContract.HAS_ITEMS_COLUMN,
                CardContract.FIRST_DETAIL_COLUMN, CardContract.SECOND_DETAIL_COLUMN, CardContract.THIRD_DETAIL_COLUMN,
                CardContract.FOURTH_DETAIL_COLUMN, CardContract.FIFTH_DETAIL_COLUMN, CardContract.SIXTH_DETAIL_COLUMN,
                CardContract.SEVENTH_DETAIL_COLUMN, CardContract.EIGHTH_DETAIL_COLUMN, CardContract.TYPE,
                CardContract.NUMBER, CardContract.COLUMN_TITLE, CardContract.NAME, CardContract.STATE,
                CardContract.SYMBOL, CardContract.LABEL, CardContract.DESCRIPTION, CardContract.CURRENCY);
        // cardRef is given twice; createTable's LinkedHashSet keeps a single column, so the repeat
        // does no harm.
        table(keys, CardContract2.TABLE, CardContract2.cardRef, CardContract2.cardRef, CardContract2.accountToken,
                CardContract2.groupId, CardContract2.title, CardContract2.subtitle, CardContract2.description,
                CardContract2.code, CardContract2.type, CardContract2.color, CardContract2.number, CardContract2.name,
                CardContract2.position, CardContract2.detail, CardContract2.rank, CardContract2.extra,
                CardContract2.alpha, CardContract2.extent, CardContract2.qrCode, CardContract2.keyword,
                CardContract2.data, CardContract2.state, CardContract2.altName, CardContract2.icon, CardContract2.mark,
                CardContract2.flag, CardContract2.ranking, CardContract2.category, CardContract2.unit,
                CardContract2.value, CardContract2.zoneLabel, CardContract2.zoneCode, CardContract2.alias,
                CardContract2.width, CardContract2.layout, CardContract2.iconUrl, CardContract2.keyName,
                CardContract2.owner, CardContract2.label, CardContract2.typeName, CardContract2.widthMax,
                CardContract2.gap, CardContract2.CARD_NAME, CardContract2.CARD_BRAND, CardContract2.CARD_NUMBER,
                CardContract2.CARD_STATE, CardContract2.CARD_PRODUCT_CODE, CardContract2.CARD_STATUS,
                CardContract2.CARD_TYPE, CardContract2.READ_CAPABILITY, CardContract2.WRITE_CAPABILITY,
                CardContract2.PENDING_CAPABILITY, CardContract2.BLOCKED_TRANSACTIONS, CardContract2.CARD_EXPIRY,
                CardContract2.CARD_ISSUER, CardContract2.DISPLAY_NAME, CardContract2.COUNTRY_ID,
                CardContract2.ALERT_FLAGS, CardContract2.CONTROL_FLAGS, CardContract2.COUNTRY_CODE,
                CardContract2.CONTROL_READ_CAPS, CardContract2.ALERT_READ_CAPS, CardContract2.CONTROL_WRITE_CAPS,
                CardContract2.ALERT_WRITE_CAPS, CardContract2.SETTINGS_JSON, CardContract2.RESTRICTED);
        // Tables keyed by _id need nothing more for the key, since createTable adds _id to every
        // table.
        table(keys, CardContract3.TABLE, BaseColumns._ID, CardContract3.COLUMN_ACCOUNT);
        table(keys, CardsContract.TABLE, BaseColumns._ID, CardsContract.accountToken);
        table(keys, ContentContract.TABLE, BaseColumns._ID, ContentContract.accountColumn);
        // No column names are given, so this table holds the _id primary key alone; the same holds
        // for the other registrations with no list.
        table(keys, SyncContract.TABLE, BaseColumns._ID);
        // The account column here is EntryContract's account_token name, not a DetailContract
        // constant.
        table(keys, DetailContract.TABLE, BaseColumns._ID, EntryContract.accountToken, DetailContract.detailLabel,
                DetailContract.groupKey, DetailContract.detailValue, DetailContract.detailType,
                DetailContract.detailIndex, DetailContract.detailCode, DetailContract.detailExtra,
                DetailContract.detailUnit, DetailContract.detailCategory, DetailContract.updatedAt);
        table(keys, EntryContract.TABLE, BaseColumns._ID, EntryContract.accountToken, EntryContract.entryName,
                EntryContract.groupId, EntryContract.entryCode, EntryContract.entryType, EntryContract.entryValue,
                EntryContract.entryLevel, EntryContract.entryLabel, EntryContract.entryFlag, EntryContract.entryOrder,
                EntryContract.entryStatus, EntryContract.entryKind, EntryContract.entryExtra, EntryContract.updatedAt);
        table(keys, EntriesContract.TABLE, BaseColumns._ID, EntriesContract.ACCOUNT_COLUMN);
        table(keys, RecordsContract.TABLE, BaseColumns._ID, RecordsContract.ACCOUNT_COLUMN);
        table(keys, ItemsContract.TABLE, BaseColumns._ID);
        table(keys, SettingsContract.TABLE, BaseColumns._ID);
        table(keys, NoticeContract.TABLE, BaseColumns._ID, NoticeContract.accountToken);
        table(keys, ProviderUris.TABLE, BaseColumns._ID);
        table(keys, ProviderUris.USER_NAMES_TABLE, BaseColumns._ID);
        // Key and first column repeat the same literal; changing one without the other would leave
        // the key column out of the table.
        table(keys, ProviderUris2.TABLE, "card_id", "card_id", ProviderUris2.accountToken, ProviderUris2.DETAIL_VALUE);
        table(keys, ProviderUris2.USERS_TABLE, "card_id", "card_id", ProviderUris2.USER_ID);
        table(keys, AlertContract.TABLE, BaseColumns._ID, AlertContract.ID, AlertContract.CARD_NUMBER,
                AlertContract.ROW_ID, AlertContract.FILE_NAME, AlertContract.TOKEN, AlertContract.EXPIRY,
                AlertContract.TYPE, AlertContract.SERIAL, AlertContract.STATUS, AlertContract.DESCRIPTION,
                AlertContract.EXTRA_INFO, AlertContract.HOLDER_NAME, AlertContract.CARD_TYPE);
        table(keys, RegionContract.TABLE, BaseColumns._ID, RegionContract.ID, RegionContract.REGION,
                RegionContract.RETRY_COUNT, RegionContract.PATH, RegionContract.CARD_ID, RegionContract.TOKEN,
                RegionContract.KEY, RegionContract.PASSWORD, RegionContract.HOST, RegionContract.CARD_TYPE);
        // Keyed and stored by CardContract's key column, the same name CardContract's own table
        // uses.
        table(keys, ThresholdContract.TABLE, CardContract.CARD_KEY_COLUMN, CardContract.CARD_KEY_COLUMN);
        table(keys, CardProvider.TABLE, "item_id", "item_id");
        table(keys, CardProvider.RECORDS_TABLE, BaseColumns._ID);
        table(keys, PasscodeContract.TABLE, PasscodeContract.SUBSCRIBER_REFERENCE_ID,
                PasscodeContract.SUBSCRIBER_REFERENCE_ID, PasscodeContract.PASSCODE_STATUS,
                PasscodeContract.PASSCODE_RETRY, PasscodeContract.PASSCODE_VALUE);
        table(keys, Provider.TABLE, Provider.APP_TOKEN, Provider.APP_TOKEN);
        // Any put through KEY_COLUMNS throws UnsupportedOperationException; COLUMNS instead stays
        // private and is written only in this block.
        KEY_COLUMNS = Collections.unmodifiableMap(keys);
    }

    /**
     * Registers one table in both maps. A second call with the same name replaces the earlier key
     * and columns but keeps the name's original place in each LinkedHashMap.
     */
    private static void table(Map<String, String> keys, String name, String keyColumn, String... columns) {
        keys.put(name, keyColumn);
        COLUMNS.put(name, columns);
    }

    private final Context context;

    public CardDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        // Keeps the application context when the given context returns one, so the helper does not
        // hold a shorter-lived context such as a screen.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * synchronized so that two threads calling the same helper cannot each create and store a
     * different passphrase.
     */
    public synchronized String getPassphrase() {
        SharedPreferences prefs = context.getSharedPreferences(PASSPHRASE_PREFS, Context.MODE_PRIVATE);
        String passphrase = prefs.getString(PASSPHRASE_KEY, null);
        // A passphrase is created only when the preference is absent; after that, every call
        // returns the stored value.
        if (passphrase == null) {
            byte[] bytes = new byte[32];
            new SecureRandom().nextBytes(bytes);
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                // Each byte becomes two lowercase hex digits. Formatter adds 256 to a negative
                // Byte, so -1 gives "ff" and 10 gives "0a", and 32 bytes always give 64
                // characters.
                hex.append(String.format("%02x", b));
            }
            passphrase = hex.toString();
            // commit() writes synchronously, so the passphrase is on disk before any open uses it.
            // If the value were lost, a new passphrase could not read the existing encrypted file.
            prefs.edit().putString(PASSPHRASE_KEY, passphrase).commit();
        }
        return passphrase;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Created from an empty column list, so this table holds the _id primary key alone.
        db.execSQL(createTable(CardTable.INSTANCE.getTableName(), new String[0]));
        for (Map.Entry<String, String[]> table : COLUMNS.entrySet()) {
            db.execSQL(createTable(table.getKey(), table.getValue()));
        }
    }

    /**
     * For example, createTable("t", {"a","b","a"}) gives CREATE TABLE t (_id INTEGER PRIMARY KEY
     * AUTOINCREMENT, a TEXT, b TEXT). Every listed column is TEXT, and the first occurrence of a
     * repeated name fixes its place.
     */
    private static String createTable(String name, String[] columns) {
        StringBuilder sql = new StringBuilder("CREATE TABLE " + name + " (" + BaseColumns._ID
                + " INTEGER PRIMARY KEY AUTOINCREMENT");
        for (String column : new LinkedHashSet<String>(Arrays.asList(columns))) {
            // Names are joined into the SQL unquoted, so each must be a valid SQLite identifier.
            sql.append(", ").append(column).append(" TEXT");
        }
        return sql.append(")").toString();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The CardTable table is dropped here separately because COLUMNS does not hold it; all
        // stored rows are lost, not migrated.
        db.execSQL("DROP TABLE IF EXISTS " + CardTable.INSTANCE.getTableName());
        for (String table : COLUMNS.keySet()) {
            db.execSQL("DROP TABLE IF EXISTS " + table);
        }
        // Rebuilds the schema for the new version from the same static definitions.
        onCreate(db);
    }
}
