/*
 * Runs the app's Provider under its authority through Robolectric's resolver and checks the URI
 * forms that screens and sync code use. CardContract2 gets a bulk insert and a selection query,
 * and CardContract gets item URIs whose appended key combines with any selection. PasscodeContract
 * gets an insert and an item query. The last test covers the failures for unknown paths, inserts
 * on item URIs and unknown columns.
 */
package com.almeren.cardcommand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.CursorLoader;
import android.database.Cursor;
import android.net.Uri;

import com.syleto.database.Authority;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProviderTest {

    private Application app;
    private ContentResolver resolver;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // A fresh provider for each test, reached through the application's resolver.
        Robolectric.setupContentProvider(Provider.class, Authority.CONTENT_AUTHORITY);
        resolver = app.getContentResolver();
    }

    private static ContentValues card(String id, String name, String account) {
        ContentValues values = new ContentValues();
        values.put(CardContract2.cardRef, id);
        values.put(CardContract2.name, name);
        values.put(CardContract2.accountToken, account);
        // A nonzero flag value, so the read can prove the column round-trips.
        values.put(CardContract2.ALERT_FLAGS, 5);
        return values;
    }

    @Test
    public void rowWrittenByTheSyncIsReadBackByTheScreensLoader() {
        // bulkInsert returns the number of rows stored: 2 here.
        assertEquals(2, resolver.bulkInsert(CardContract2.contentUri,
                new ContentValues[]{card("c1", "Debit", "acct"), card("c2", "Credit", "acct")}));

        // as LocationPreferenceActivity's loader 2 asks for it, with the card's id as a parameter
        Cursor cursor = new CursorLoader(app, CardContract2.CONTENT_URI,
                new String[]{CardContract2.CARD_ID, CardContract2.NAME, CardContract2.ALERT_FLAGS},
                CardContract2.CARD_ID + " = ?",
                new String[]{"c2"}, null).loadInBackground();
        // loadInBackground runs the query directly on the test thread, so the cursor is ready at
        // once, and only the c2 row matches.
        assertTrue(cursor.moveToFirst());
        assertEquals("Credit", cursor.getString(cursor.getColumnIndex(CardContract2.NAME)));
        assertEquals(5, cursor.getInt(cursor.getColumnIndex(CardContract2.ALERT_FLAGS)));
        assertFalse(cursor.moveToNext());
        cursor.close();
    }

    @Test
    public void idAppendedToAContractUriSelectsByTheTablesKey() {
        ContentValues first = new ContentValues();
        first.put(CardContract.CARD_KEY_COLUMN, "111");
        first.put(CardContract.ACCOUNT_COLUMN, "acct");
        resolver.insert(CardContract.CONTENT_URI, first);
        // A copy of the first row with another key and the same account.
        ContentValues second = new ContentValues(first);
        second.put(CardContract.CARD_KEY_COLUMN, "222");
        resolver.insert(CardContract.CONTENT_URI, second);

        // CardDataSyncTask.updateCard: CONTENT_URI + "" + cardName
        ContentValues update = new ContentValues();
        update.put(CardContract.FIRST_DETAIL_COLUMN, "Checking");
        // The appended "222" selects the single row with that key, so one row is updated and the
        // other is untouched.
        assertEquals(1, resolver.update(Uri.parse(CardContract.CONTENT_URI + "" + "222"), update, null, null));

        // ThresholdActivity's loader: CONTENT_URI + "" + accountNumber
        Cursor cursor = resolver.query(Uri.parse(CardContract.CONTENT_URI + "" + "222"),
                new String[]{CardContract.ID, CardContract.FIRST_DETAIL_COLUMN}, null, null, null);
        // The query on the item URI returns only row 222, with its new detail.
        assertEquals(1, cursor.getCount());
        cursor.moveToFirst();
        assertEquals("222", cursor.getString(0));
        assertEquals("Checking", cursor.getString(1));
        cursor.close();

        // an item URI with a selection of its own: both must hold
        assertEquals(0, resolver.delete(Uri.parse(CardContract.CONTENT_URI + "111"),
                CardContract.ACCOUNT_COLUMN + " = ?", new String[]{"other"}));
        // The item URI alone matches row 111, but the selection must match too: "other" deletes
        // nothing, "acct" deletes the row, and one row remains.
        assertEquals(1, resolver.delete(Uri.parse(CardContract.CONTENT_URI + "111"),
                CardContract.ACCOUNT_COLUMN + " = ?", new String[]{"acct"}));
        Cursor rest = resolver.query(CardContract.CONTENT_URI, null, null, null, null);
        assertEquals(1, rest.getCount());
        rest.close();
    }

    @Test
    public void legacyPasscodeInsertOfTheApplicationIsStored() {
        // Raw column names, as the application writes them, not contract constants.
        ContentValues values = new ContentValues();
        values.put("subscriber_reference_id", "sub-1");
        values.put("passcode_status", "set");
        values.put("passcode_retry", "2");
        values.put("passcode_value", "hash");
        Uri row = resolver.insert(PasscodeContract.CONTENT_URI, values);
        // The new row's URI starts with the content URI and "/".
        assertTrue(row.toString().startsWith(PasscodeContract.CONTENT_URI + "/"));

        // An item query by subscriber reference reads back the retry count stored as text "2".
        Cursor cursor = resolver.query(Uri.parse(PasscodeContract.CONTENT_URI + "/sub-1"),
                new String[]{PasscodeContract.PASSCODE_RETRY}, null, null, null);
        assertTrue(cursor.moveToFirst());
        assertEquals("2", cursor.getString(0));
        cursor.close();
    }

    @Test
    public void matcherRejectsWhatItDoesNotServe() {
        // A path the matcher does not know throws IllegalArgumentException on query.
        expectUnknown(Uri.parse("content://" + Authority.CONTENT_AUTHORITY + "/no_such_table"));
        try {
            // Inserts are served only on directory URIs; an item URI throws.
            resolver.insert(Uri.parse(CardContract.CONTENT_URI + "9"), new ContentValues());
            fail("insert on an item URI");
        } catch (IllegalArgumentException expected) {
        }
        // a column the table does not have makes the statement fail instead of being dropped
        ContentValues unknown = new ContentValues();
        unknown.put("", "x");
        // Here a failed insert comes back as null rather than as an exception.
        assertEquals(null, resolver.insert(SyncContract.contentUri, unknown));
    }

    /**
     * Fails the test unless the query throws IllegalArgumentException.
     */
    private void expectUnknown(Uri uri) {
        try {
            resolver.query(uri, null, null, null, null);
            fail("query on " + uri);
        } catch (IllegalArgumentException expected) {
        }
    }
}
