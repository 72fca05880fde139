/*
 * Checks MCSApplication as Robolectric creates it from the manifest. It covers the singleton
 * accessor, the settings it writes to the globalpref_keep_onlogout preferences, the one-time
 * removal of the ONDOTDB database, and its two request queues.
 */
package com.beltera.mcs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MCSApplicationTest {

    @Test
    public void startsFromTheManifestAndPreparesItsSettings() {
        MCSApplication app = (MCSApplication) RuntimeEnvironment.getApplication();
        assertSame(app, MCSApplication.getInstance());

        SharedPreferences prefs = app.getSharedPreferences("globalpref_keep_onlogout", Context.MODE_PRIVATE);
        // KPBU must hold the app_cbesUrl_value string, dbsecure must be true and isRemberUser
        // false. Each default passed is the opposite value, so a key that was never written fails.
        assertEquals(app.getString(R.string.app_cbesUrl_value), prefs.getString("KPBU", null));
        assertTrue(prefs.getBoolean("dbsecure", false));
        assertFalse(prefs.getBoolean("isRemberUser", true));
        assertNotEquals(Typeface.DEFAULT, Typeface.MONOSPACE);
    }

    @Test
    public void resetsTheOldDatabaseOnlyOnce() {
        MCSApplication app = (MCSApplication) RuntimeEnvironment.getApplication();
        app.openOrCreateDatabase("ONDOTDB", Context.MODE_PRIVATE, null).close();
        // dbsecure is already true from the startup onCreate, so this run must leave the freshly
        // created database in place.
        app.onCreate();
        assertTrue(app.getDatabasePath("ONDOTDB").exists());
        // commit writes synchronously, so the next onCreate sees false and must delete the
        // database.
        app.getSharedPreferences("globalpref_keep_onlogout", Context.MODE_PRIVATE).edit().putBoolean("dbsecure", false).commit();
        app.onCreate();
        assertFalse(app.getDatabasePath("ONDOTDB").exists());
    }

    @Test
    public void plainQueueIsNotTheSecuredOne() {
        MCSApplication app = (MCSApplication) RuntimeEnvironment.getApplication();
        // The two getters must return distinct queue objects.
        assertNotSame(app.getRequestQueueATM(), app.getRequestQueue());
    }
}
