/*
 * Checks that the location check, the GPS check and the foreground notice in GpsUtils each end in
 * NullPointerException here, because the system service each one fetches is not available.
 */
package com.almeren.cardcommand;

import static org.junit.Assert.assertThrows;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GpsUtilsTest {

    /**
     * Field initializers run for every test, giving each one the application and an activity
     * already taken through setup().
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void locationChecksStopAtTheHiddenServiceName() {
        // getSystemService("") gives no LocationManager / ActivityManager.
        assertThrows(NullPointerException.class, () -> GpsUtils.isLocationEnabled(app));
        assertThrows(NullPointerException.class, () -> GpsUtils.checkGpsEnabled(activity));
        assertThrows(NullPointerException.class, () -> GpsUtils.notifyForegroundState(activity));
    }
}
