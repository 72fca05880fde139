/*
 * Drives the onboarding wizard under Robolectric against a test-registered card provider and a
 * content store seeded with one location type and one transaction type. Each test calls start,
 * which builds the activity, swaps in a bridge handler that only records outgoing parameter maps
 * in sent, and runs onCreate. loadCard then puts a card in the provider, starts the activity and
 * polls the main looper until the card loader has filled the pager adapter. Pages are read through
 * levels, toggles and the adapter's page list, and next and press advance the flow, each idling
 * the main looper so posted work runs before the asserts.
 */
package com.almeren.cardcommand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.beltera.mcs.R;
import com.syleto.database.Authority;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The setup wizard's rules. The screen looks its inflater and the location manager up by a hidden name ("" here); the
 * test gives that name the service the step at hand needs (the inflater to build, the location manager to check
 * location). The screen is created and started but never shown, so the pager is not laid out and a page's views are
 * built only where a test asks for them.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingActivityTest {

    /**
     * Bit indexes given to the seeded capability types; as masks they are 1 << 2 = 4 and 1 << 3 =
     * 8, so bitsToMask(LOCATION_BIT, TRANSACTION_BIT) is 12.
     */
    private static final int LOCATION_BIT = 2, TRANSACTION_BIT = 3;

    /**
     * Rebuilt by every start call, so a test that calls start twice works only on the second
     * activity from then on.
     */
    private ActivityController<OnboardingActivity> controller;
    private OnboardingActivity activity;
    /**
     * setSystemService on this shadow decides which service the screen gets for the name it looks
     * up.
     */
    private ShadowContextImpl services;
    /**
     * Holds parameter maps in the order the screen handed them to the bridge handler; start never
     * clears it, so a test that wants the first message after some step clears it itself.
     */
    private final List<Map<String, Object>> sent = new ArrayList<>();

    /**
     * The card store: the card list holds one card (or two), and no card has stored details. (The screen names the
     * columns of its details query by hidden names, which the app's own provider can't run.)
     */
    public static class CardsProvider extends ContentProvider {
        /**
         * Static because the provider is registered as a new instance per test while the test sets
         * rows through the class; seedStores resets next to null and loadCard overwrites card, so
         * each test starts with a single card.
         */
        static Object[] card, next;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor takes the caller's projection as is, so each row array must hold exactly
            // one value per requested column, in the card list's column order, or
            // MatrixCursor.addRow throws.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Any URI outside CONTENT_BASE gets an empty cursor with the requested columns.
            if (uri.toString().startsWith(CardContract2.CONTENT_BASE)) {
                cursor.addRow(card);
                if (next != null) {
                    cursor.addRow(next);
                }
            }
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Before
    public void seedStores() {
        // Registered before each test so the screen's loaders resolve this authority to
        // CardsProvider instead of the app's own provider.
        ShadowContentResolver.registerProviderInternal(Authority.CONTENT_AUTHORITY, new CardsProvider());
        CardsProvider.next = null;

        // capability and transaction types, read by the screen from the content store (both lists sit under hidden names)
        List<Object> types = new ArrayList<>();
        types.add(type(AppConstants.LOCATION_CAPABILITY, LOCATION_BIT, "Online"));
        types.add(type(AppConstants.TRANSACTION_CAPABILITY, TRANSACTION_BIT, "ATM"));
        // The types list sits two maps deep, section inside group, with the group under "default"
        // in an insertion-ordered map; ContentStore.getInstance() is shared, so it is seeded again
        // before every test.
        HashMap<String, Object> section = new HashMap<>();
        section.put("", types);
        HashMap<String, Object> group = new HashMap<>();
        group.put("", section);
        LinkedHashMap<String, HashMap<String, Object>> groups = new LinkedHashMap<>();
        groups.put("default", group);
        ContentStore.getInstance().setGroups(groups);
    }

    /**
     * Builds one type entry; the bit index is stored as text ("2" or "3"), and every type carries
     * the same option code "P1" that the card rows carry.
     */
    private static Map<String, Object> type(String capability, int bit, String name) {
        Map<String, Object> type = new HashMap<>();
        type.put(AppConstants.CAPABILITY_NAME, capability);
        type.put(AppConstants.BIT_INDEX, String.valueOf(bit));
        type.put(AppConstants.TYPE_ID, "");
        type.put(AppConstants.DISPLAY_NAME, name);
        type.put(AppConstants.OPTION_CODE_KEY, "P1");
        type.put(AppConstants.OPTION_VALUE_KEY, "Gold card");
        return type;
    }

    /**
     * The activity is taken from the controller before create so the services and the bridge
     * handler are in place when onCreate runs; the inflater comes first because creating the
     * screen inflates its layout.
     */
    private void start(Intent intent) {
        controller = Robolectric.buildActivity(OnboardingActivity.class, intent);
        activity = controller.get();
        services = Shadow.extract(activity.getBaseContext());
        useInflater();
        // records what the screen sends instead of sending it (no session: the handler reports nothing back)
        activity.bridgeHandler = new BridgeHandler(activity, null) {
            @Override
            public void onMessage(String what, Map<String, Object> parms) {
                sent.add(parms);
            }
        };
        controller.create();
    }

    /**
     * Needed whenever page views are built, including by toggles.
     */
    private void useInflater() {
        services.setSystemService("", LayoutInflater.from(activity));
    }

    /**
     * After this call the screen gets the location manager where it used to get the inflater, so
     * tests call it only just before the step that checks location.
     */
    private void useLocationManager() {
        services.setSystemService("", activity.getSystemService(Context.LOCATION_SERVICE));
    }

    /**
     * One card with the given capabilities, type, pending and blocked bits in the provider; the status that starts the
     * card list loader; then waits for the loader's answer.
     */
    private void loadCard(int capabilities, int cardType, int pending, int blocked) throws InterruptedException {
        // The capability mask fills two columns, and the pending and blocked masks follow, so
        // loadCard(12, 1, 0, 0) yields a type-1 card with both location and transaction bits and
        // nothing pending or blocked.
        CardsProvider.card = new Object[]{"c1", "Gold", "Visa", "4111 1111 1111 1234", "active", "P1", "active",
                cardType, capabilities, capabilities, pending, blocked, "12/30", "Bank"};
        controller.start();
        activity.onStatusChanged("");
        // Polls at most 500 times 10 ms, about 5 s, and stops once the adapter has pages or the
        // activity is finishing, which is how cases that leave the wizard end the wait early; the
        // sleep lets the loader's thread finish and idle runs its posted result.
        for (int i = 0; i < 500 && adapter().getCount() == 0 && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private ViewPager pager() {
        return (ViewPager) activity.findViewById(R.id.myViewPager);
    }

    private OnboardingActivity.SetupPagerAdapter adapter() {
        return (OnboardingActivity.SetupPagerAdapter) pager().getAdapter();
    }

    /**
     * Joins each page's level in pager order, so pages with levels 3, 0 and 1 read as "301", and a
     * missing page just drops its digit.
     */
    private String levels() {
        StringBuilder levels = new StringBuilder();
        for (CardGroupInfo page : adapter().pages) {
            levels.append(page.getLevel());
        }
        return levels.toString();
    }

    /**
     * The pager is never laid out, so the page is instantiated into a throwaway LinearLayout; the
     * tests rely on setChecked on these toggles changing the adapter's pages.
     */
    private List<CheckBox> toggles(int position) {
        View page = (View) adapter().instantiateItem(new LinearLayout(activity), position);
        LinearLayout rows = (LinearLayout) page.findViewById(R.id.control_switch_layout_container);
        List<CheckBox> toggles = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            toggles.add((CheckBox) rows.getChildAt(i).findViewById(R.id.toggle));
        }
        return toggles;
    }

    /**
     * Idles the main looper after the click so anything the click posted runs before the caller
     * asserts.
     */
    private void next() {
        activity.findViewById(R.id.button_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses the button of the latest dialog that shows the given text. */
    private void press(int text) {
        // If the text matches no button, nothing is clicked and the caller's later asserts fail
        // instead.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // getButton returns null for an unused slot; every slot whose label equals the string is
        // clicked.
        for (int which : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE}) {
            Button button = dialog.getButton(which);
            if (button != null && activity.getString(text).contentEquals(button.getText())) {
                button.performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Puts the value under the one key the test writes for every field, so map(x) equals a sent
     * map whose only entry is x, and map(map(x)) matches one level deeper.
     */
    private static Map<String, Object> map(Object value) {
        Map<String, Object> map = new HashMap<>();
        map.put("", value);
        return map;
    }

    @Test
    public void startRequestsTheAccountStatus() {
        // bitsToMask(0, 1, 11) is 1 + 2 + 2048 = 2051, the same value PlatformHelpersTest asserts.
        start(new Intent());
        // every key of the request is hidden, so the map holds one entry: the status bits 0, 1 and 11
        assertEquals(map(DeviceInfo.bitsToMask(0, 1, 11)), sent.get(0));
    }

    @Test
    public void cardPagesFollowItsCapabilitiesAndTheSharedCardToggle() throws InterruptedException {
        start(new Intent());
        loadCard(DeviceInfo.bitsToMask(LOCATION_BIT, TRANSACTION_BIT), 1, 0, 0);
        // shared card, my location, transaction types (the device page is left out: its shown flag shares a hidden key)
        assertEquals("301", levels());
        // Index 2 is the level-1 page of "301".
        assertEquals(2, adapter().pages.get(2).getItems().size());

        CheckBox shared = toggles(0).get(0);
        // Unchecking the shared-card toggle collapses the pages to the shared-card page alone;
        // checking it again restores all three in the same order.
        shared.setChecked(false);
        assertEquals("3", levels());
        shared.setChecked(true);
        assertEquals("301", levels());

        // A fresh activity with mask 8 only: without the location bit the location page is left
        // out, giving "31".
        start(new Intent());
        loadCard(DeviceInfo.bitsToMask(TRANSACTION_BIT), 1, 0, 0);
        assertEquals("31", levels());
    }

    @Test
    public void theNextCardGetsOnlyThePagesOfItsOwnCapabilities() throws InterruptedException {
        // The second row is type 1 with capability mask 8 only, so after the switch only the
        // shared-card and transaction pages remain.
        CardsProvider.next = new Object[]{"c2", "Gold", "Visa", "4111 1111 1111 5678", "active", "P1", "active",
                1, DeviceInfo.bitsToMask(TRANSACTION_BIT), DeviceInfo.bitsToMask(TRANSACTION_BIT), 0, 0, "12/30",
                "Bank"};
        start(new Intent());
        loadCard(DeviceInfo.bitsToMask(LOCATION_BIT, TRANSACTION_BIT), 1, 0, 0);
        toggles(0).get(0).setChecked(false);
        next();   // shared card off: on to the second card, which has no location capability
        assertEquals("31", levels());
    }

    @Test
    public void onceShownTheWizardSkipsCardsOfTypeFiveOrWithoutCapabilities() throws InterruptedException {
        start(new Intent());
        loadCard(DeviceInfo.bitsToMask(LOCATION_BIT, TRANSACTION_BIT), 1, 0, 0);
        // A type-1 card with capabilities stays in the wizard, so nothing is started.
        assertNull(shadowOf(activity).getNextStartedActivity());

        start(new Intent());
        // Card type 5 goes straight to DashboardActivity even with both capability bits set.
        loadCard(DeviceInfo.bitsToMask(LOCATION_BIT, TRANSACTION_BIT), 5, 0, 0);
        assertEquals(DashboardActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        start(new Intent());
        // A capability mask of 0 also sends the user to the dashboard.
        loadCard(0, 1, 0, 0);
        assertEquals(DashboardActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void locationPageAsksForPermissionThenTurnsLocationOffOnConfirm() throws InterruptedException {
        start(new Intent());
        loadCard(DeviceInfo.bitsToMask(LOCATION_BIT, TRANSACTION_BIT), 1, 0, 0);
        next();
        // The first next moves from page 0 to page 1, the location page.
        assertEquals(1, pager().getCurrentItem());

        useLocationManager();
        next();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Pressing next on the location page requests permissions with code 1021, and the pager
        // stays on page 1 until they are answered.
        assertEquals(1021, request.requestCode);
        assertEquals(1, pager().getCurrentItem());

        // One result per requested permission, in order; both are denied.
        activity.onRequestPermissionsResult(1021, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        next();
        press(R.string.app_global_later_text);   // on the permission-denied dialog
        press(R.string.app_global_ok_text);      // on the confirmation
        // After the confirmation, the first item of the location page is deselected and the wizard
        // moves on to page 2.
        assertFalse(adapter().pages.get(1).getItems().get(0).isSelected());
        assertEquals(2, pager().getCurrentItem());
    }

    @Test
    public void lastPageSendsTheCardSettingsWithThePendingTransactionCapability() throws InterruptedException {
        start(new Intent());
        // pending capability has bit 3; nothing blocked yet; card type 1
        loadCard(DeviceInfo.bitsToMask(TRANSACTION_BIT), 1, DeviceInfo.bitsToMask(TRANSACTION_BIT), 0);
        // toggles(1) is the transaction-type page of "31"; clearing every toggle blocks all types.
        for (CheckBox type : toggles(1)) {
            type.setChecked(false);
        }
        // Drops the status request sent during create, so sent.get(0) is the settings message.
        sent.clear();
        // The first next moves from page 0 to 1; the second, on the last page, sends the settings.
        next();
        next();
        // every transaction type blocked: the read capability keeps the card's pending transaction bit
        assertEquals(map(map(DeviceInfo.bitsToMask(TRANSACTION_BIT))), sent.get(0));
    }

    @Test
    public void wizardEndsOnTheDashboardOrNowhereInSingleCardMode() throws InterruptedException {
        start(new Intent());
        loadCard(DeviceInfo.bitsToMask(TRANSACTION_BIT), 1, 0, 0);
        toggles(0).get(0).setChecked(false);
        next();   // the only page, shared card off: the card is skipped
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), home.getComponent().getClassName());
        // The dashboard is started with FLAG_ACTIVITY_CLEAR_TOP, and the wizard finishes itself.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(activity.isFinishing());

        // The boolean extra puts the screen in single-card mode, where cancel and discard finish
        // the screen without starting the dashboard.
        start(new Intent().putExtra("", true));
        loadCard(DeviceInfo.bitsToMask(TRANSACTION_BIT), 1, 0, 0);
        activity.findViewById(R.id.button_cancel).performClick();
        press(R.string.aow_discard_quite_text);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}
