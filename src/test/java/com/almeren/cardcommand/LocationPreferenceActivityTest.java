/*
 * Tests LocationPreferenceActivity by calling its listeners directly (toggle touch and
 * check-change, click listeners, onActivityResult, onBackPressed) and reading what it would send
 * from a list filled by a replacement CommandDispatcher, so no request leaves the test. Private
 * fields are written by reflection through set, toggle rows are built by hand in the section
 * containers with their type as tag, and dialogs are answered through press. Commands are nested
 * maps, which innermost walks down to the single value each test compares.
 */
package com.almeren.cardcommand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ToggleButton;

import com.beltera.mcs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The screen stops in buildUserInterface (and every row in buildRow): the layout inflater is looked up by a hidden
 * service name, which is "" here. So each test sets the screen up as far as its own code gets: the frame is built,
 * the screen's layout is put in place, and the state that its loaders fill is set.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationPreferenceActivityTest {

    private LocationPreferenceActivity screen;
    private final List<Object> sent = new ArrayList<>();

    @Before
    public void setUp() {
        ActivityController<LocationPreferenceActivity> controller =
                Robolectric.buildActivity(LocationPreferenceActivity.class);
        // create() throws partway through, and the exception is swallowed so the rest of the
        // set-up can run; the controller still hands back the activity instance.
        try {
            controller.create();
        } catch (NullPointerException stopsAtHiddenServiceName) {
        }
        screen = controller.get();
        // The test inflates the screen's layout itself, and bindViews then finds the screen's
        // views inside it.
        screen.setContentLayout(LayoutInflater.from(screen).inflate(R.layout.layout_location_preference, null));
        screen.bindViews();
        set("userId", "4711");
        set("cardType", 6);
        // This dispatcher records each command's arguments in order instead of sending them, so
        // sent.get(0) is the first command the screen issued.
        screen.dispatcher = new CommandDispatcher(screen, screen) {
            @Override
            public void onMessage(String action, Map<String, Object> args) {
                sent.add(args);
            }
        };
    }

    /**
     * Writes a private field declared on LocationPreferenceActivity; a missing or renamed field
     * becomes an AssertionError, so the test fails instead of running with default state.
     */
    private void set(String field, Object value) {
        try {
            Field f = LocationPreferenceActivity.class.getDeclaredField(field);
            f.setAccessible(true);
            f.set(screen, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The toggle row the screen would build for a section. */
    private ToggleButton toggle(int containerId, int type, boolean checked) {
        ToggleButton toggle = new ToggleButton(screen);
        toggle.setTag(type);
        toggle.setChecked(checked);
        ((LinearLayout) screen.findViewById(containerId)).addView(toggle);
        return toggle;
    }

    private void userToggles(ToggleButton toggle, boolean on) {
        // The touch listener runs before the check change, as a real tap would; the check-change
        // listener is attached only now, so the setChecked in toggle sent nothing.
        screen.touchListener.onTouch(toggle, null);
        toggle.setOnCheckedChangeListener(screen.checkChangeListener);
        toggle.setChecked(on);
    }

    /** The innermost value of a command map: hidden keys are "" here, so each level keeps its last entry. */
    private static Object innermost(Object args) {
        // Stops at the first value that is not a Map; a missing key at any level gives null.
        while (args instanceof Map) {
            args = ((Map) args).get("");
        }
        return args;
    }

    /**
     * The latest dialog may be either the support or the platform AlertDialog; idling afterwards
     * runs whatever the click handler posted.
     */
    private void press(int button) {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof AlertDialog) {
            ((AlertDialog) dialog).getButton(button).performClick();
        } else {
            ((android.app.AlertDialog) dialog).getButton(button).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * settingsList gives each capability its bit (my location 0, my region 1, international 2),
     * and the card's read and write caps are masks over those bits: 6 sets bits 1 and 2, 2 sets
     * bit 1 only.
     */
    private void loadCard(int readCaps, int writeCaps) {
        screen.settingsList = new ArrayList<Object>(Arrays.asList(
                feature(AppConstants.CAPABILITY_MY_LOCATION, 0),
                feature(AppConstants.CAPABILITY_MY_REGION, 1),
                feature(AppConstants.CAPABILITY_INTERNATIONAL, 2)));
        MatrixCursor card = new MatrixCursor(LocationPreferenceActivity.PROJECTION_CARDS);
        MatrixCursor.RowBuilder row = card.newRow();
        row.add(CardContract2.CARD_ID, "4711").add(CardContract2.CONTROL_READ_CAPS, readCaps)
                .add(CardContract2.CONTROL_WRITE_CAPS, writeCaps).add(CardContract2.NAME, "Visa")
                .add(CardContract2.CARD_NUMBER, "4000 1234 5678 9010");
        Loader<Cursor> loader = new Loader<>(screen);
        // Registering with id 2 gives the loader the id that handleLoadResult sees; the exception
        // caught below comes from row building, after the capability state has been set.
        loader.registerListener(2, null);
        try {
            screen.handleLoadResult(loader, card);
        } catch (NullPointerException rowsNotBuilt) {
        } finally {
            card.close();
        }
    }

    private static Map<String, Object> feature(String name, int bit) {
        Map<String, Object> feature = new HashMap<>();
        feature.put(AppConstants.FEATURE_NAME_KEY, name);
        feature.put(AppConstants.FEATURE_BIT_KEY, bit);
        return feature;
    }

    @Test
    public void eachToggleSendsItsSettingBitAndOneRequestAtATime() {
        set("myRegionWritable", true);
        set("internationalWritable", true);
        ToggleButton region = toggle(R.id.alert_type, screen.REGION_TYPE, false);
        ToggleButton international = toggle(R.id.alert_type_international, screen.INTERNATIONAL_TYPE, false);

        userToggles(region, true);
        // The region request has not been answered yet, so this second toggle sends nothing and
        // the region toggle stays disabled.
        userToggles(international, true);   // the region request is still pending
        assertEquals(1, sent.size());
        assertFalse(region.isEnabled());
        international.setChecked(false);

        // resetState ends the pending request, so the next toggle is sent.
        screen.resetState();
        userToggles(international, true);
        screen.resetState();
        userToggles(region, false);
        // Region on sends 32, international on sends 128, and region off sends 0.
        assertEquals(Arrays.<Object>asList(32, 128, 0), Arrays.asList(innermost(sent.get(0)),
                innermost(sent.get(1)), innermost(sent.get(2))));
    }

    @Test
    public void alertCardMyLocationFirstMakesThisPhoneThePrimaryDevice() {
        set("cardType", 5);
        set("myLocationWritable", true);
        // This phone's registration token is stored, so a matching primaryDeviceToken means the
        // phone is already the primary device.
        screen.getSharedPreferences("globalpref_keep_onlogout", 0).edit()
                .putString("GCM_REGISTRATION_ID", "fcm-token").commit();
        set("primaryDeviceToken", "fcm-token");   // already the primary device: no question, on to the location check
        try {
            userToggles(toggle(R.id.alert_type, screen.ALERT_TYPE, false), true);
        } catch (NullPointerException stopsAtHiddenLocationService) {
        }
        assertNull(ShadowDialog.getLatestDialog());

        set("primaryDeviceToken", "other-phone");
        // With a different primary device, the screen asks first and sends nothing until the
        // answer.
        userToggles(toggle(R.id.alert_type, screen.ALERT_TYPE, false), true);
        assertTrue(sent.isEmpty());

        press(android.content.DialogInterface.BUTTON_POSITIVE);
        // Accepting sends the app token resource value as the command's innermost value.
        assertEquals(screen.getString(R.string.app_appToken_value), innermost(sent.get(0)));
    }

    @Test
    public void readCapabilitiesPickTheSectionsAndWriteCapabilitiesTheToggles() {
        loadCard(6, 2);   // reads my region and international, writes my region only

        // International is read but not written (write mask 2), so its toggle only shows the
        // no-write toast; the region toggle is writable and sends one request.
        userToggles(toggle(R.id.alert_type_international, screen.INTERNATIONAL_TYPE, false), true);
        assertEquals(screen.getString(R.string.app_location_noWriteCapability_text), ShadowToast.getTextOfLatestToast());
        assertTrue(sent.isEmpty());
        userToggles(toggle(R.id.alert_type, screen.REGION_TYPE, false), true);
        assertEquals(1, sent.size());

        // The learn-more item opens the tips screen with one entry per section the card can read:
        // my region first, then my country.
        screen.menuClick.onClick(screen.findViewById(R.id.txtCardNumber));
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.menu_learn_more));
        Intent tips = shadowOf(screen).getNextStartedActivity();
        ArrayList<KeyValuePair> shown = (ArrayList<KeyValuePair>) tips.getSerializableExtra("");
        assertEquals(2, shown.size());
        assertEquals(screen.getString(R.string.title_tips_control_pref_location_myregion), shown.get(0).getKey());
        assertEquals(screen.getString(R.string.title_tips_control_pref_location_mycountry), shown.get(1).getKey());
    }

    @Test
    public void countriesAreAddedUpToTheStoredLimitAndEditedInTheCountryScreen() {
        // The retry count "7" set here comes back in the delete test as the integer 7 inside the
        // sent command.
        SessionConfig france = new SessionConfig();
        france.setUser("France");
        france.setRetryCount("7");
        set("countryList", new ArrayList<>(Arrays.asList(france)));
        set("selectedCountryNames", new ArrayList<String>());
        toggle(R.id.alert_type_international, screen.INTERNATIONAL_TYPE, true);
        View add = new View(screen);
        add.setTag(-1);
        View edit = new View(screen);
        edit.setTag(0);

        // The view tag chooses the action: -1 adds a country and an index edits that entry of
        // countryList.
        screen.addCountryClick.onClick(add);   // no stored limit: 0 countries may be added
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Tag 0 opens CountryEditActivity for result with request code 101 and the first country
        // passed along.
        screen.addCountryClick.onClick(edit);
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(CountryEditActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(101, started.requestCode);
        assertEquals("France", ((SessionConfig) started.intent.getSerializableExtra("")).getUser());

        // A result of 100 for request 101 fetches the card again, keyed by the user id 4711 as a
        // BigInteger.
        screen.onActivityResult(101, 100, null);   // saved: the card is fetched again
        assertEquals(Arrays.asList(new BigInteger("4711")), innermost(sent.get(0)));
    }

    @Test
    public void aRegionNeedsPlayServicesAndTheLeaveCheckWaitsForTheRegions() {
        set("myRegionWritable", true);
        toggle(R.id.alert_type, screen.REGION_TYPE, true);
        View add = new View(screen);
        add.setTag(-1);
        // Adding a region without Play services starts no screen.
        screen.addRegionClick.onClick(add);
        assertNull(shadowOf(screen).getNextStartedActivity());

        screen.onBackPressed();   // regions not loaded yet: leaves
        assertTrue(screen.isFinishing());
        set("regions", new ArrayList<CardInfo>());
        screen.onBackPressed();
        assertEquals(screen.getString(R.string.app_controlregion_atleastOneRegion_text), latestMessage());
    }

    private String latestMessage() {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        return ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void aCountryIsDeletedOnlyAfterConfirmingAndThroughTheServer() {
        SessionConfig france = new SessionConfig();
        france.setUser("France");
        france.setRetryCount("7");
        set("countryList", new ArrayList<>(Arrays.asList(france)));
        View delete = new View(screen);
        delete.setTag(0);

        // The confirmation names the country; the negative button sends nothing, and only the
        // positive one sends a delete command.
        screen.deleteCountryClick.onClick(delete);
        assertEquals(screen.getString(R.string.app_region_confirmDelete_text, "France"), latestMessage());
        press(android.content.DialogInterface.BUTTON_NEGATIVE);
        assertTrue(sent.isEmpty());

        screen.deleteCountryClick.onClick(delete);
        press(android.content.DialogInterface.BUTTON_POSITIVE);
        List<?> entries = (List<?>) ((Map) ((Map) sent.get(0)).get("")).get("");
        // The country's retry count "7" arrives in the first entry as the integer 7.
        assertEquals(7, ((Map) entries.get(0)).get(""));
    }

    @Test
    public void theHomeCountryLinkOpensTheHomeCountryScreenExceptForARestrictedUser() {
        // The link first shows a dialog; the positive button opens HomeCountryActivity for result
        // with the user id 4711.
        screen.countryLinkClick.onClick(null);
        press(android.content.DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(HomeCountryActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("4711", started.intent.getStringExtra(""));

        // For a restricted user the same confirmation starts nothing.
        screen.restrictedUser = true;
        screen.countryLinkClick.onClick(null);
        press(android.content.DialogInterface.BUTTON_POSITIVE);
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
    }
}
