/*
 * Exercises PlaceMarkerAdapter's marker and info-window handling against a local PlacesServer on a
 * fixed port that holds one place. The GoogleMap and each Marker wrap dynamic proxies from fake,
 * which log every call name into the shared calls list and echo setter values through getters.
 * Tests can therefore check both the balloon view from getInfoWindow and the map calls made. A
 * test taps a marker through the adapter's click listener, waits in awaitDetails for the
 * background details lookup to show the info window again, and then reads the balloon's views and
 * the marker's snippet.
 */
package com.almeren.cardcommand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.beltera.mcs.R;
import com.beltera.mcs.location.PlaceDetailResult;
import com.beltera.stubs.PlacesServer;
import com.google.android.gms.internal.maps.zzt;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.Marker;
import com.google.api.client.http.GenericUrl;
import com.google.api.client.http.apache.ApacheHttpTransport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PlaceMarkerAdapterTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> calls = new ArrayList<>();
    private PlacesServer places;
    private PlaceMarkerAdapter adapter;
    private View balloon;

    @Before
    public void setUp() throws Exception {
        // The flag is static, so it is cleared before each test for the check that a tap sets it.
        MapFlags.markerClicked = false;
        // Started per test and stopped in tearDown, so the fixed port is free for the next test.
        places = new PlacesServer(PlacesServer.PORT).start();
        places.addPlace("p1", "Main branch", "1 Main St, Springfield", "555-0100", 40.5, -74.25);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Building the adapter registers its listeners on the map, which the first test checks
        // through the recorded call names.
        adapter = new PlaceMarkerAdapter(host, new GoogleMap(fake(IGoogleMapDelegate.class)));
        // The tests read this view after later taps, so they rely on the adapter filling the same
        // balloon each time.
        balloon = adapter.getInfoWindow(null);
    }

    @After
    public void tearDown() {
        places.stop();
    }

    /** A map or marker delegate that records the calls and keeps title and snippet. */
    @SuppressWarnings("unchecked")
    private <T> T fake(Class<T> type) {
        // Kept per proxy, so each marker holds its own title and snippet.
        Map<String, Object> markerState = new HashMap<>();
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            String name = method.getName();
            // A call whose single argument is null is logged with a "(null)" suffix, so setX(null)
            // stays distinguishable from a call with a value.
            calls.add(name + (args != null && args.length == 1 && args[0] == null ? "(null)" : ""));
            // setTitle stores under "Title" and getTitle returns it; other getters fall through to
            // the defaults below.
            if (name.startsWith("set") && args != null && args.length == 1) markerState.put(name.substring(3), args[0]);
            if (name.startsWith("get") && markerState.containsKey(name.substring(3))) return markerState.get(name.substring(3));
            Class<?> r = method.getReturnType();
            // A proxy that returns null for a boolean, int or float method throws
            // NullPointerException, so those get false, 0 and 0f; every other type gets null.
            return r == boolean.class ? (Object) false : r == int.class ? (Object) 0 : r == float.class ? (Object) 0f : null;
        });
    }

    /**
     * Title and snippet are set before calls is cleared, so counts afterwards cover only what the
     * tap caused.
     */
    private Marker tap(String title, String snippet) throws Exception {
        Marker marker = new Marker(fake(zzt.class));
        marker.setTitle(title);
        marker.setSnippet(snippet);
        calls.clear();
        assertFalse(adapter.markerClickListener.onMarkerClick(marker));
        return marker;
    }

    /**
     * Waits up to 200 × 25 ms, about 5 s, for the given number of showInfoWindow calls since the
     * last tap, then asserts the exact count so a surplus call also fails.
     */
    private void awaitDetails(int shown) throws InterruptedException {
        for (int i = 0; i < 200 && calls.stream().filter("showInfoWindow"::equals).count() < shown; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(shown, calls.stream().filter("showInfoWindow"::equals).count());
    }

    private String text(int id) {
        return ((TextView) balloon.findViewById(id)).getText().toString();
    }

    private int visibility(int id) {
        return balloon.findViewById(id).getVisibility();
    }

    @Test
    public void markerTapFillsTheBalloonAndKeepsTheAddressWhenTheLookupFindsNoPlace() throws Exception {
        assertTrue(calls.contains("setOnMarkerClickListener") && calls.contains("setInfoWindowAdapter"));
        Marker marker = tap("Main branch", "p1#1 Main St");

        assertTrue(MapFlags.markerClicked);
        assertEquals("Main branch", text(R.id.balloon_item_title));
        assertEquals("1 Main St", text(R.id.balloon_item_snippet));
        assertEquals(View.VISIBLE, visibility(R.id.progress));
        assertEquals(View.GONE, visibility(R.id.balloon_direction));

        // The details request reaches the stand-in, but under a hidden place-id parameter name: no result.
        awaitDetails(2);
        // Once the lookup ends without a place, the snippet keeps its "p1#" prefix and address,
        // the progress view hides and the direction view shows.
        assertEquals("p1#1 Main St", marker.getSnippet());
        assertEquals(View.GONE, visibility(R.id.progress));
        assertEquals(View.VISIBLE, visibility(R.id.balloon_direction));
        // Asked again by id, the adapter returns a result object whose result field is null.
        PlaceDetailResult answered = adapter.getPlaceDetails("p1");
        assertNotNull(answered);
        assertNull(answered.result);
    }

    @Test
    public void aSecondTapBeforeTheFirstLookupEndsLeavesEachMarkerItsOwnPlace() throws Exception {
        Marker first = tap("Main branch", "p1#1 Main St");
        tap("Kiosk", "p2");
        // While p2's lookup is pending the balloon shows this text; awaitDetails(3) then counts
        // from the second tap.
        assertEquals(KeyStrings.insert("M+D", 3), text(R.id.balloon_item_snippet));
        awaitDetails(3);
        assertEquals("p1#1 Main St", first.getSnippet());
    }

    @Test
    public void parsedDetailsGoIntoTheSnippetAndTheRouteTakesTheAddressLine() throws Exception {
        // Fetches and parses the details straight from the server with the adapter's request
        // factory, so applyPlaceDetails gets a filled result.
        PlaceDetailResult r = adapter.createRequestFactory(new ApacheHttpTransport())
                .buildGetRequest(new GenericUrl(app.getString(R.string.google_place_details_api) + "?key=k&placeid=p1"))
                .execute().parseAs(PlaceDetailResult.class);
        assertEquals("1 Main St, Springfield", r.result.formatted_address);
        assertEquals("555-0100", r.result.getFormatted_phone_number());
        assertEquals(-74.25, r.result.geometry.location.lng, 0);

        Marker marker = tap("Main branch", "p1#1 Main St");
        awaitDetails(2);
        adapter.new PlaceDetailsTask(marker).applyPlaceDetails(r);
        // Applying keeps the id prefix on the marker's snippet and appends address and phone on
        // two lines; the balloon shows the same text without "p1#".
        assertEquals("p1#1 Main St, Springfield\n555-0100", marker.getSnippet());
        assertEquals("1 Main St, Springfield\n555-0100", text(R.id.balloon_item_snippet));

        // An info-window click hides the window and starts a route intent built from the address
        // line alone, leaving the phone line out.
        adapter.infoWindowClickListener.onInfoWindowClick(marker);
        assertTrue(calls.contains("hideInfoWindow"));
        Intent route = shadowOf((Activity) adapter.context).getNextStartedActivity();
        assertTrue(route.getDataString().startsWith(app.getString(R.string.google_route_api) + "1 Main St, Springfield"));
        assertFalse(route.getDataString().contains("555-0100"));

        // Without the maps app the user is told to install it.
        shadowOf(app).checkActivities(true);
        // With checkActivities(true), a startActivity that nothing resolves throws, and the
        // adapter answers with an alert carrying the install message.
        adapter.infoWindowClickListener.onInfoWindowClick(marker);
        assertEquals(app.getString(R.string.app_findus_installGoogleMap_text),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
