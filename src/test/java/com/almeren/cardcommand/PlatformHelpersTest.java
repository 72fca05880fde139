/*
 * Checks small platform helpers, one per test, each against Robolectric's shadows of the service
 * it uses (location, fingerprint, logging, cookies, dialogs). Callbacks from the location
 * listener, the fingerprint callback and the status listener append to calls, which is compared as
 * its toString, so both order and count matter.
 */
package com.almeren.cardcommand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.beltera.mcs.R;
import com.beltera.mcs.views.LandingPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowLog;

import java.net.HttpCookie;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PlatformHelpersTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A fresh list per test, since JUnit makes a new instance for each test method.
     */
    private final List<String> calls = new ArrayList<String>();

    @Test
    public void bitMasks() {
        // 2^0 + 2^1 + 2^11 = 1 + 2 + 2048 = 2051.
        assertEquals(2051, DeviceInfo.bitsToMask(0, 1, 11));
        // setBits(1, 3) ORs bit 3 into 1: 1 | 8 = 9.
        assertEquals(DeviceInfo.bitsToMask(3) | 1, DeviceInfo.setBits(1, 3));
        // clearBits(15, 0, 3) removes bits 0 and 3 from binary 1111, leaving 0110, which is 6.
        assertEquals(6, DeviceInfo.clearBits(15, 0, 3));
        // 8 has only bit 3 set.
        assertTrue(DeviceInfo.isBitSet(8, 3));
        assertFalse(DeviceInfo.isBitSet(8, 2));
    }

    @Test
    public void storedValuesRoundTripAndForeignTextGivesEmpty() {
        String sealed = CryptoUtil.encrypt("4000 1234", app);
        assertNotEquals("4000 1234", sealed);
        assertEquals("4000 1234", CryptoUtil.decrypt(sealed, app));
        // Text that decrypt cannot open comes back as an empty string instead of an exception.
        assertEquals("", CryptoUtil.decrypt("not sealed", app));

        String kept = new SecureKeyStore(app).encrypt("token");
        assertEquals("token", new SecureKeyStore(app).decrypt(kept));   // the key survives a new instance
        // A value sealed by CryptoUtil does not open with SecureKeyStore.
        assertEquals("", new SecureKeyStore(app).decrypt(sealed));
    }

    /**
     * Records a fix as "at" plus its latitude, and no fix as "none".
     */
    private final LocationFetcher.LocationListener recorder = new LocationFetcher.LocationListener() {
        public void onLocation(Location location) {
            calls.add("at " + location.getLatitude());
        }

        public void onNoLocation() {
            calls.add("none");
        }
    };

    @Test
    public void locationFromTheDeviceOrTheLastKnownOrNone() {
        // Without ACCESS_FINE_LOCATION the fetcher reports no location synchronously, before start
        // returns.
        new LocationFetcher(app, recorder).start();
        assertEquals("[none]", calls.toString());          // no permission

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(app.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // With permission and GPS enabled, a fix simulated on the manager reaches the listener
        // once the main looper runs.
        new LocationFetcher(app, recorder).start();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(52.5);
        shadowOf(manager).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[none, at 52.5]", calls.toString());

        Location old = new Location(LocationManager.GPS_PROVIDER);
        old.setLatitude(40.0);
        // With a last known GPS location stored and no new fix, advancing the main looper by
        // TIMEOUT_MS hands the listener that location, 40.0.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, old);
        new LocationFetcher(app, recorder).start();
        shadowOf(Looper.getMainLooper()).idleFor(LocationFetcher.TIMEOUT_MS, TimeUnit.MILLISECONDS);
        assertEquals("[none, at 52.5, at 40.0]", calls.toString());
    }

    @Test
    public void navigatorOpensLandingOrTheDetailOfTheValue() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // Navigator is a shared instance, so it is reset before use so a leftover value does not
        // route to the detail screen, and reset again at the end.
        Navigator navigator = Navigator.getInstance(app);
        navigator.reset();
        navigator.navigate(screen);
        assertEquals(LandingPageActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // With an extra value set, navigate opens DetailActivity and passes the value under extra
        // "102".
        navigator.setExtraValue("42");
        navigator.navigate(screen);
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("42", detail.getStringExtra("102"));
        navigator.reset();
    }

    @Test
    public void longDebugMessagesAreSplit() {
        StringBuilder text = new StringBuilder();
        // 5000 characters are logged as one 3999-character piece and the rest, 5000 − 3999 = 1001.
        for (int i = 0; i < 5000; i++) {
            text.append('x');
        }
        ShadowLog.clear();
        new DebugLogger().logDebug("test", text.toString());
        List<ShadowLog.LogItem> logs = new ArrayList<ShadowLog.LogItem>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Only DEBUG entries that start with "x" are counted, so unrelated log lines are
            // ignored.
            if (item.type == Log.DEBUG && item.msg.startsWith("x")) {
                logs.add(item);
            }
        }
        assertEquals(2, logs.size());
        assertEquals(3999, logs.get(0).msg.length());
        assertEquals(1001, logs.get(1).msg.length());
    }

    @Test
    public void requestCarriesTheServersCookies() throws Exception {
        // Called first because the next lines read the default CookieHandler as a
        // java.net.CookieManager.
        CookieHelper.getInstance();
        HttpCookie session = new HttpCookie("SESSION", "abc");
        // Version 0 makes the cookie render as plain SESSION=abc in the header.
        session.setVersion(0);
        ((java.net.CookieManager) java.net.CookieHandler.getDefault()).getCookieStore()
                .add(new URI(app.getString(R.string.app_cbesUrl_value)), session);
        CookieStringRequest request = new CookieStringRequest(Request.Method.GET, null,
                app.getString(R.string.app_cbesUrl_value), app, null, null);
        // The header value carries the cookie stored for the server URL.
        assertEquals("SESSION=abc", request.getHeaders().get(""));
    }

    @Test
    public void fingerprintResultsReachTheCallback() {
        FingerprintManager manager = app.getSystemService(FingerprintManager.class);
        ShadowFingerprintManager scanner = Shadow.extract(manager);
        // Hardware present and one enrolled fingerprint, so authentication can start.
        scanner.setIsHardwareDetected(true);
        scanner.setDefaultFingerprints(1);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout views = new LinearLayout(screen);
        ImageView icon = new ImageView(screen);
        TextView status = new TextView(screen);
        views.addView(icon);
        views.addView(status);
        screen.setContentView(views);
        AuthCallback callback = new AuthCallback() {
            public void onAuthFailed() {
                calls.add("failed");
            }

            public void onAuthSucceeded() {
                calls.add("succeeded");
            }

            public void onAuthError(int errorCode) {
                calls.add("error");
            }
        };
        // The status TextView passed third is the one the assertions read.
        FingerprintAuthHelper helper = new FingerprintAuthHelper.Factory(manager)
                .create(icon, new TextView(screen), status, callback, false);
        helper.startAuthentication(null);
        scanner.authenticationFails();
        // A failed match shows the not-recognized text right away and records onAuthFailed.
        assertEquals(app.getString(R.string.fingerprint_not_recognized), status.getText().toString());
        scanner.authenticationSucceeds();
        // Success is asserted only after the main looper advances 1300 ms, so its callback and
        // status text arrive delayed.
        shadowOf(Looper.getMainLooper()).idleFor(1300, TimeUnit.MILLISECONDS);
        assertEquals("[failed, succeeded]", calls.toString());
        assertEquals(app.getString(R.string.fingerprint_success), status.getText().toString());
    }

    @Test
    public void verifyAppsWithoutPlayServicesReportsOff() throws Exception {
        // Without Play services the listener receives isComplete false and isError true.
        SafetyNetChecker.verifyApps(app, new StatusListener() {
            public void onStatusChanged(boolean isComplete, boolean isError) {
                calls.add(isComplete + " " + isError);
            }
        }, true);
        // Polls up to 200 times, about 5 s, idling the main looper before each sleep.
        for (int i = 0; i < 200 && calls.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertEquals("[false true]", calls.toString());
    }

    @Test
    public void ratePromptComesAtTheTriggerCountAndNotAfterRating() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RateDialogManager rate = RateDialogManager.getInstance(activity);
        // An unknown event name does not count toward the prompt.
        rate.onEvent(activity, "not an event");
        rate.onEvent(activity, "controlsSaved");
        rate.onEvent(activity, "controlsSaved");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // The third controlsSaved event shows the prompt, titled with the app name.
        rate.onEvent(activity, "controlsSaved");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.app_appName_value), shadowOf(dialog).getTitle().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();   // rate it: the store opens
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(app).getNextStartedActivity() != null);
        // After rating, the dialog flag and the recorded dialogs are cleared, yet four more saves
        // show nothing, so a rated app is not asked again.
        rate.resetDialogFlag();
        ShadowAlertDialog.reset();
        for (int i = 0; i < 4; i++) {
            rate.onEvent(activity, "controlsSaved");
        }
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
