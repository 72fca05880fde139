package com.almeren.cardcommand;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.IntentSender;
import android.content.Loader;
import android.database.Cursor;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.ToggleButton;
import android.widget.ViewFlipper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.beltera.mcs.R;

import java.io.IOException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/**
 * Activity class to set location, region and international preferences.
 * Activity allows alert types or control types to be selected based on configuration
 * Activity allows the list of regions and international travel plans to be viewed and new regions / international
 * travel plans to be added
 */
public class LocationPreferenceActivity extends BaseActivity implements LoaderManager.LoaderCallbacks,
        View.OnClickListener, BooleanResultListener {

    /**
     * Request code for RegionEditActivity; onActivityResult acts on this result only when the
     * result code is 111, and then it may delete a local row before refreshing the card.
     */
    public static final int REQUEST_REGION = 100;
    /**
     * Request code for HomeCountryActivity; unlike the editors, any result code leads to a card
     * refresh.
     */
    public static final int REQUEST_HOME_COUNTRY = 102;
    /**
     * Handled in the same onActivityResult branch as request code 1, which requestLocationSettings
     * passes to startResolutionForResult.
     */
    public static final int REQUEST_LOCATION_SETTINGS = 6000;

    /**
     * Columns for loader 1, whose rows supply the encrypted primary device token; handleLoadResult
     * finds every column by name with getColumnIndex, so the order of the entries in these
     * projections does not matter.
     */
    public static final String[] PROJECTION_USER_NAMES = new String[]{LookupHelper.lastIndexOf(64, ""),
            LookupHelper.lastIndexOf(78, ""), LookupHelper.lastIndexOf(56, ""),
            LookupHelper.lastIndexOf(66, "")};
    /**
     * Columns for loader 2, one card row whose flag fields, capability fields, country, owner,
     * restriction and settings JSON decide which rows are shown, enabled and checked.
     */
    public static final String[] PROJECTION_CARDS = new String[]{CardContract2.CARD_ID, CardContract2.NAME,
            CardContract2.DISPLAY_NAME, CardContract2.COUNTRY_ID, CardContract2.SUBTITLE, CardContract2.ALERT_FLAGS,
            CardContract2.CONTROL_FLAGS, CardContract2.CARD_NUMBER, CardContract2.COUNTRY_CODE, CardContract2.OWNER,
            CardContract2.CONTROL_READ_CAPS, CardContract2.ALERT_READ_CAPS, CardContract2.CONTROL_WRITE_CAPS,
            CardContract2.ALERT_WRITE_CAPS, CardContract2.SETTINGS_JSON, CardContract2.RESTRICTED,
            CardContract2.EXTRA};
    /**
     * Columns for loader 0; each row becomes one CardInfo in regions, and ROW_ID is the id later
     * used to delete that region.
     */
    public static final String[] PROJECTION_ALERT_SETTINGS = new String[]{AlertContract.ID,
            AlertContract.CARD_NUMBER, AlertContract.ROW_ID, AlertContract.FILE_NAME, AlertContract.TOKEN,
            AlertContract.EXPIRY, AlertContract.TYPE, AlertContract.SERIAL, AlertContract.STATUS,
            AlertContract.DESCRIPTION, AlertContract.EXTRA_INFO, AlertContract.HOLDER_NAME};
    /**
     * Columns for loader 3; each row becomes one SessionConfig in countryList, where RETRY_COUNT
     * acts as the row id for deletes and TOKEN and PASSWORD hold the travel start and end times
     * read by buildRow.
     */
    public static final String[] PROJECTION_REGIONS = new String[]{RegionContract.ID, RegionContract.REGION,
            RegionContract.RETRY_COUNT, RegionContract.PATH, RegionContract.CARD_ID, RegionContract.TOKEN,
            RegionContract.KEY, RegionContract.PASSWORD, RegionContract.HOST};

    /**
     * Holds one "tap to add" row followed by one row per entry of countryList; refreshCountryRows
     * rebuilds it from scratch.
     */
    private LinearLayout countriesContainer;
    /**
     * Holds the international toggle row built by populateAlertList.
     */
    private LinearLayout internationalContainer;
    /**
     * Holds one "tap to add" row followed by one row per entry of regions; populateRegionList
     * rebuilds it.
     */
    private LinearLayout regionsContainer;
    /**
     * Regions from loader 0, null until the first load; the position tag on a region row is an
     * index into this list, so it must not change between building the rows and handling a click.
     */
    private ArrayList<CardInfo> regions;
    /**
     * Feature descriptions from ContentStore, each a map naming a capability and its bit;
     * hasCapability and hasCapabilityForUser search it, and when it is null or empty both return
     * false for every capability.
     */
    public List<Object> settingsList;
    /**
     * This field and the other row views below are reassigned by each buildRow call, so they point
     * at the views of the most recently built row only.
     */
    private View rowShadow;
    private TextView titleText;
    private String cardNumber;
    /**
     * Country code of the card from loader 2; isTravelRestricted compares it with a cached value
     * for legacy clients.
     */
    private String savedCountryCode;
    private ImageView editIcon;
    /**
     * Names of the countries already listed; refreshCountryRows rebuilds it, the add and edit
     * clicks pass it to CountryEditActivity after removing duplicates, and sendDeleteCountry
     * removes the deleted name.
     */
    private ArrayList<String> selectedCountryNames;
    private TextView descriptionText;
    private TextView countryOfResidenceText;
    private LinearLayout alertTypeContainer;
    private BroadcastReceiver receiver;
    /**
     * Set by touchListener so that checkChangeListener acts only on changes the user touched;
     * programmatic setChecked calls made while it is false send no request.
     */
    private boolean processing;
    private LinearLayout locationAlertContainer;
    private ToggleButton checkbox;
    private ImageView rightArrow;
    /**
     * Takes the checked value of the last handled user toggle; refreshIfNeeded calls
     * refreshLocation only while it is true, and onLocationPermissionResult clears it.
     */
    private boolean needsRefresh;
    private ImageView titleBarIcon;
    private TextView subtitleText;
    /**
     * Set when my location is being turned on for a non-alert card; onCommandResult clears it
     * after the matching successful reply and then notifies RateDialogManager.
     */
    private boolean pendingAlertFlag = false;
    /**
     * Set when the user turns my location on for a card of type 6; onCommandResult clears it after
     * the matching successful reply, logs an event and calls refreshIfNeeded.
     */
    private boolean myLocationRequested = false;
    /**
     * Id of the country whose delete command is in flight, or -1 for none; after a successful
     * reply the local row with this id is deleted, and errors and resetState reset it to -1.
     */
    private int pendingCountryId = -1;
    /**
     * Id of the region whose delete command is in flight, or -1 for none; handled like
     * pendingCountryId.
     */
    private int pendingRegionId = -1;
    /**
     * Users the card is shared with, reloaded by loadSharedUsers for each card row; while it is
     * non-empty requestChange and applyCardCapabilities show the shared-card messages instead of
     * changing settings directly.
     */
    public ArrayList<CountryEntry> sharedUsers = new ArrayList<>();
    /**
     * Bit 2 of the control flags for non-legacy clients; isTravelRestricted returns it when
     * primaryLocationFlag is false.
     */
    private boolean myLocationFlag = false;
    /**
     * Set from the RESTRICTED column of the card row; showHomeCountryAlert then shows a notice
     * with one button and does not open HomeCountryActivity.
     */
    public boolean restrictedUser = false;
    /**
     * For non-legacy clients true when the card's owner column matches a fixed value, for legacy
     * clients bit 2 of the control flags; applyCardCapabilities receives it as isPrimary.
     */
    private boolean primaryLocationFlag = false;
    /**
     * The three enabled flags are read capabilities from the card row; they decide row visibility
     * in buildRow, the tips in showPopupMenu and the description text in applyDisabledState.
     */
    private boolean myLocationEnabled = false;
    private boolean myRegionEnabled = false;
    private boolean internationalEnabled = false;
    /**
     * The three writable flags are write capabilities from the card row; they enable the toggles,
     * wire the add, edit and delete clicks, and make requestChange reject an explicit change.
     */
    private boolean myLocationWritable = false;
    private boolean myRegionWritable = false;
    private boolean internationalWritable = false;
    /**
     * Type values are stored as tags on toggles and description texts and compared as ints in
     * updateRowStates, setDescriptionText, isGroupChecked and setChildrenChecked, so they must
     * stay distinct.
     */
    public int ALERT_TYPE = 0;
    public int INTERNATIONAL_TYPE = 1;
    public int REGION_TYPE = 2;
    public int OTHER_USER_TYPE = 3;
    /**
     * The row keys select the branch in buildRow, which compares them with equalsIgnoreCase in a
     * fixed order, so two keys that compare equal would make the later branch unreachable.
     */
    private String locationRowKey = KeyStrings.insert("", 112);
    private String regionRowKey = KeyStrings.insert("", 2109);
    private String countryRowKey = LookupHelper.lastIndexOf(6, "");
    private String deleteRowKey = KeyStrings.insert("", 465);
    private String editRowKey = LookupHelper.lastIndexOf(-45, "");
    /**
     * Replaced in buildUserInterface by an intent extra; the commands convert it with new
     * BigInteger, so it must hold a decimal number before any command is sent.
     */
    private String userId = KeyStrings.insert("", 93);
    /**
     * Read from the intent in buildUserInterface; 5 selects the alert resources and masks, any
     * other value takes the control branches, and some steps additionally require exactly 6.
     */
    private int cardType = -1;
    /**
     * These two codes have the same values as REQUEST_REGION and the literal 101 used for
     * CountryEditActivity.
     */
    private final int baseRequestCode = 100;
    private final int secondRequestCode = 101;
    /**
     * Set when RegionEditActivity returns a change, which suppresses the primary-device prompt on
     * the next card load and makes refreshCardList set requestPending; touchListener clears it.
     */
    private boolean hasRemoteChanges = false;
    /**
     * Set when CountryEditActivity (request 101) returns result code 100; it makes refreshCardList
     * set requestPending.
     */
    private boolean returnedFromRegion = false;
    /**
     * True from onCreate until the end of the first applyCardCapabilities, so the primary-device
     * and location-settings prompts there appear on the first card load only.
     */
    private boolean firstLoad = false;
    /**
     * Guards requestChange and the add clicks against a second change while one is in flight;
     * applyCardCapabilities, resetState and one error path in onCommandResult clear it.
     */
    private boolean requestPending = false;
    /**
     * Decrypted by loader 1 and compared with this device's token in isOwnAccount; while it is
     * still empty that comparison is false.
     */
    private String primaryDeviceToken = "";
    /**
     * Value of a country entry's mapped card id that makes buildRow show a status message for that
     * travel plan.
     */
    private String travelPlanMarker = LookupHelper.lastIndexOf(119, "");
    /**
     * Countries or travel plans from loader 3, sorted by name unless a config flag is set; the
     * position tag on a country row is an index into this list.
     */
    private ArrayList<SessionConfig> countryList = new ArrayList<>();
    /**
     * True while the location-settings prompt belongs to the primary-device setup;
     * onActivityResult then skips requestChange, and onCommandResult reopens the settings prompt
     * if location is still off.
     */
    public boolean primaryDeviceFlow = false;
    /**
     * Home country id from the card row, -1 before it loads; buildRow shows its name in the
     * international row and the add and edit clicks pass it to CountryEditActivity.
     */
    private int countryId = -1;

    /**
     * Needs the layout set by setContentLayout in buildUserInterface, so it must run after that
     * call; restrictedUser starts false here until a card row sets it.
     */
    public void bindViews(){
        try {
            restrictedUser=false;

            locationAlertContainer = (LinearLayout) findViewById(R.id.location_alert_container);

            regionsContainer = (LinearLayout)findViewById(R.id.regions);
            countriesContainer = (LinearLayout)findViewById(R.id.countries);
            alertTypeContainer = (LinearLayout)findViewById(R.id.alert_type);
            internationalContainer = (LinearLayout)findViewById(R.id.alert_type_international);

            titleBarIcon = (ImageView)findViewById(R.id.titlebar_icon_left);

            titleBarIcon.setOnClickListener(this);
        } catch (LocationPreferenceException e) {
        }
    }

    /**
     * Attached to the country-of-residence text in the international row, so a click anywhere on
     * that text opens the home country dialog.
     */
    public View.OnClickListener countryLinkClick = new View.OnClickListener(){

        @Override
        public void onClick(View v) {
            try {
                showHomeCountryAlert();
            } catch (LocationPreferenceException e) {
            }
        }

    };

    // Click span for the home country link in the international row, drawn without underline
    public ClickableSpan countrySpan = new ClickableSpan() {
        // Opens the same dialog as countryLinkClick.
        @Override
        public void onClick(View textView) {
            try {
                showHomeCountryAlert();
            } catch (LocationPreferenceException e) {
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            try {
                // ClickableSpan underlines its text by default; this keeps the link marked only by
                // its colour.
                ds.setUnderlineText(false);
                ds.setHinting(Paint.HINTING_OFF);
            } catch (LocationPreferenceException e) {
            }
        }
    };

    public boolean toggleChecked = false;

    /**
     * Marks the next check change as made by the user and clears hasRemoteChanges; returning false
     * lets the toggle still handle the touch and change its state.
     */
    public View.OnTouchListener touchListener = new View.OnTouchListener(){
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            try {
                processing = true;
                hasRemoteChanges = false;
            } catch (LocationPreferenceException e) {
            }
            return false;
        }
    };

    public CompoundButton.OnCheckedChangeListener checkChangeListener = new CompoundButton.OnCheckedChangeListener(){

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean on) {
            // Without the processing check, every programmatic setChecked in updateRowStates or
            // setChildrenChecked would send a settings request; the tag holds the type int that
            // buildRow stored on the toggle.
            if(processing){
                int type = Integer.valueOf(buttonView.getTag().toString());
                requestChange(buttonView, type, on, true, false);
                // Remembers whether the change was turning something on, so a later
                // refreshIfNeeded refreshes the location only after an enable.
                needsRefresh = on;
                processing = false;
            }
        }
    };

    /**
     * The clicked view's tag is -1 for the "tap to add" row and the index into regions for an
     * existing region row, as set by buildRow.
     */
    public View.OnClickListener addRegionClick = new View.OnClickListener(){

        @Override
        public void onClick(View v) {

            toggleChecked = false;
            // Acts only while the region toggle is checked and no request is pending;
            // toggleChecked is cleared first because isGroupChecked returns the value left in that
            // field.
            if (isGroupChecked(alertTypeContainer, REGION_TYPE) && !requestPending) {
                int action = Integer.valueOf(v.getTag().toString());
                int checkGooglePlayAvailability = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext());
                if (checkGooglePlayAvailability == ConnectionResult.SUCCESS) {
                    // Only adding is limited: with a maximum of 5 and five regions loaded, the add
                    // row shows the error, while tapping an existing region still opens it for
                    // editing.
                    if (action == -1 && regions != null && regions.size() >= getResources().getInteger(R.integer.app_cards_maxAllowedRegions_value)) {
                        showAlertDialog(null, getString(R.string.app_appName_value), String.format(getString(R.string.app_location_addRegionErrorOnthreshold_text), Integer.valueOf(getResources().getInteger(R.integer.app_cards_maxAllowedRegions_value))), getString(R.string.app_global_ok_text), null, null);
                        return;
                    }
                    if (action == -1) {
                        Intent editIntent = new Intent(LocationPreferenceActivity.this, RegionEditActivity.class);
                        editIntent.putExtra(KeyStrings.insert("", 153), cardType);
                        editIntent.putExtra(LookupHelper.lastIndexOf(275, ""), userId);
                        editIntent.putExtra(LookupHelper.lastIndexOf(6, ""), cardNumber);
                        startActivityForResult(editIntent, REQUEST_REGION);
                        return;
                    }
                    // An index at or beyond the current list size, for example after the list was
                    // reloaded with fewer regions, opens nothing.
                    if (action < regions.size()) {
                        Intent editIntent = new Intent(LocationPreferenceActivity.this, RegionEditActivity.class);
                        editIntent.putExtra(KeyStrings.insert("", 6), cardType);
                        editIntent.putExtra(KeyStrings.insert("", 146), userId);
                        editIntent.putExtra(LookupHelper.lastIndexOf(765, ""), cardNumber);
                        CardInfo region = regions.get(action);
                        editIntent.putExtra(LookupHelper.lastIndexOf(767, ""), region);
                        startActivityForResult(editIntent, REQUEST_REGION);
                        return;
                    }
                } else {
                    // Google Play Services not available
                    showPlayServicesError(checkGooglePlayAvailability, false, false);
                }
            }
        }
    };

    public View.OnClickListener addCountryClick = new View.OnClickListener(){

        @Override
        public void onClick(View v) {
            toggleChecked = false;
            // Requires the international toggle to be checked and no pending request, using
            // toggleChecked the same way as addRegionClick.
            if (isGroupChecked(internationalContainer, INTERNATIONAL_TYPE) && !requestPending) {

                int action = Integer.valueOf(v.getTag().toString());
                // readStoredCount returns 0 when the stored value is missing or not a number, and
                // then countryList.size() >= 0 holds, so every add shows the limit message.
                int thresholdCount = readStoredCount();
                if(action == -1 && countryList.size() >= thresholdCount){
                    String countryMessage = getString(R.string.app_location_addCountryErrorOnthreshold_text);
                    // The limit message names travel plans or countries depending on a config
                    // flag, and the limit is formatted into it.
                    String message = ConfigStore3.getInstance(getApplicationContext()).isEnabled(KeyStrings.insert("", 33))
                            ? getString(R.string.app_location_addTravelPlanErrorOnthreshold_text)
                            : countryMessage;
                    showAlertDialog(null, getString(R.string.app_appName_value), String.format(message, Integer.valueOf(thresholdCount)), getString(R.string.app_global_ok_text), null, null);
                    return;
                }
                if (action == -1) {
                    // Opens the editor for a new entry, marked by the boolean extra true, and
                    // passes the already chosen names so the editor can avoid duplicates.
                    Intent editIntent = new Intent(LocationPreferenceActivity.this, CountryEditActivity.class);
                    editIntent.putExtra(KeyStrings.insert("", 6), cardType);
                    editIntent.putExtra(LookupHelper.lastIndexOf(82, ""), userId);
                    editIntent.putExtra(LookupHelper.lastIndexOf(113, ""), countryId);
                    editIntent.putExtra(KeyStrings.insert("", 3127), true);
                    editIntent.putExtra(LookupHelper.lastIndexOf(915, ""), cardNumber);
                    selectedCountryNames = removeDuplicates(selectedCountryNames);
                    editIntent.putStringArrayListExtra(LookupHelper.lastIndexOf(2597, ""), selectedCountryNames);
                    // 101 is the request code matched in onActivityResult, which reloads the card
                    // only when the editor returns result code 100.
                    startActivityForResult(editIntent, 101);
                    return;
                }
                // Opens the editor for the existing entry at this index with the boolean extra
                // false; an index at or beyond the list size does nothing.
                if (action < countryList.size()) {
                    Intent editIntent = new Intent(LocationPreferenceActivity.this, CountryEditActivity.class);
                    editIntent.putExtra(KeyStrings.insert("", 3843), cardType);
                    editIntent.putExtra(KeyStrings.insert("", 11), userId);
                    editIntent.putExtra(KeyStrings.insert("", 851), countryId);
                    editIntent.putExtra(KeyStrings.insert("", -69), false);
                    editIntent.putExtra(LookupHelper.lastIndexOf(-45, ""), cardNumber);
                    selectedCountryNames = removeDuplicates(selectedCountryNames);
                    editIntent.putStringArrayListExtra(KeyStrings.insert("",58), selectedCountryNames);
                    SessionConfig sc = countryList.get(action);
                    editIntent.putExtra(LookupHelper.lastIndexOf(5, ""), sc);
                    startActivityForResult(editIntent, 101);
                }
            }
        }
    };

    public View.OnClickListener menuClick = new View.OnClickListener(){

        @Override
        public void onClick(View v) {
            try {
                showPopupMenu(v);
            } catch (LocationPreferenceException e) {
            }
        }
    };

    /**
     * The tag is the index into countryList; the entry's display name goes into the confirmation
     * text, and the onRetry callback sends the delete for the same index.
     */
    public View.OnClickListener deleteCountryClick = new View.OnClickListener(){

        @Override
        public void onClick(final View v) {
            SessionConfig sc = countryList.get(Integer.valueOf(v.getTag().toString()));
            String country = sc != null ? sc.getUser() : "";
            showAlertDialog(new CardEventListener() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFailure() {

                }

                @Override
                public void onRetry() {
                    try {
                        sendDeleteCountry(Integer.valueOf(v.getTag().toString()).intValue());
                    } catch (ServiceException e) {
                    }
                }
            }, getString(R.string.app_appName_value), String.format(getString(R.string.app_region_confirmDelete_text), country), getString(R.string.app_global_yes_text), getString(R.string.app_global_no_text), null);

        }
    };

    /**
     * The tag is the index into regions; the region's token is its display name in the
     * confirmation text, and onRetry sends the delete.
     */
    public View.OnClickListener deleteRegionClick = new View.OnClickListener(){

        @Override
        public void onClick(final View v) {
            CardInfo entry = regions.get(Integer.valueOf(v.getTag().toString()));
            String region = entry != null ? entry.getToken() : "";
            showAlertDialog(new CardEventListener() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFailure() {

                }

                @Override
                public void onRetry() {
                    try {
                        sendDeleteRegion(Integer.valueOf(v.getTag().toString()));
                    } catch (DataException e) {
                    }
                }
            }, getString(R.string.app_appName_value), String.format(getString(R.string.app_region_confirmDelete_text), region), getString(R.string.app_global_yes_text), getString(R.string.app_global_no_text), null);

        }
    };

    /**
     * Resets the capability flags to false so that rows stay hidden and disabled until the first
     * card row from loader 2 sets them; firstLoad is set for the one-time prompts.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            myLocationWritable = false;
            myRegionWritable = false;
            internationalWritable = false;

            myLocationEnabled = false;
            myRegionEnabled = false;
            internationalEnabled = false;

            hasRemoteChanges = false;
            firstLoad = true;

            selectedCountryNames = new ArrayList<String>();

            registerListener(this);
        } catch (LocationPreferenceException e) {
        }
    }

    /**
     * Builds the screen, reads the feature list that the capability checks use, and takes userId
     * and cardType from the intent, which must carry both extras.
     */
    @Override
    public void buildUserInterface() {
        View root = ((LayoutInflater)getSystemService(LookupHelper.lastIndexOf(127, ""))).inflate(R.layout.layout_location_preference, null);
        setContentLayout(root);
        // The provider id is "" when the checked extra is absent or null, and it selects the list
        // ContentStore returns as settingsList.
        String providerId = getIntent().hasExtra(LookupHelper.lastIndexOf(16, ""))
                && getIntent().getStringExtra(LookupHelper.lastIndexOf(51, "")) != null
                ? getIntent().getExtras().getString(LookupHelper.lastIndexOf(143, "")) : "";
        settingsList = ContentStore.getInstance().getList(getApplicationContext(), KeyStrings.insert("", 4), KeyStrings.insert("", 199), providerId);

        userId = getIntent().getExtras().getString(KeyStrings.insert("", 855));
        cardType = getIntent().getExtras().getInt(LookupHelper.lastIndexOf(3, ""));
        int title;
        // Card type 5 uses the alert help id and title; every other type uses the control ones.
        if (cardType == 5) {
            HelpManager.getInstance().setHelpId(getString(R.string.helpid_alert_location_preference));
            title = R.string.app_card_LocationAlertTitle_text;
        } else {
            HelpManager.getInstance().setHelpId(getString(R.string.helpid_control_location_preference));
            title = R.string.app_card_LocationControlTitle_text;
        }

        setupTitleBar(true, true, false, getString(title));

        super.menuButton.setImageResource(R.drawable.sub_menu);
        // The menu button opens the tips popup from showPopupMenu.
        super.menuButton.setOnClickListener(menuClick);
        bindViews();
        // Rows built here see all flags still false, so buildRow hides them; loader 2 rebuilds
        // them once the card row arrives.
        populateAlertList(false);
    }

    /**
     * Disables the toggles of a container and shows the matching "disabled" description.
     * With a null container the alert or international container is chosen from the type.
     * @param container parent view to control all child views
     * @param type alert type
     */
    public void applyDisabledState(ViewGroup container, int type) {
        // With a null container the container comes from the type, and a description is picked by
        // priority; for the international case: location and region both enabled gives the general
        // text, else primaryLocationFlag gives the my-location text, else region enabled gives the
        // my-region text, else no text is set and only the toggles are disabled.
        if (type == INTERNATIONAL_TYPE && container == null) {
            container = internationalContainer;
            String desc = "";
            if (myLocationEnabled && myRegionEnabled) {
                desc = getString(R.string.sub_title_disable_international);
            } else if (primaryLocationFlag) {
                desc = getString(R.string.sub_title_disable_international_myloc);
            } else if (myRegionEnabled) {
                desc = getString(R.string.sub_title_disable_international_myregion);
            }
            if (desc.length() > 0) {
                setDescriptionText(internationalContainer, INTERNATIONAL_TYPE, SpannableString.valueOf(desc));
            }
        } else if (type != INTERNATIONAL_TYPE && container == null) {
            container = alertTypeContainer;
            String desc = "";
            if (myLocationEnabled && myRegionEnabled) {
                desc = getString(R.string.sub_title_disable_myloc_myregion);
            }
            if (desc.length() > 0) {
                setDescriptionText(alertTypeContainer, type, SpannableString.valueOf(desc));
            }
        }

        // Recursion passes a non-null container, so the description step runs only at the top call
        // while every nested toggle is unchecked, disabled and dimmed.
        for (int i = 0; i < container.getChildCount(); i++) {
            View v = container.getChildAt(i);
            if (v instanceof ViewGroup) {
                applyDisabledState((ViewGroup) v, type);
            } else if (v instanceof ToggleButton) {
                ToggleButton tb = (ToggleButton) v;
                tb.setChecked(false);
                tb.setEnabled(false);
                tb.setAlpha(0.5f);
            } else if (v instanceof TextView) {
                TextView textView = (TextView) v;
                // Text views carrying a type tag are the description texts just filled in, so they
                // keep full alpha while the other untagged texts are dimmed.
                if (textView.getTag() == null) {
                    textView.setAlpha(0.5f);
                }
            }
        }
    }

    /**
     * Rebuilds the country / travel plan rows
     */
    public void refreshCountryRows() {
        // Legacy clients get no country rows at all; the container is left as it was.
        if (clientType.equalsIgnoreCase(ClientTypes.LEGACY)) return;
        countriesContainer.removeAllViews();
        // The name list is rebuilt along with the rows, so it matches countryList after every
        // refresh.
        selectedCountryNames.clear();

        String instructionText = getString(ConfigStore3.getInstance(getApplicationContext()).isEnabled(KeyStrings.insert("", 1749))
                ? R.string.tap_to_add_travel_plan
                : R.string.tap_to_add_country);
        // The "tap to add" row comes first and carries -1 as its tag, which the add click reads as
        // a request for a new entry.
        countriesContainer.addView(buildRow(countryRowKey, instructionText, -1));
        if (countryList != null && countryList.size() > 0) {
            int position = 0;
            for (SessionConfig sc : countryList) {
                selectedCountryNames.add(sc.getUser()); // Build set of selected items to prevent duplicate selection in country list
                countriesContainer.addView(buildRow(editRowKey, sc.getUser(), position));
                position++;
            }
        }

        // When the feature is off the rows are still built but the whole container is disabled.
        if (!FeatureStore.getInstance(this).isFeatureEnabled(LookupHelper.lastIndexOf(145, ""))) {
            UiUtils.setViewEnabled(false, countriesContainer);
        }
    }

    /**
     * Build individual rows for alert, region and international
     *
     * @param key  View type
     * @param rowText    text content
     * @param type  Alert type
     * @return row prepared
     */
    public View buildRow(String key, String rowText, int type) throws NullPointerException {
        // Each call inflates a new row and reassigns the row view fields; the key picks how the
        // row is set up, and type is either a type constant for toggle rows, -1 for add rows or a
        // list index for entry rows.
        try {
            View row  = ((LayoutInflater)getSystemService(LookupHelper.lastIndexOf(6, "")))
                    .inflate(R.layout.row_location_preference_list, null);
            if (rowText == null) rowText = "";
            titleText = (TextView) row.findViewById(R.id.txtTitle);
            subtitleText = (TextView) row.findViewById(R.id.txt_subtitle);
            countryOfResidenceText = (TextView) row.findViewById(R.id.txt_country_of_residence);
            descriptionText = (TextView) row.findViewById(R.id.txt_description);
            checkbox = (ToggleButton) row.findViewById(R.id.checkbox);
            rightArrow = (ImageView) row.findViewById(R.id.right_arrow);
            editIcon = (ImageView) row.findViewById(R.id.edit_icon);
            rowShadow = row.findViewById(R.id.row_shadow_view);
            titleText.setText(rowText);
            int visibility = View.VISIBLE;

            // Toggle row: both the toggle and the subtitle carry the type tag, so
            // setDescriptionText can later find the subtitle and the listeners can find the group.
            if (key.equalsIgnoreCase(locationRowKey)) {
                checkbox.setVisibility(View.VISIBLE);
                checkbox.setTag(type);
                checkbox.setOnTouchListener(touchListener);
                checkbox.setOnCheckedChangeListener(checkChangeListener);
                subtitleText.setTag(type);
                // My-location and other-user rows depend on myLocationWritable; alert cards (type
                // 5) and control cards get different descriptions.
                if (type == ALERT_TYPE || type == OTHER_USER_TYPE) {
                    checkbox.setEnabled(myLocationWritable);
                    checkbox.setAlpha(myLocationWritable ? 1.0f : 0.60f);
                    titleText.setAlpha(myLocationWritable ? 1.0f : 0.60f);
                    if (type != OTHER_USER_TYPE) {
                        subtitleText.setText(cardType == 5 ? resources.getString(R.string.alert_my_location_description) : resources.getString(R.string.control_my_location_description));
                    } else {
                        subtitleText.setVisibility(View.GONE);
                    }
                    row.findViewById(R.id.seprator).setVisibility(View.VISIBLE);
                    // The separator below the my-location row is hidden for the alert type when
                    // travel is restricted.
                    if (isTravelRestricted() && type == ALERT_TYPE) {
                        row.findViewById(R.id.seprator).setVisibility(View.GONE);
                    }

                    // The other-user row hides the toggle and title and shows rowText as the
                    // subtitle with the resource phrase in bold, so rowText is expected to contain
                    // that phrase.
                    if (type == OTHER_USER_TYPE) {
                        row.findViewById(R.id.parent_layout_location_row).setPadding(getResources().getDimensionPixelOffset(R.dimen.dim_16dp), getResources().getDimensionPixelOffset(R.dimen.dim_10dp), getResources().getDimensionPixelOffset(R.dimen.dim_16dp), 0);
                        checkbox.setVisibility(View.GONE);
                        titleText.setVisibility(View.GONE);
                        SpannableStringBuilder subtitle = new SpannableStringBuilder(rowText);
                        int indexOfBoldText = rowText.indexOf(getString(R.string.different_user_text_change_to_bold));
                        subtitle.setSpan(new StyleSpan(Typeface.BOLD), indexOfBoldText, indexOfBoldText + getString(R.string.different_user_text_change_to_bold).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        subtitleText.setText(subtitle);
                        subtitleText.setVisibility(View.VISIBLE);
                        subtitleText.setTextAppearance(this, R.style.text_small_alpha58);
                    }
                }
                if (type == REGION_TYPE) {
                    checkbox.setEnabled(myRegionWritable);
                    checkbox.setAlpha(myRegionWritable ? 1.0f : 0.60f);
                    subtitleText.setText(cardType == 5 ? resources.getString(R.string.alert_my_region_description) : resources.getString(R.string.control_my_region_description));
                    titleText.setAlpha(myRegionWritable ? 1.0f : 0.60f);
                }
                // The international row also shows the home country link, whose text comes from
                // countryId and cardNumber.
                if (type == INTERNATIONAL_TYPE) {
                    checkbox.setEnabled(internationalWritable);
                    checkbox.setAlpha(internationalWritable ? 1.0f : 0.60f);
                    subtitleText.setText(cardType == 5 ? resources.getString(R.string.alert_international_description) : resources.getString(R.string.control_international_description));
                    titleText.setAlpha(internationalWritable ? 1.0f : 0.60f);

                    countryOfResidenceText.setOnClickListener(countryLinkClick);
                    countryOfResidenceText.setVisibility(View.VISIBLE);

                    String countryName = UiUtils.getCountryName(this, String.valueOf(countryId), cardNumber);

                    String languageContent = String.format(getString(R.string.title_add_home_country), countryName);
                    // Colour the home country name

                    SpannableString content = new SpannableString(languageContent);
                    // Colours the last countryName.length() characters, which is the country name
                    // only when the format string ends with it; for "Home country: France" (20
                    // characters) and "France" (6) the span covers 14 to 20.
                    content.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_hyperlinks_text)), languageContent.length() - countryName.length(), languageContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    content.setSpan(null, languageContent.length() - countryName.length(), languageContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    countryOfResidenceText.setMovementMethod(LinkMovementMethod.getInstance());
                    countryOfResidenceText.setText(content);
                    countryOfResidenceText.setAlpha(1.0f);

                }
                // Toggle rows are visible only when their group is readable: my-location and
                // other-user rows follow myLocationEnabled, the international row
                // internationalEnabled, and the region row myRegionEnabled.
                visibility = ((type == ALERT_TYPE || type == OTHER_USER_TYPE) ? myLocationEnabled : INTERNATIONAL_TYPE == type ? internationalEnabled : myRegionEnabled) ? View.VISIBLE : View.GONE;
            } else if (key.equalsIgnoreCase(regionRowKey)) {
                row.setBackgroundResource(R.color.DarkerWhite);
                rightArrow.setVisibility(View.VISIBLE);
                rowShadow.setVisibility(View.VISIBLE);
                editIcon.setVisibility(View.INVISIBLE);
                rightArrow.setImageResource(R.drawable.add_row);
                row.setTag(type);
                rightArrow.setTag(type);

                if(myRegionWritable) {
                    rightArrow.setOnClickListener(addRegionClick);
                }
                titleText.setAlpha(myRegionWritable ? 1.0f : 0.60f);
                subtitleText.setAlpha(myRegionWritable ? 1.0f : 0.60f);
                rightArrow.setAlpha(myRegionWritable ? 1.0f : 0.60f);
                titleText.setVisibility(View.GONE);
                subtitleText.setText(rowText);
                subtitleText.setTextAppearance(this, R.style.text_list_title);
                row.findViewById(R.id.seprator).setVisibility(View.VISIBLE);
                visibility = myRegionEnabled ? View.VISIBLE : View.GONE;
            } else if (key.equalsIgnoreCase(countryRowKey)) {
                rightArrow.setVisibility(View.VISIBLE);
                rowShadow.setVisibility(View.VISIBLE);
                editIcon.setVisibility(View.INVISIBLE);
                row.setBackgroundResource(R.color.DarkerWhite);
                rightArrow.setImageResource(R.drawable.add_row);
                row.setTag(type);
                rightArrow.setTag(type);

                if(internationalWritable) {
                    rightArrow.setOnClickListener(addCountryClick);
                }
                titleText.setAlpha(internationalWritable ? 1.0f : 0.60f);
                titleText.setVisibility(View.GONE);
                subtitleText.setText(rowText);
                subtitleText.setTextAppearance(this, R.style.text_list_title);
                subtitleText.setAlpha(internationalWritable ? 1.0f : 0.60f);
                rightArrow.setAlpha(internationalWritable ? 1.0f : 0.60f);
                row.findViewById(R.id.seprator).setVisibility(View.VISIBLE);
                visibility = internationalEnabled ? View.VISIBLE : View.GONE;
            } else if (key.equalsIgnoreCase(deleteRowKey)) {
                rightArrow.setVisibility(View.VISIBLE);
                editIcon.setVisibility(View.VISIBLE);
                row.setBackgroundResource(R.color.DarkerWhite);
                rightArrow.setImageResource(R.drawable.delete_row);
                row.setTag(type);
                editIcon.setTag(type);
                titleText.setTag(type);
                rightArrow.setTag(type);
                if(myRegionWritable){
                    editIcon.setOnClickListener(addRegionClick);
                    titleText.setOnClickListener(addRegionClick);
                    rightArrow.setOnClickListener(deleteRegionClick);
                }
                titleText.setAlpha(myRegionWritable?1.0f:0.60f);
                rightArrow.setAlpha(myRegionWritable ? 1.0f : 0.60f);
                row.findViewById(R.id.seprator).setVisibility(View.VISIBLE);
                visibility = myRegionEnabled ? View.VISIBLE : View.GONE;
                row.setVisibility(visibility);
                subtitleText.setVisibility(View.GONE);
                return row;
            } else if (key.equalsIgnoreCase(editRowKey)) {
                subtitleText.setVisibility(View.GONE);
                editIcon.setVisibility(View.VISIBLE);
                row.setBackgroundResource(R.color.DarkerWhite);
                // With the config flag set, start and end times come from the entry's token and
                // password, for example "1.7E12" parses as a double and becomes 1700000000000
                // milliseconds before formatting.
                if (ConfigStore3.getInstance(getApplicationContext()).isEnabled(LookupHelper.lastIndexOf(1575, ""))) {
                    TextView travelDuration = (TextView) row.findViewById(R.id.travel_date);
                    SessionConfig travelSessionConfig = countryList.get(type);

                    String startDate = null;
                    String endDate = null;

                    if (travelSessionConfig.getToken() != null) {
                        long startMillis = (long) Double.parseDouble(travelSessionConfig.getToken());
                        startDate = DateFormatUtils.formatDateInFixedZone(getApplicationContext(), startMillis, LookupHelper.lastIndexOf(4, ""), false);
                    }
                    if (travelSessionConfig.getPassword() != null) {
                        long endMillis = (long) Double.parseDouble(travelSessionConfig.getPassword());
                        endDate = DateFormatUtils.formatDateInFixedZone(getApplicationContext(), endMillis, LookupHelper.lastIndexOf(4, ""), false);
                    }

                    // The date line appears only when both the start and the end are present.
                    if (startDate != null && endDate != null) {
                        travelDuration.setText(getString(R.string.app_global_fromTime_text) + LookupHelper.lastIndexOf(549, "") + startDate + "\n" + getString(R.string.app_global_toTime_text) + KeyStrings.insert("", 3) + endDate);
                        travelDuration.setVisibility(View.VISIBLE);
                    }

                    // The mapped card id is shown as a status subtitle when it is non-empty and
                    // the resource flag allows it.
                    if (travelSessionConfig.getCardId() != null && travelSessionConfig.getCardId().length() > 0 && getResources().getBoolean(R.bool.app_travelPlanStatusShouldShow_enabled)) {
                        subtitleText.setText(travelSessionConfig.getCardId());
                    }

                    // For the travel-plan marker with a host code, the message for that code is
                    // looked up, its placeholders filled and its trimmed text shown.
                    if (travelSessionConfig.getCardId() != null && travelSessionConfig.getCardId().equalsIgnoreCase(travelPlanMarker)
                            && travelSessionConfig.getHost() != null && travelSessionConfig.getHost().length() > 0) {
                        String statusContent = ContentStore.getInstance().getMessage(getApplicationContext(), travelSessionConfig.getHost(), cardNumber);
                        if (statusContent != null) {
                            String statusText = ContentStore.fillPlaceholders(statusContent, SharedObjectHolder.getInstance().getValue());
                            descriptionText.setText(statusText.trim());
                            descriptionText.setVisibility(View.VISIBLE);
                        }
                    }
                }
                row.setTag(type);
                editIcon.setTag(type);
                titleText.setTag(type);
                rightArrow.setTag(type);
                // Delete and edit clicks are wired only when international is writable; the arrow
                // is also disabled, not just dimmed, when it is not.
                if(internationalWritable) {
                    rightArrow.setOnClickListener(deleteCountryClick);
                    editIcon.setOnClickListener(addCountryClick);
                    titleText.setOnClickListener(addCountryClick);
                }
                titleText.setAlpha(internationalWritable?1.0f:0.60f);
                rightArrow.setEnabled(internationalWritable);
                rightArrow.setVisibility(View.VISIBLE);
                rightArrow.setImageResource(R.drawable.delete_row);
                rightArrow.setAlpha(internationalWritable ? 1.0f : 0.60f);
                row.findViewById(R.id.seprator).setVisibility(View.VISIBLE);
                visibility = internationalEnabled ? View.VISIBLE : View.GONE;
            } else {
                return row;
            }
            row.setVisibility(visibility);
            return row;
        } catch (LocationPreferenceException e) {
        }
        // Reached only when LocationPreferenceException is caught, and then no row is returned.
        return null;
    }

    /**
     * Populate list of location types for the card
     * @param filterAlertsOnly use the lists for cards set up by another user
     */
    private void populateAlertList(boolean filterAlertsOnly) {
        // Picks the type names from a resource array: the lists for a card set up by another user
        // when filterAlertsOnly is true, otherwise the full lists, each in an alert (type 5) and a
        // control variant.
        try {
            String[] typeList = null;
            if (filterAlertsOnly) {
                typeList = cardType == 5 ? getResources().getStringArray(R.array.app_cards_locationAlertListForOtherUser_values) : getResources().getStringArray(R.array.app_cards_locationControlListForOtherUser_values);
            } else {
                typeList = cardType == 5 ? getResources().getStringArray(R.array.app_cards_alertListArray_values) : getResources().getStringArray(R.array.app_cards_controlListArray_values);
            }
            // Both containers are cleared first, so calling this again replaces the rows instead
            // of adding more.
            alertTypeContainer.removeAllViews();
            internationalContainer.removeAllViews();

            for (String type : typeList) {
                // Each name is matched case-insensitively against a string resource to choose the
                // row type; names matching none of them get no row.
                if (type.equalsIgnoreCase(getString(R.string.my_location))) {
                    alertTypeContainer.addView(buildRow(locationRowKey, type, ALERT_TYPE));
                } else if (type.equalsIgnoreCase(getString(R.string.my_location_different_user))) {
                    alertTypeContainer.addView(buildRow(locationRowKey, type, OTHER_USER_TYPE));
                } else if (type.equalsIgnoreCase(getString(R.string.my_region))) {
                    alertTypeContainer.addView(buildRow(locationRowKey, type, REGION_TYPE));
                } else if (type.equalsIgnoreCase(getString(R.string.international)) || type.equalsIgnoreCase(getString(R.string.block_international))) {
                    internationalContainer.addView(buildRow(locationRowKey, type, INTERNATIONAL_TYPE));
                }
            }
        } catch (LocationPreferenceException e) {
        }
    }

    /**
     * Shows the alert before changing the home country
     */
    private void showHomeCountryAlert() {
        // The onRetry callback opens HomeCountryActivity; for a restricted user the message
        // changes, the second button is removed and onRetry opens nothing.
        String message = getString(R.string.app_cards_homeCountryEditAlertDesc_text);
        String positiveButtonText = getString(R.string.app_global_ok_text);
        String negativeButtonText = getString(R.string.app_global_cancel_text);

        if (restrictedUser) {
            message = getString(R.string.app_cards_restrictedUserHomeCountryEditAlertDesc_text);
            negativeButtonText = null;
        }

        showAlertDialog(new CardEventListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailure() {

            }

            @Override
            public void onRetry() {
                if (!restrictedUser) {
                    Intent editIntent = new Intent(LocationPreferenceActivity.this, HomeCountryActivity.class);
                    editIntent.putExtra(KeyStrings.insert("", 6), userId);
                    startActivityForResult(editIntent, REQUEST_HOME_COUNTRY);
                }
            }
        }, getString(R.string.app_appName_value), message, positiveButtonText, negativeButtonText, null);
    }

    /**
     * Shows the menu whose item lists the tips for the location types the card can view
     * @param view anchor of the menu
     */
    private void showPopupMenu(final View view) {
        // KitKat added the PopupMenu constructor that takes a gravity, so older versions use the
        // default anchor alignment.
        PopupMenu filterListPopUp = null;
        final ArrayList<KeyValuePair> tipsList = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            filterListPopUp = new PopupMenu(LocationPreferenceActivity.this, view, Gravity.END);
        } else {
            filterListPopUp = new PopupMenu(LocationPreferenceActivity.this, view);
        }

        filterListPopUp.getMenu().add(1, R.id.menu_learn_more, 0, getString(R.string.menu_tell_me_more));
        // The single menu item collects tips for the readable groups only, with alert (type 5) or
        // control wording, and shows them if there is at least one.
        filterListPopUp.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public KeyValuePair regionTip;
            public KeyValuePair countryTip;
            public KeyValuePair locationTip;

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                try {
                    if (cardType == 5) {
                        locationTip = new KeyValuePair(getString(R.string.title_tips_alert_pref_location_mylocation), getString(R.string.tips_alert_pref_location_mylocation));
                        // The region tip is formatted with the maximum region count from
                        // resources, the same limit addRegionClick enforces.
                        regionTip = new KeyValuePair(getString(R.string.title_tips_alert_pref_location_myregion), String.format(getString(R.string.tips_alert_pref_location_myregion), Integer.valueOf(getResources().getInteger(R.integer.app_cards_maxAllowedRegions_value))));
                        countryTip = new KeyValuePair(getString(R.string.title_tips_alert_pref_location_mycountry), getString(R.string.tips_alert_pref_location_mycountry));
                    } else {
                        locationTip = new KeyValuePair(getString(R.string.title_tips_control_pref_location_mylocation), getString(R.string.tips_control_pref_location_mylocation));
                        regionTip = new KeyValuePair(getString(R.string.title_tips_control_pref_location_myregion), String.format(getString(R.string.tips_control_pref_location_myregion), Integer.valueOf(getResources().getInteger(R.integer.app_cards_maxAllowedRegions_value))));
                        countryTip = new KeyValuePair(getString(R.string.title_tips_control_pref_location_mycountry), getString(R.string.tips_control_pref_location_mycountry));
                    }

                    if (myLocationEnabled) {
                        tipsList.add(locationTip);
                    }

                    if (myRegionEnabled) {
                        tipsList.add(regionTip);
                    }

                    if (internationalEnabled) {
                        tipsList.add(countryTip);
                    }

                    if (tipsList.size() > 0) {
                        showTips(tipsList);
                    }
                } catch (LocationPreferenceException e) {
                }
                return false;
            }
        });
        filterListPopUp.show();
    }

    /**
     * Handles the results of the location settings, region, country and home country screens
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatches on the request code; results arrive after the activity resumes, so the
        // loaders restarted in onResume also run.
        try {
            super.onActivityResult(requestCode, resultCode, data);

            switch (requestCode) {
                case 1:
                case REQUEST_LOCATION_SETTINGS:
                    // During the primary-device flow the settings result is left to
                    // onCommandResult, so no change is requested here.
                    if (primaryDeviceFlow) return;
                    if (GpsUtils.isLocationEnabled(this)) {
                        // With location now on the change is retried normally; with it still off
                        // settingsOffered is true, so requestChange does not offer the settings
                        // dialog a second time and moves on to its confirmations.
                        requestChange(null, ALERT_TYPE, true, true, false);
                        return;
                    }
                    requestChange(null, ALERT_TYPE, true, true, true);
                    break;
                case REQUEST_PLAY_SERVICES:
                    if (resultCode == Activity.RESULT_CANCELED) {
                        showMessage(getResources().getString(R.string.msg_google_play_service_required), false);
                    }
                    break;

                case REQUEST_REGION:
                    // 111 is the region editor's result code for a change; any other result, such
                    // as cancel, leaves the screen unchanged.
                    if (resultCode != 111) {
                        return;
                    }
                    // A row id other than -1 in the result means that region row is deleted
                    // locally before the card is refreshed.
                    if (data.getExtras() != null && data.getExtras().getInt(LookupHelper.lastIndexOf(21, "")) != -1) {
                        deleteCardLocation(true, data.getExtras().getInt(LookupHelper.lastIndexOf(21, "")));
                    }
                    // Marks the reload as caused by a remote change, so refreshCardList sets
                    // requestPending and applyCardCapabilities skips the primary-device prompt.
                    hasRemoteChanges = true;
                    refreshCardList();
                    break;

                case 101:
                    // 100 is the country editor's result code for a change.
                    if (resultCode != 100) {
                        return;
                    }
                    returnedFromRegion = true;
                    refreshCardList();
                    break;

                case REQUEST_HOME_COUNTRY:
                    refreshCardList();
                    break;

                default:
                    break;
            }
        } catch (LocationPreferenceException e) {
        }
    }

    @Override
    public void onBackPressed() {
        toggleChecked = false;
        // An open navigation drawer is closed first and the screen stays.
        if (super.drawerLayout.isDrawerOpen(Gravity.START)) {
            closeDrawer();
            return;
        }
        int position;
        // A writable, checked region group with an empty region list asks for at least one region.
        if (myRegionWritable && isGroupChecked(alertTypeContainer, REGION_TYPE) && regions != null && regions.size() <= 0) {
            position = REGION_TYPE;
        } else {
            // The international prompt needs every one of these: toggle checked, no countries,
            // card type 6, international writable, the feature enabled and a non-legacy client;
            // failing any one of them leaves normally.
            if (!isGroupChecked(internationalContainer, INTERNATIONAL_TYPE) || countryList.size() > 0 || cardType != 6
                    || !internationalWritable
                    || !FeatureStore.getInstance(this).isFeatureEnabled(LookupHelper.lastIndexOf(73, ""))
                    || clientType.equalsIgnoreCase(ClientTypes.LEGACY)) {
                super.onBackPressed();
                return;
            }
            position = INTERNATIONAL_TYPE;
        }
        // Leaving then happens only from the dialog's onRetry callback, which finishes the
        // activity.
        showAtLeastOneDialog(false, position);
    }

    @Override
    public void onClick(View v) {
        // The left title bar icon follows the same checks as onBackPressed but without the legacy
        // check, and it navigates up instead of finishing.
        try {
            if (v.getId() == R.id.titlebar_icon_left) {
                toggleChecked = false;
                int position;
                if (myRegionWritable && isGroupChecked(alertTypeContainer, REGION_TYPE) && regions != null && regions.size() <= 0) {
                    position = REGION_TYPE;
                } else {
                    if (!isGroupChecked(internationalContainer, INTERNATIONAL_TYPE) || countryList.size() > 0 || cardType != 6
                            || !internationalWritable
                            || !FeatureStore.getInstance(this).isFeatureEnabled(LookupHelper.lastIndexOf(325, ""))) {
                        navigateUp();
                        return;
                    }
                    position = INTERNATIONAL_TYPE;
                }
                showAtLeastOneDialog(true, position);
            }
        } catch (LocationPreferenceException e) {
        }
    }

    /**
     * Load data from DB
     */
    @Override
    public Loader<Cursor> onCreateLoader(int loaderId, Bundle args) {
        // Loader ids 0 to 3 match the cases in handleLoadResult; any other id returns null.
        try {
            switch (loaderId) {
                case 0:
                    // Alert settings for this user id and card type, sorted by token; the
                    // selection is built by string concatenation of userId and cardType.
                    String alertWhere = AlertContract.CARD_NUMBER + KeyStrings.insert("", 3) + userId + KeyStrings.insert("", 153) + AlertContract.CARD_TYPE + "" + cardType;
                    return new CursorLoader(
                            this,
                            AlertContract.CONTENT_URI,
                            PROJECTION_ALERT_SETTINGS,
                            alertWhere,
                            null,
                            AlertContract.TOKEN + KeyStrings.insert("", 64));

                // All user name rows, with no selection or sort.
                case 1:
                    return new CursorLoader(
                            this,
                            ProviderUris.USER_NAMES_URI,
                            PROJECTION_USER_NAMES,
                            null,
                            null,
                            null);

                case 2:
                    // The card row for this user id.
                    String cardWhere = CardContract2.CARD_ID + LookupHelper.lastIndexOf(1815, "") + userId + "";
                    return new CursorLoader(
                            this,
                            CardContract2.CONTENT_URI,
                            PROJECTION_CARDS,
                            cardWhere,
                            null,
                            null);
                case 3:

                    // Region rows for this user id and card type, sorted by token.
                    String regionWhere = RegionContract.REGION + KeyStrings.insert("", 3) + userId + LookupHelper.lastIndexOf(429, "") + RegionContract.CARD_TYPE + "" + cardType;
                    return new CursorLoader(
                            this,
                            RegionContract.CONTENT_URI,
                            PROJECTION_REGIONS,
                            regionWhere,
                            null,
                            RegionContract.TOKEN + LookupHelper.lastIndexOf(-9, ""));
                default:
                    return null;
            }
        } catch (LocationPreferenceException e) {
        }
        return null;
    }

    @Override
    public void onDestroy() {
        // Unbinds the location views and unregisters the receiver if one was registered, setting
        // it to null so it is not unregistered twice.
        super.onDestroy();
        UiUtils.unbindView(locationAlertContainer);
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override
    public void onLoaderReset(Loader loader) {
    }

    @Override
    public void onLoadFinished(Loader loader, Object o) {
        // Every loader here produces a Cursor, so the cast holds; the work is done in
        // handleLoadResult.
        try {
            handleLoadResult(loader, (Cursor) o);
        } catch (LocationPreferenceException e) {
        }
    }

    @Override
    public void onResume() {
        // Restarting the loaders on each resume reloads the lists after the edit screens return;
        // loader 2 is not started here but by the handlers for loaders 0 and 3.
        super.onResume();
        HelpManager help;
        int helpId;
        if (cardType == 5) {
            help = HelpManager.getInstance();
            helpId = R.string.helpid_alert_location_preference;
        } else {
            help = HelpManager.getInstance();
            helpId = R.string.helpid_control_location_preference;
        }
        help.setHelpId(getString(helpId));
        getLoaderManager().restartLoader(0, null, this);
        getLoaderManager().restartLoader(3, null, this);
        getLoaderManager().restartLoader(1, null, this);
    }

    public void handleLoadResult(Loader<Cursor> loader, final Cursor data) {
        // A null cursor is ignored entirely, and then loader 2 is not restarted either.
        if (data != null) {
            switch (loader.getId()) {
                case 0:
                    // The list object is reused and cleared, so regions always reflects the latest
                    // cursor only.
                    if (regions == null) regions = new ArrayList<CardInfo>();
                    regions.clear();

                    if (data != null) {
                        while (data.moveToNext()) {
                            CardInfo location = new CardInfo();
                            location.setCardNumber(data.getString(data.getColumnIndex(AlertContract.CARD_NUMBER)));
                            // The row id is kept in the page count field, which sendDeleteRegion
                            // later reads as the region id.
                            location.setPageCount(data.getString(data.getColumnIndex(AlertContract.ROW_ID)));
                            location.setFileName(data.getString(data.getColumnIndex(AlertContract.FILE_NAME)));
                            location.setToken(data.getString(data.getColumnIndex(AlertContract.TOKEN)));
                            location.setExpiry(data.getString(data.getColumnIndex(AlertContract.EXPIRY)));
                            location.setType(data.getString(data.getColumnIndex(AlertContract.TYPE)));
                            location.setSerial(data.getString(data.getColumnIndex(AlertContract.SERIAL)));
                            location.setStatus(data.getString(data.getColumnIndex(AlertContract.STATUS)));
                            location.setDescription(data.getString(data.getColumnIndex(AlertContract.DESCRIPTION)));
                            location.setHolderName(data.getString(data.getColumnIndex(AlertContract.HOLDER_NAME)));
                            regions.add(location);
                        }
                    }
                    try {
                        // The card row is applied again after the regions change, so
                        // populateRegionList in applyCardCapabilities sees the new list.
                        getLoaderManager().restartLoader(2, new Bundle(), this);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;

                case 1:
                    // When several rows have a non-null code, the token of the last such row is
                    // kept.
                    while (data.moveToNext()) {
                        String name = data.getString(data.getColumnIndex(KeyStrings.insert("", 2)));
                        if (name != null) {
                            name.length();
                        }
                        String code = data.getString(data.getColumnIndex(KeyStrings.insert("", 627)));
                        if (code != null) {
                            primaryDeviceToken = CryptoUtil.decrypt(data.getString(data.getColumnIndex(KeyStrings.insert("",4))), this);
                        }
                    }
                    break;

                case 2:
                    // Clears any touch that did not produce a check change, so rebuilding the rows
                    // below sends no request.
                    processing = false;

                    while (data.moveToNext()) {
                        String cardId = data.getString(data.getColumnIndex(CardContract2.CARD_ID));
                        String name = data.getString(data.getColumnIndex(CardContract2.NAME));
                        String subTitle = data.getString(data.getColumnIndex(CardContract2.DISPLAY_NAME));
                        data.getString(data.getColumnIndex(CardContract2.SUBTITLE));
                        savedCountryCode = data.getString(data.getColumnIndex(CardContract2.COUNTRY_CODE));
                        countryId = data.getInt(data.getColumnIndex(CardContract2.COUNTRY_ID));
                        int alertSettings = data.getInt(data.getColumnIndex(CardContract2.ALERT_FLAGS));
                        int controlSettings = data.getInt(data.getColumnIndex(CardContract2.CONTROL_FLAGS));
                        int alertWriteCaps = data.getInt(data.getColumnIndex(CardContract2.ALERT_WRITE_CAPS));
                        int controlWriteCaps = data.getInt(data.getColumnIndex(CardContract2.CONTROL_WRITE_CAPS));
                        int alertReadCaps = data.getInt(data.getColumnIndex(CardContract2.ALERT_READ_CAPS));
                        int controlReadCaps = data.getInt(data.getColumnIndex(CardContract2.CONTROL_READ_CAPS));
                        String cardSettings = data.getString(data.getColumnIndex(CardContract2.SETTINGS_JSON));
                        // The settings JSON supplies the supported features for FeatureStore; a
                        // parse error is printed and the features stay as they were.
                        if (cardSettings != null) {
                            ArrayList<Object> supportedFeaturesList = new ArrayList<Object>();
                            try {
                                supportedFeaturesList = (ArrayList<Object>) JsonConverter.parseJsonToMap(cardSettings.toString()).get(LookupHelper.lastIndexOf(735, ""));
                                FeatureStore.getInstance(this).setSupportedFeatures(supportedFeaturesList);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        String restricted = data.getString(data.getColumnIndex(CardContract2.RESTRICTED));
                        // A non-empty restriction value that UiUtils counts as restricted sets
                        // restrictedUser; nothing here sets it back to false.
                        if (!TextUtils.isEmpty(restricted) && UiUtils.isRestrictedUser(Integer.valueOf(restricted).intValue())) {
                            restrictedUser = true;
                        }

                        // Alert cards (type 5) test the alert capability fields against the alert
                        // masks from resources, other cards the control fields against the auth
                        // masks; writable comes from the write fields and enabled from the read
                        // fields.
                        if (cardType == 5) {
                            int alertReadCapabilityMask = getResources().getInteger(R.integer.app_supportedfeature_AlertReadCapabilityBitmap_value);
                            int alertWriteCapabilityMask = getResources().getInteger(R.integer.app_supportedfeature_AlertWriteCapabilityBitmap_value);
                            myRegionWritable = hasCapabilityForUser(alertWriteCaps, alertWriteCapabilityMask, AppConstants.CAPABILITY_MY_REGION);
                            myLocationWritable = hasCapabilityForUser(alertWriteCaps, alertWriteCapabilityMask, AppConstants.CAPABILITY_MY_LOCATION);
                            internationalWritable = hasCapabilityForUser(alertWriteCaps, alertWriteCapabilityMask, AppConstants.CAPABILITY_INTERNATIONAL);
                            myRegionEnabled = hasCapability(alertReadCaps, alertReadCapabilityMask, AppConstants.CAPABILITY_MY_REGION);
                            myLocationEnabled = hasCapability(alertReadCaps, alertReadCapabilityMask, AppConstants.CAPABILITY_MY_LOCATION);
                            internationalEnabled = hasCapability(alertReadCaps, alertReadCapabilityMask, AppConstants.CAPABILITY_INTERNATIONAL);
                            primaryLocationFlag = DeviceInfo.isBitSet(alertSettings, 2);
                            // For non-legacy clients primaryLocationFlag ends up as the owner-name
                            // comparison and myLocationFlag as bit 2 of the control flags; for
                            // legacy clients primaryLocationFlag is bit 2 of the control flags.
                            if (!clientType.equalsIgnoreCase(ClientTypes.LEGACY)) {
                                String ownerName = data.getString(data.getColumnIndex(CardContract2.OWNER));
                                primaryLocationFlag = ownerName != null && ownerName.equalsIgnoreCase(KeyStrings.insert("", 3843));
                                myLocationFlag = DeviceInfo.isBitSet(controlSettings, 2);
                            } else {
                                primaryLocationFlag = DeviceInfo.isBitSet(controlSettings, 2);
                            }
                        } else {
                            int controlReadCapabilityMask = getResources().getInteger(R.integer.app_supportedfeature_AuthReadCapabilityBitmap_value);
                            int controlWriteCapabilityMask = getResources().getInteger(R.integer.app_supportedfeature_AuthWriteCapabilityBitmap_value);
                            myRegionWritable = hasCapabilityForUser(controlWriteCaps, controlWriteCapabilityMask, AppConstants.CAPABILITY_MY_REGION);
                            myLocationWritable = hasCapabilityForUser(controlWriteCaps, controlWriteCapabilityMask, AppConstants.CAPABILITY_MY_LOCATION);
                            internationalWritable = hasCapabilityForUser(controlWriteCaps, controlWriteCapabilityMask, AppConstants.CAPABILITY_INTERNATIONAL);
                            myRegionEnabled = hasCapability(controlReadCaps, controlReadCapabilityMask, AppConstants.CAPABILITY_MY_REGION);
                            myLocationEnabled = hasCapability(controlReadCaps, controlReadCapabilityMask, AppConstants.CAPABILITY_MY_LOCATION);
                            internationalEnabled = hasCapability(controlReadCaps, controlReadCapabilityMask, AppConstants.CAPABILITY_INTERNATIONAL);
                            if (!clientType.equalsIgnoreCase(ClientTypes.LEGACY)) {
                                String ownerName = data.getString(data.getColumnIndex(CardContract2.OWNER));
                                primaryLocationFlag = ownerName != null && ownerName.equalsIgnoreCase(LookupHelper.lastIndexOf(1025, ""));
                                myLocationFlag = DeviceInfo.isBitSet(controlSettings, 2);
                            } else {
                                primaryLocationFlag = DeviceInfo.isBitSet(controlSettings, 2);
                            }
                        }

                        // The flags must be set before this call because buildRow reads them, and
                        // sharedUsers and cardNumber must be loaded before applyCardCapabilities,
                        // which uses both.
                        updateCardState();
                        loadSharedUsers(cardId);

                        cardNumber = data.getString(data.getColumnIndex(CardContract2.CARD_NUMBER));
                        String extra = data.getString(data.getColumnIndex(CardContract2.EXTRA));
                        try {
                            // A NullPointerException from applying the card is printed and the
                            // loop moves on.
                            applyCardCapabilities(cardNumber, subTitle, name, alertSettings, controlSettings, alertWriteCaps, controlWriteCaps, alertReadCaps, controlReadCaps, primaryLocationFlag, extra);
                        } catch (NullPointerException npe) {
                            npe.printStackTrace();
                        }
                    }
                    break;

                case 3:
                    if (data != null) {
                        if (countryList == null) {
                            countryList = new ArrayList<>();
                        }
                        // The list is cleared and refilled, so countryList reflects the latest
                        // cursor only.
                        countryList.clear();
                        while (data.moveToNext()) {
                            SessionConfig sc = new SessionConfig();

                            sc.setRegion(data.getString(data.getColumnIndex(RegionContract.REGION)));
                            sc.setRetryCount(data.getString(data.getColumnIndex(RegionContract.RETRY_COUNT)));
                            sc.setPath(data.getString(data.getColumnIndex(RegionContract.PATH)));
                            // The display name comes from the path via the default group list, and
                            // is "" when no entry matches.
                            sc.setUser(lookupGroupValue(sc.getPath()));
                            // The card id field holds the default group's value for the stored id,
                            // which buildRow compares with travelPlanMarker.
                            sc.setCardId(getGroupValueOf(data.getString(data.getColumnIndex(RegionContract.CARD_ID))));
                            sc.setToken(data.getString(data.getColumnIndex(RegionContract.TOKEN)));
                            sc.setKey(data.getString(data.getColumnIndex(RegionContract.KEY)));
                            sc.setPassword(data.getString(data.getColumnIndex(RegionContract.PASSWORD)));
                            sc.setHost(data.getString(data.getColumnIndex(RegionContract.HOST)));

                            countryList.add(sc);
                        }

                        // Unless the config flag is set, entries are sorted by display name
                        // ignoring case, so "austria" comes before "Brazil".
                        if (!ConfigStore3.getInstance(getApplicationContext()).isEnabled(KeyStrings.insert("", 2135))) {
                            Collections.sort(countryList, new Comparator() {

                                @Override
                                public int compare(Object lhs, Object rhs) {
                                    try {
                                        return compareByName((SessionConfig) lhs, (SessionConfig) rhs);
                                    } catch (LocationPreferenceException e) {
                                    }
                                    return 0;
                                }

                                public int compareByName(SessionConfig leSessionConfig, SessionConfig reSessionConfig) {
                                    try {
                                        return leSessionConfig.getUser().compareToIgnoreCase(reSessionConfig.getUser());
                                    } catch (LocationPreferenceException e) {
                                    }
                                    return 0;
                                }
                            });
                        }
                    }
                    try {
                        // The card row is applied again so refreshCountryRows in
                        // applyCardCapabilities rebuilds the rows from the new list.
                        getLoaderManager().restartLoader(2, new Bundle(), this);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;

                default:
                    break;
            }
        }
    }

    private void refreshIfNeeded(){
        // Refreshes the location only after a user toggle turned something on and no permission
        // result has cleared needsRefresh since.
        if(needsRefresh){
            refreshLocation(false);
        }
    }

    /**
     * Recursively sets every toggle tagged with the type to the given state and enables it by that
     * type's writable flag; image buttons tagged with the type are shown or hidden by the writable
     * flag, but only when state is true.
     */
    public void updateRowStates(ViewGroup container, int type, boolean state) {
        for (int i = 0; i < container.getChildCount(); i++) {
            View v = container.getChildAt(i);
            if (v instanceof ViewGroup) {
                updateRowStates((ViewGroup) v, type, state);
            } else if (v instanceof ToggleButton) {
                ToggleButton tb = (ToggleButton) v;
                if (((Integer) tb.getTag()).intValue() == type) {
                    tb.setChecked(state);
                    if (type == ALERT_TYPE) {
                        tb.setEnabled(myLocationWritable);
                        tb.setAlpha(myLocationWritable ? 1.0f : 0.60f);
                    }
                    if (type == REGION_TYPE) {
                        tb.setEnabled(myRegionWritable);
                        tb.setAlpha(myRegionWritable ? 1.0f : 0.60f);
                    }
                    if (type == INTERNATIONAL_TYPE) {
                        tb.setEnabled(internationalWritable);
                        tb.setAlpha(internationalWritable ? 1.0f : 0.60f);
                    }
                }
            } else if (v instanceof ImageButton) {
                ImageButton arrow = (ImageButton) v;
                if (state && arrow.getTag() != null && ((Integer) arrow.getTag()).intValue() == type) {
                    if (type == REGION_TYPE) {
                        arrow.setVisibility(myRegionWritable ? View.VISIBLE : View.GONE);
                    }
                    if (type == INTERNATIONAL_TYPE) {
                        arrow.setVisibility(internationalWritable ? View.VISIBLE : View.GONE);
                    }
                }
            }
        }
    }

    private void updateAlertVisibility(){
        // With the location permission granted the my-location toggle is checked and the location
        // refreshed; without it the toggle is unchecked and the permission requested, and
        // onLocationPermissionResult later sets the toggle.
        if (isLocationPermissionGranted()) {
            updateRowStates(alertTypeContainer, ALERT_TYPE, true);
            refreshLocation(false);
            return;
        }
        updateRowStates(alertTypeContainer, ALERT_TYPE, false);
        requestLocationPermission();
    }

    private void updateCardState(){
        // Control cards (type 6) with restricted travel use the lists for cards set up by another
        // user; every other case uses the full lists.
        populateAlertList(cardType == 6 && isTravelRestricted());
    }

    /**
     * Applies one card row to the screen: it finishes the activity when no group is readable,
     * fills the card header, rebuilds the region and country rows, then per card type checks the
     * toggles for enabled groups, asks for the location permission and may prompt for primary
     * device or location settings on the first load. At the end firstLoad and requestPending are
     * cleared.
     */
    private void applyCardCapabilities(String cardNumber, String userNames, String cardName, int alertFlags, int controlFlags, int alertWriteCaps, int controlWriteCaps, int alertReadCaps, int controlReadCaps, boolean isPrimary, String extra) throws NullPointerException {
        boolean canViewMyLocation;
        boolean canViewMyRegion;
        boolean canViewInternational;
        int writeCapabilityMask;

        if (cardType == 5) {
            int alertReadCapabilityMask = getResources().getInteger(R.integer.app_supportedfeature_AlertReadCapabilityBitmap_value);
            writeCapabilityMask = getResources().getInteger(R.integer.app_supportedfeature_AlertWriteCapabilityBitmap_value);
            canViewMyRegion = hasCapability(alertReadCaps, alertReadCapabilityMask, AppConstants.CAPABILITY_MY_REGION);
            canViewMyLocation = hasCapability(alertReadCaps, alertReadCapabilityMask, AppConstants.CAPABILITY_MY_LOCATION);
            canViewInternational = hasCapability(alertReadCaps, alertReadCapabilityMask, AppConstants.CAPABILITY_INTERNATIONAL);
        } else {
            int controlReadCapabilityMask = getResources().getInteger(R.integer.app_supportedfeature_AuthReadCapabilityBitmap_value);
            writeCapabilityMask = getResources().getInteger(R.integer.app_supportedfeature_AuthWriteCapabilityBitmap_value);
            canViewMyRegion = hasCapability(controlReadCaps, controlReadCapabilityMask, AppConstants.CAPABILITY_MY_REGION);
            canViewMyLocation = hasCapability(controlReadCaps, controlReadCapabilityMask, AppConstants.CAPABILITY_MY_LOCATION);
            canViewInternational = hasCapability(controlReadCaps, controlReadCapabilityMask, AppConstants.CAPABILITY_INTERNATIONAL);
        }

        // With no readable group there is nothing to show; for example an empty settingsList makes
        // every capability false and closes the screen.
        if (!canViewMyRegion && !canViewMyLocation && !canViewInternational) {
            finish();
            return;
        }

        if (cardNumber != null) {
            // Spaces are removed and, when more than five characters remain, the last four are
            // kept: "1234 5678 9012 3456" becomes "3456", while a five-character number is shown
            // whole.
            String lastFourDigits = cardNumber.replace(" ", "");
            if (lastFourDigits != null && lastFourDigits.length() > 5) {
                lastFourDigits = lastFourDigits.substring(lastFourDigits.length() - 4, lastFourDigits.length());
            }
            TextView txtCardNumber = (TextView) findViewById(R.id.txtCardNumber);
            String circleName = ContentStore.resolveLocalizedValue(getApplicationContext(), cardName, extra);
            txtCardNumber.setText(circleName + getString(R.string.app_global_placeholderEndingIn_text) + lastFourDigits);
        }

        UiUtils.showUserNames(this, userNames, (ViewFlipper) findViewById(R.id.vfUserNames), null, true);

        // Both containers are hidden and rebuilt here and shown again below only for groups that
        // are switched on.
        regionsContainer.setVisibility(View.GONE);
        countriesContainer.setVisibility(View.GONE);
        populateRegionList();
        refreshCountryRows();

        if (cardType == 5) {
            // Bit 5 is my region, bit 2 my location and bit 7 international, the same bits
            // saveLocationSettings writes.
            boolean viewMyRegion = DeviceInfo.isBitSet(alertFlags, 5);
            boolean viewMyLocation = DeviceInfo.isBitSet(alertFlags, 2);
            boolean viewInternational = DeviceInfo.isBitSet(alertFlags, 7);
            boolean canSetMyRegion = hasCapabilityForUser(alertWriteCaps, writeCapabilityMask, AppConstants.CAPABILITY_MY_REGION);
            boolean canSetMyLocation = hasCapabilityForUser(alertWriteCaps, writeCapabilityMask, AppConstants.CAPABILITY_MY_LOCATION);
            boolean canSetInternational = hasCapabilityForUser(alertWriteCaps, writeCapabilityMask, AppConstants.CAPABILITY_INTERNATIONAL);

            // && binds tighter than ||, so the permission is requested whenever it is not granted,
            // and also when travel is restricted or this is not the primary card and my location
            // is off.
            if ((isTravelRestricted() || !isPrimary) && !viewMyLocation || !isLocationPermissionGranted()) {
                requestLocationPermission();
            }

            // With no writable group the whole location container is disabled.
            if (!canSetMyRegion && !canSetMyLocation && !canSetInternational) {
                UiUtils.setViewEnabled(false, locationAlertContainer);
            }

            // A checked region group shows the regions container with the add row and one row per
            // region.
            if (viewMyRegion && canViewMyRegion) {
                updateRowStates(alertTypeContainer, REGION_TYPE, true);
                regionsContainer.setVisibility(View.VISIBLE);
                if (regions != null && regions.size() <= 0) {
                    GpsUtils.isLocationEnabled(this);
                }
            }

            if (viewMyLocation && canViewMyLocation) {
                // The card is shared when at least one shared user was loaded for it.
                boolean primaryIsSelf = isOwnAccount(primaryDeviceToken);
                boolean cardShared = sharedUsers.size() >= 1;

                updateAlertVisibility();

                // On the primary device a first load with location off opens the location settings
                // prompt in primary-device mode; otherwise the location is refreshed if a user
                // enable is pending.
                if (primaryIsSelf) {
                    if (!GpsUtils.isLocationEnabled(this) && firstLoad) {
                        showLocationSettings(this, ALERT_TYPE, false, true);
                    } else {
                        refreshIfNeeded();
                    }
                } else {
                    // On another device the primary-device flow starts, so returning from settings
                    // does not trigger requestChange.
                    primaryDeviceFlow = true;

                    String alertMsg = getResources().getString(R.string.app_location_setDeviceAsPrimary_text);

                    // The set-as-primary prompt appears only on the first load of an unshared card
                    // that was not just changed remotely; confirming it sends the device token.
                    if (!cardShared && !hasRemoteChanges && firstLoad) {
                        showConfirmDialog(0, alertMsg, true, true, "", true);
                    } else if (!GpsUtils.isLocationEnabled(this) && firstLoad) {
                        showLocationSettings(this, ALERT_TYPE, false, true);
                    }
                }
            }

            // Alert cards check the international toggle here but do not make the country
            // container visible.
            if (viewInternational && canViewInternational) {
                updateRowStates(internationalContainer, INTERNATIONAL_TYPE, true);
            }

            // Non-legacy clients get the plain descriptions; legacy clients disable the
            // international group when location or region is on, or else the alert group when
            // international is on.
            if (!clientType.equalsIgnoreCase(ClientTypes.LEGACY)) {
                updateDescriptions(viewMyLocation, viewMyRegion, viewInternational);
            } else if (viewMyLocation || viewMyRegion) {
                applyDisabledState(null, INTERNATIONAL_TYPE);
            } else if (viewInternational) {
                applyDisabledState(null, ALERT_TYPE);
            }
        } else { // Control
            boolean viewMyRegion = DeviceInfo.isBitSet(controlFlags, 5);
            // Restricted travel makes the card count as not primary, which skips the my-location
            // block below and triggers the permission request.
            if (isTravelRestricted()) {
                isPrimary = false;
            }
            boolean viewMyLocation = DeviceInfo.isBitSet(controlFlags, 2);
            if (!isPrimary && !viewMyLocation || !isLocationPermissionGranted()) {
                requestLocationPermission();
            }
            boolean viewInternational = DeviceInfo.isBitSet(controlFlags, 7);

            boolean canSetMyRegion = hasCapabilityForUser(controlWriteCaps, writeCapabilityMask, AppConstants.CAPABILITY_MY_REGION);
            boolean canSetMyLocation = hasCapabilityForUser(controlWriteCaps, writeCapabilityMask, AppConstants.CAPABILITY_MY_LOCATION);
            boolean canSetInternational = hasCapabilityForUser(controlWriteCaps, writeCapabilityMask, AppConstants.CAPABILITY_INTERNATIONAL);

            if (!canSetMyRegion && !canSetMyLocation && !canSetInternational) {
                UiUtils.setViewEnabled(false, locationAlertContainer);
            }

            if (viewMyRegion && canViewMyRegion) {
                updateRowStates(alertTypeContainer, REGION_TYPE, true);
                regionsContainer.setVisibility(View.VISIBLE);
                if (regions != null && regions.size() <= 0) {
                    GpsUtils.isLocationEnabled(this);
                }
            }

            // Control cards enter the my-location block based on isPrimary rather than the
            // my-location bit.
            if (isPrimary && canViewMyLocation) {
                boolean primaryIsSelf = isOwnAccount(primaryDeviceToken);
                updateAlertVisibility();

                if (primaryIsSelf) {
                    if (!GpsUtils.isLocationEnabled(this) && firstLoad) {
                        showLocationSettings(this, ALERT_TYPE, false, true);
                    } else {
                        refreshIfNeeded();
                    }
                } else {
                    primaryDeviceFlow = true;

                    String alertMsg = getResources().getString(R.string.app_location_setDeviceAsPrimary_text);
                    // Unlike alert cards, the shared state is not checked before the
                    // set-as-primary prompt.
                    if (!hasRemoteChanges && firstLoad) {
                        showConfirmDialog(0, alertMsg, true, true, "", true);
                    } else if (!GpsUtils.isLocationEnabled(this) && firstLoad) {
                        showLocationSettings(this, ALERT_TYPE, false, true);
                    }
                }
            }

            if (viewInternational && canViewInternational) {
                updateRowStates(internationalContainer, INTERNATIONAL_TYPE, true);
                // Control cards show the country container when international is switched on and
                // readable.
                countriesContainer.setVisibility(View.VISIBLE);
            }

            if (!clientType.equalsIgnoreCase(ClientTypes.LEGACY)) {
                updateDescriptions(isPrimary, viewMyRegion, viewInternational);
            } else if (isPrimary || isTravelRestricted() || viewMyRegion) {
                applyDisabledState(null, INTERNATIONAL_TYPE);
            } else if (viewInternational) {
                applyDisabledState(null, ALERT_TYPE);
            }
        }

        // From now on reloads of the card skip the first-load prompts, and a pending change is
        // released so the user can toggle again.
        firstLoad = false;
        requestPending = false;
    }

    /**
     * Sets the descriptions of the location, region and international rows
     *
     * @param viewMyLocation my location description is shown
     * @param viewMyRegion my region description is shown
     * @param viewInternational international description is shown
     */
    public void updateDescriptions(boolean viewMyLocation, boolean viewMyRegion, boolean viewInternational) {
        // Each true flag fills the description tagged with that type, using alert wording for card
        // type 5 and control wording otherwise; a false flag leaves the existing text as it is.
        if (viewMyLocation) {
            String text = getString(R.string.control_my_location_description);
            if (cardType == 5) {
                text = getString(R.string.alert_my_location_description);
            }
            setDescriptionText(alertTypeContainer, ALERT_TYPE, SpannableString.valueOf(text));
        }
        if (viewMyRegion) {
            String text = getString(R.string.control_my_region_description);
            if (cardType == 5) {
                text = getString(R.string.alert_my_region_description);
            }
            setDescriptionText(alertTypeContainer, REGION_TYPE, SpannableString.valueOf(text));
        }
        if (viewInternational) {
            String text = getString(cardType == 5 ? R.string.alert_international_description : R.string.control_international_description);
            setDescriptionText(internationalContainer, INTERNATIONAL_TYPE, SpannableString.valueOf(text));
        }
    }

    /**
     * Shows the description on the text views tagged with the given type, or hides them for a null description
     * @param container parent view searched for the text views
     * @param type alert type
     * @param descriptionText description to show
     */
    public void setDescriptionText(ViewGroup container, int type, SpannableString descriptionText) {
        // ToggleButton extends TextView, so toggles are excluded explicitly; a matching text view
        // is shown with the description, or hidden when the description is null.
        for (int i = 0; i < container.getChildCount(); i++) {
            View v = container.getChildAt(i);
            if (v instanceof ViewGroup) {
                setDescriptionText((ViewGroup) v, type, descriptionText);
            } else if (v instanceof TextView && !(v instanceof ToggleButton)) {
                TextView textView = (TextView) v;
                if (textView.getTag() != null && ((Integer) textView.getTag()).intValue() == type) {
                    if (descriptionText != null) {
                        textView.setVisibility(View.VISIBLE);
                        textView.setText(descriptionText);
                        // LinkMovementMethod makes clickable spans in the description respond to
                        // taps.
                        textView.setMovementMethod(LinkMovementMethod.getInstance());
                    } else {
                        textView.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Is the toggle of the given type within this group checked?
     *
     * @param container layout element searching for value in
     * @param type specific toggle in question
     * @return indicator of state
     */
    public boolean isGroupChecked(ViewGroup container, int type) {
        // The result is carried in the toggleChecked field: the recursive call's return value is
        // not used, but the nested search writes the field, which is then returned, so callers
        // clear toggleChecked first to get false when no toggle of the type exists.
        try {
            for (int i = 0; i < container.getChildCount(); i++) {
                View v = container.getChildAt(i);
                if (v instanceof ViewGroup) {
                    isGroupChecked((ViewGroup) v, type);
                } else if (v instanceof ToggleButton) {
                    ToggleButton tb = (ToggleButton) v;
                    if (((Integer) tb.getTag()).intValue() == type) {
                        toggleChecked = tb.isChecked();
                        // This break ends only the loop of the current container level.
                        break;
                    }
                }
            }
            return toggleChecked;
        } catch (LocationPreferenceException e) {
        }
        return false;
    }

    /**
     * Entry point for turning a group on or off: explicit changes to a group without write
     * capability only show a message; some enables and disables go through dialogs that call
     * saveLocationSettings themselves; the rest send the change directly.
     */
    public void requestChange(View v, int type, boolean on, boolean isExplicit, boolean settingsOffered) {

        if (isExplicit) {
            if (type == ALERT_TYPE && !myLocationWritable) {
                showMessage(getString(R.string.app_location_noWriteCapability_text), false);
                return;
            } else if (type == REGION_TYPE && !myRegionWritable) {
                showMessage(getString(R.string.app_location_noWriteCapability_text), false);
                return;
            } else if (type == INTERNATIONAL_TYPE && !internationalWritable) {
                showMessage(getString(R.string.app_location_noWriteCapability_text), false);
                return;
            }
        }

        if (on) {
            if (cardType == 6 && isExplicit) {
                // For card type 6 an explicit my-location enable first offers the location
                // settings when location is off and they were not already offered, then asks for
                // confirmation with a message chosen by restricted travel, shared use or the
                // default vicinity notice.
                if (type == ALERT_TYPE) {
                    myLocationRequested = true;
                    EventLogger.logEvent(LookupHelper.lastIndexOf(6, ""), LookupHelper.lastIndexOf(3, ""));
                    if (!GpsUtils.isLocationEnabled(this) && !settingsOffered) {
                        showLocationSettings(this, type, false, false);
                        return;
                    } else if (isTravelRestricted()) {
                        confirmPrimaryDevice(type, getString(R.string.app_location_myLocationSetByAnotherUser_text), false);
                        return;
                    } else if (sharedUsers.size() > 0) {
                        confirmPrimaryDevice(type, getString(R.string.app_location_sharedCardImpact_text), false);
                        return;
                    }
                    confirmPrimaryDevice(type, getString(R.string.app_location_tranactionInVicinity_text), false);
                    return;
                } else if (type != OTHER_USER_TYPE && sharedUsers.size() >= 1) {
                    showConfirmDialog(type, getString(R.string.app_location_sharedCardImpact_text), false, false, "", false);
                    return;
                }
            } else if (cardType == 5 && isExplicit && type == ALERT_TYPE) {
                // For alert cards the my-location enable on a device that is not the primary asks
                // to make it the primary, and otherwise offers location settings when location is
                // off.
                if (!isOwnAccount(primaryDeviceToken)) {
                    showConfirmDialog(type, getString(R.string.app_location_setDeviceAsPrimary_text), true, true, getString(R.string.app_location_rememberPrimaryDevice_text), false);
                    return;
                }
                if (!GpsUtils.isLocationEnabled(this) && !settingsOffered) {
                    showLocationSettings(this, type, false, false);
                    return;
                }
            }
        } else if (cardType == 6 && isExplicit && sharedUsers.size() > 0 && type != ALERT_TYPE) {
            showConfirmDialog(type, getString(R.string.app_location_sharedCardImpact_text), false, false, "", true);
            return;
        }
        // A change arriving while another is in flight is dropped; the view is disabled until the
        // rows are rebuilt after the reply.
        if (requestPending) return;
        if (v != null) v.setEnabled(false);

        requestPending = true;
        saveLocationSettings(type, on);
    }

    /**
     * Confirm dialog for a location preference change
     * @param type of setting
     * @param msgText message to display
     * @param askPrimaryDevice yes / no dialog with the out of vicinity notice, otherwise ok / cancel
     * @param sendToken sends the device token when the dialog is confirmed
     * @param cancelMsg message shown instead of the out of vicinity notice
     * @param restoredState checked state restored when the change is dismissed
     */
    private void showConfirmDialog(final int type, String msgText, final boolean askPrimaryDevice, final boolean sendToken, final String cancelMsg, final boolean restoredState) {
        // Wraps a change in a dialog. As an example with restoredState true from disabling a
        // region on a shared card: onSuccess saves the region as off (!true), onFailure checks the
        // region toggle again, and onRetry sends the device token only when sendToken is set.
        try {
            CardEventListener listener = new CardEventListener() {
                @Override
                public void onSuccess() {
                    // A non-empty cancelMsg replaces the out-of-vicinity notice; the message is
                    // shown only when one of them is non-empty.
                    String msg = askPrimaryDevice ? getString(R.string.app_location_outOfVicinityTransactionWillDenied_text) : "";
                    if (cancelMsg.length() > 0) {
                        msg = cancelMsg;
                    }
                    if (msg.length() > 0) {
                        showMessage(msg, false);
                    }

                    // The primary-device variant changes no settings in onSuccess; its work is
                    // done by onRetry sending the token.
                    if (askPrimaryDevice) {
                        return;
                    }

                    // Every type constant is 0 or more, so the setting is saved for each type
                    // passed here.
                    if (type > -1) {
                        saveLocationSettings(type, !restoredState);
                    }
                }

                @Override
                public void onFailure() {
                    String msg = askPrimaryDevice ? getString(R.string.app_location_outOfVicinityTransactionWillDenied_text) : "";
                    if (cancelMsg.length() > 0) {
                        msg = cancelMsg;
                    }
                    if (msg.length() > 0) {
                        // In the primary-device variant with restoredState true, onFailure also
                        // saves the group as off before the toggles are reset.
                        if(askPrimaryDevice && restoredState) {
                            saveLocationSettings(type, false);
                        }
                    }

                    // Toggles are reset in the international container for the international type
                    // and in the alert container for every other type.
                    ViewGroup container = alertTypeContainer;
                    if(type == INTERNATIONAL_TYPE) {
                        container = internationalContainer;
                    }

                    setChildrenChecked(container, type, restoredState);

                }

                @Override
                public void onRetry() {
                    if (sendToken) sendAppTokenRequest();
                }
            };
            String title;
            String positiveText;
            String neutralText;
            int negativeText;
            // The primary-device variant shows yes and no buttons; the other shows OK and cancel.
            if (askPrimaryDevice) {
                title = getString(R.string.app_appName_value);
                positiveText = getString(R.string.app_global_yes_text);
                neutralText = null;
                negativeText = R.string.app_global_no_text;
            } else {
                title = getString(R.string.app_appName_value);
                positiveText = null;
                neutralText = getString(R.string.app_global_ok_text);
                negativeText = R.string.app_global_cancel_text;
            }
            DialogHelper.showAlert(this, listener, title, msgText, positiveText, neutralText, getString(negativeText));
        } catch (LocationPreferenceException e) {
        }
    }

    public void populateRegionList() throws NullPointerException {
        // The add row comes first with tag -1, then one delete row per region whose tag is its
        // index in regions; those tags are what the row clicks read.
        try {
            int position = 0;
            regionsContainer.removeAllViews();
            regionsContainer.addView(buildRow(regionRowKey, getString(R.string.tap_to_add_region), -1));
            if (regions != null && regions.size() > 0) {
                for (CardInfo region : regions) {
                    regionsContainer.addView(buildRow(deleteRowKey, region.getToken(), position));
                    position++;
                }
            }
        } catch (LocationPreferenceException e) {
        }
    }

    /**
     * onFailure resets the toggle to restoredState; onRetry asks to make this device primary when
     * it is not, otherwise it saves the group as on.
     */
    private void confirmPrimaryDevice(final int type, String text, final boolean restoredState) {

        try {
            showAlertDialog(new CardEventListener() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFailure() {
                    try {
                        setChildrenChecked(alertTypeContainer, type, restoredState);
                    } catch (LocationPreferenceException e) {
                    }
                }

                @Override
                public void onRetry() {
                    if (!isOwnAccount(primaryDeviceToken)) {
                        showConfirmDialog(type, getString(R.string.app_location_setDeviceAsPrimary_text), true, true, getString(R.string.app_location_rememberPrimaryDevice_text), restoredState);
                        return;
                    }
                    saveLocationSettings(type, true);
                }
            }, getString(R.string.app_appName_value), text, getString(R.string.app_global_ok_text), null, getString(R.string.app_global_cancel_text));
        } catch (LocationPreferenceException e) {
        }
    }

    /**
     * onSuccess checks the device location settings through Play Services; onRetry retries the
     * change with the settings marked as offered, unless this prompt belongs to the primary-device
     * setup.
     */
    public void showGpsDialog(final Activity context, final int code, final boolean isExplicit, final boolean showSettings) {
        try {
            String msg = getResources().getString(R.string.app_global_gpsDisabledDesc_text);
            showAlertDialog(new CardEventListener() {
                @Override
                public void onSuccess() {
                    try {
                        requestLocationSettings(context, code, isExplicit, showSettings);
                    } catch (LocationPreferenceException e) {
                    }
                }

                @Override
                public void onFailure() {

                }

                @Override
                public void onRetry() {
                    if (!showSettings) {
                        requestChange(null, ALERT_TYPE, true, true, true);
                    }
                }
            }, getString(R.string.app_global_gpsDisableTitle_text), msg, getString(R.string.app_global_later_text), getString(R.string.app_global_gotoSettingButton_text), null);
        } catch (LocationPreferenceException e) {
        }
    }

    /**
     * Shows the "at least one region / travel plan" dialog
     * @param fromTitleBar navigates up after the dialog instead of finishing
     * @param type alert type the dialog is shown for
     */
    private void showAtLeastOneDialog(final boolean fromTitleBar, int type) {
        // Region prompts are shown for both card types and the travel-plan prompt only for card
        // type 6; any other combination leaves the message empty and nothing happens, so the
        // screen also stays open.
        try {
            String message = "";
            String neutralText = null;
            if (cardType == 6) {
                if (type == REGION_TYPE) {
                    message = getString(R.string.app_controlregion_atleastOneRegion_text);
                } else if (type == INTERNATIONAL_TYPE) {
                    neutralText = getString(R.string.app_global_continue_text);
                    message = getString(R.string.app_travelevent_atleastOneTravelEvent_text);
                }
            } else if (type == REGION_TYPE) {
                message = getString(R.string.app_alertregion_atleastOneRegion_text);
            }
            if (message.length() <= 0) {
                return;
            }
            DialogHelper.showAlert(this, new CardEventListener() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFailure() {

                }

                @Override
                public void onRetry() {
                    try {
                        // The title bar path navigates up and the back path finishes the activity.
                        if (fromTitleBar) {
                            navigateUp();
                            return;
                        }
                        finish();
                    } catch (LocationPreferenceException e) {
                    }
                }
            }, getString(R.string.app_appName_value), message, neutralText,
                    getString(R.string.app_global_ok_text), null);
        } catch (LocationPreferenceException e) {
        }
    }

    /**
     * Holds one row of the shared-users query; loadSharedUsers fills sharedUsers with these
     * entries.
     */
    class CountryEntry {
        public String id;
        public String name;
        public String code;
        public boolean primary;

        public CountryEntry(String id, String name, String code, boolean primary) {
            this.id = id;
            this.name = name;
            this.code = code;
            this.primary = primary;
        }
    }

    /**
     * Looks up a value in the default group
     * @param tag tag to lookup
     * @return mapping
     */
    private String lookupGroupValue(String tag) {
        // Returns the group value of the first default-group item whose tag matches
        // case-insensitively, or "" when no item matches.
        String groupValue = "";
        String defaultGroup = getApplicationContext().getString(R.string.app_default_group_id);
        List items = ContentStore.getInstance().getList(getApplicationContext(), LookupHelper.lastIndexOf(1, ""), LookupHelper.lastIndexOf(30, ""), defaultGroup);
        for (Object item : items) {
            if (item instanceof HashMap) {
                HashMap entry = (HashMap) item;

                if (entry.get(LookupHelper.lastIndexOf(111, "")).toString().equalsIgnoreCase(tag)) {
                    groupValue = entry.get(AppConstants.GROUP_VALUE_KEY).toString();
                    break;
                }
            }
        }
        return groupValue;
    }

    /**
     * Loads the users the card is shared with
     * @param cardId card id
     */
    public void loadSharedUsers(String cardId){
        // Queries the shared users for this card id synchronously and replaces sharedUsers; a null
        // cursor leaves the list empty.
        sharedUsers.clear();

        String[] projection = {KeyStrings.insert("", -53), ProviderUris2.USER_ID, LookupHelper.lastIndexOf(35, ""), KeyStrings.insert("", 703), KeyStrings.insert("", 567)};
        Uri uri = Uri.parse(ProviderUris2.QS_URI + "" + cardId);
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String id = cursor.getString(cursor.getColumnIndex(KeyStrings.insert("", -69)));
                String name = cursor.getString(cursor.getColumnIndex(LookupHelper.lastIndexOf(2793, "")));
                String code = cursor.getString(cursor.getColumnIndex(LookupHelper.lastIndexOf(527, "")));
                // Boolean.parseBoolean is true only for "true" ignoring case, so a null or any
                // other value counts as not primary.
                boolean primary = Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(LookupHelper.lastIndexOf(117, ""))));

                CountryEntry entry = new CountryEntry(id, name, code, primary);
                sharedUsers.add(entry);
            }
        }

        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

    }

    /**
     * Store commands in key value map pairing and update backend store
     * @param group location type to update
     * @param on alert enabled or not
     */
    private void saveLocationSettings(int group, boolean on) {

        // Builds one settings command: the user id and card type mask go into args, and a settings
        // map holds the group's bit mask plus an on or off entry, placed under a key chosen by the
        // card type.
        if (dispatcher == null)
            dispatcher = new CommandDispatcher(this, this);

        Map<String, Object> args = new HashMap<>();

        args.put(LookupHelper.lastIndexOf(121, ""), new BigInteger(userId));
        args.put(LookupHelper.lastIndexOf(-72, ""), DeviceInfo.bitsToMask(cardType));

        Map<String, Object> settings = new HashMap<>();

        String key;
        Object value;

        // Bit 2 is my location, 5 my region and 7 international; an enable sends the mask of that
        // bit and a disable sends 0, except that non-legacy control cards send a boolean for my
        // location.
        if (group == ALERT_TYPE) {
            if (cardType == 5) {
                settings.put(LookupHelper.lastIndexOf(1403, ""), DeviceInfo.bitsToMask(2));
                key = on ? KeyStrings.insert("", 945) : KeyStrings.insert("", 55);
                value = on ? DeviceInfo.bitsToMask(new int[]{2}) : 0;
            } else if (!clientType.equalsIgnoreCase(ClientTypes.LEGACY)) {
                settings.put(LookupHelper.lastIndexOf(5, ""), DeviceInfo.bitsToMask(2));
                if (on) {
                    // Marks an enable so onCommandResult can notify RateDialogManager once the
                    // reply succeeds.
                    pendingAlertFlag = true;
                }
                key = on ? KeyStrings.insert("", 5) : LookupHelper.lastIndexOf(86, "");
                value = on;
            } else {
                settings.put(KeyStrings.insert("", 96), DeviceInfo.bitsToMask(2));
                if (on) {
                    pendingAlertFlag = true;
                }
                key = on ? KeyStrings.insert("", 53) : KeyStrings.insert("", 151);
                value = on ? DeviceInfo.bitsToMask(new int[]{2}) : 0;
            }
        } else if (group == REGION_TYPE) {
            if (cardType != 5) {
                settings.put(KeyStrings.insert("", 6), DeviceInfo.bitsToMask(5));
                key = on ? LookupHelper.lastIndexOf(4, "") : KeyStrings.insert("", 173);
                value = on ? DeviceInfo.bitsToMask(new int[]{5}) : 0;
            } else {
                settings.put(LookupHelper.lastIndexOf(5, ""), DeviceInfo.bitsToMask(5));
                key = on ? LookupHelper.lastIndexOf(16, "") : LookupHelper.lastIndexOf(3363, "");
                value = on ? DeviceInfo.bitsToMask(new int[]{5}) : 0;
            }
        } else if (group == INTERNATIONAL_TYPE) {
            if (cardType == 5) {
                settings.put(KeyStrings.insert("", 72), DeviceInfo.bitsToMask(7));
                key = on ? KeyStrings.insert("", 6) : LookupHelper.lastIndexOf(609, "");
                value = on ? DeviceInfo.bitsToMask(new int[]{7}) : 0;
            } else {
                settings.put(KeyStrings.insert("", 1827), DeviceInfo.bitsToMask(7));
                key = on ? KeyStrings.insert("", 5) : LookupHelper.lastIndexOf(903, "");
                value = on ? DeviceInfo.bitsToMask(new int[]{7}) : 0;
            }
        } else {
            // Other types, such as OTHER_USER_TYPE, send nothing.
            return;
        }

        settings.put(key, value);

        String settingsKey = cardType == 5 ? KeyStrings.insert("", 1935) : KeyStrings.insert("", 21);
        args.put(settingsKey, settings);

        dispatcher.onMessage(LookupHelper.lastIndexOf(945, ""), args);
    }

    /**
     * Sends the preference request to the server
     */
    private void sendPreferenceRequest() {
        // Requests the preferences for the devices in the mask of bits 0 and 1; onSyncRequested
        // and one successful reply in onCommandResult call it.
        if (dispatcher == null)
            dispatcher = new CommandDispatcher(this, this);

        Map<String, Object> args = new HashMap<>();
        int devices = DeviceInfo.bitsToMask(0, 1);

        args.put(KeyStrings.insert("", 5), devices);
        dispatcher.onMessage(LookupHelper.lastIndexOf(5, ""), args);
    }

    /**
     * Sends the device token together with the app token
     */
    private void sendAppTokenRequest() {
        // Sends this device's token together with the app token from resources, nested in a map,
        // with the mask of bit 8.
        int devices = DeviceInfo.bitsToMask(8);
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> entry = new HashMap<>();
        DeviceIdentifier dm = new DeviceIdentifier(this);
        String deviceToken = dm.getDeviceToken().toString();

        Map<String, Object> aps = new HashMap<>();
        aps.put(KeyStrings.insert("", 100), deviceToken);
        aps.put(LookupHelper.lastIndexOf(141, ""),
                getString(R.string.app_appToken_value));
        entry.put(LookupHelper.lastIndexOf(181, ""), aps);

        params.put(KeyStrings.insert("", 72), devices);
        params.put(KeyStrings.insert("", 819), entry);

        if (dispatcher == null)
            dispatcher = new CommandDispatcher(this, this);

        dispatcher.onMessage(KeyStrings.insert("", 6), params);
    }

    /**
     * Checks a capability against the settings list: the capability bit must be set in both values
     * @param settings capability bits of the card
     * @param mask capability bits supported by the app
     * @param type capability name
     */
    private boolean hasCapability(int settings, int mask, String type) {
        // Finds the bit of the named capability in settingsList, case-insensitively; the result is
        // true only when that bit is found and set both in the card's value and in the app's mask,
        // so a missing name or an empty list gives false.
        boolean hasValue = false;
        if (settingsList != null && settingsList.size() > 0) {

            int bit = -1;
            for (Object setting : settingsList) {
                Map entry = (Map) setting;

                if (entry.get(AppConstants.FEATURE_NAME_KEY).toString().equalsIgnoreCase(type)) {
                    bit = Integer.valueOf(entry.get(AppConstants.FEATURE_BIT_KEY).toString());
                    break;
                }
            }
            if (bit != -1 && DeviceInfo.isBitSet(settings, bit) && DeviceInfo.isBitSet(mask, bit)) {
                hasValue = true;
            }
        }
        return hasValue;
    }

    /**
     * Runs the same bit test as hasCapability and is used for the write capabilities.
     */
    private boolean hasCapabilityForUser(int settings, int mask, String type) {
        boolean hasValue = false;
        if (settingsList != null && settingsList.size() > 0) {

            int bit = -1;
            for (Object setting : settingsList) {
                Map entry = (Map) setting;

                if (entry.get(AppConstants.FEATURE_NAME_KEY).toString().equalsIgnoreCase(type)) {
                    bit = Integer.valueOf(entry.get(AppConstants.FEATURE_BIT_KEY).toString());
                    break;
                }
            }
            if (bit != -1 && DeviceInfo.isBitSet(settings, bit) && DeviceInfo.isBitSet(mask, bit)) {
                hasValue = true;
            }
        }
        return hasValue;
    }

    @Override
    public void onSyncRequested() {
        sendPreferenceRequest();
    }

    private boolean isOwnAccount(String primaryToken){
        // True only when the primary device token read by loader 1 equals this device's token; an
        // empty or null stored token gives false.
        boolean primaryIsSelf = false;
        try {
            DeviceIdentifier dm = new DeviceIdentifier(this);
            String deviceToken = dm.getDeviceToken().toString();
            if (primaryToken != null && primaryToken.equals(deviceToken)) {
                primaryIsSelf = true;
            }
        } catch (LocationPreferenceException e) {
        }
        return primaryIsSelf;
    }

    /**
     * Removes duplicates from the selected countries list in place
     * @param inputList list to clean up
     * @return the same list with unique entries
     */
    private ArrayList<String> removeDuplicates(ArrayList<String> inputList) {
        // A LinkedHashSet keeps the first occurrence of each name in order, so [A, B, A] becomes
        // [A, B]; the list itself is changed and returned.
        try {
            LinkedHashSet linkedHashSet = new LinkedHashSet<>(inputList);
            inputList.clear();
            inputList.addAll(linkedHashSet);
            return inputList;
        } catch (LocationPreferenceException e) {
            return null;
        }
    }

    /**
     * Checks the device location settings and asks the user to resolve them when needed
     */
    private void requestLocationSettings(final Activity context, final int code, final boolean isExplicit, final boolean showSettings) {
        // Checks the location settings for a high-accuracy request through Play Services; when
        // they need a resolution the system dialog is started with request code 1, whose result
        // arrives in onActivityResult.
        try {
            GoogleApiClient googleApiClient = new GoogleApiClient.Builder(context).addApi(LocationServices.API).build();
            googleApiClient.connect();

            LocationRequest locationRequest = LocationRequest.create();
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            // Intervals are in milliseconds: 10 seconds normally and 5 seconds at the fastest.
            locationRequest.setInterval(10000L);
            locationRequest.setFastestInterval(5000L);
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
            // setAlwaysShow asks for the resolution dialog to be shown even when the user declined
            // it before.
            builder.setAlwaysShow(true);

            PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
            result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
                @Override
                public void onResult(LocationSettingsResult result) {
                    try {
                        final Status status = result.getStatus();
                        switch (status.getStatusCode()) {
                            case LocationSettingsStatusCodes.SUCCESS:
                                // All location settings are satisfied.
                                break;
                            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                // Location settings are not satisfied, but could be fixed by showing the user
                                // a dialog.
                                try {
                                    // Show the dialog by calling startResolutionForResult(),
                                    // and check the result in onActivityResult().
                                    status.startResolutionForResult(LocationPreferenceActivity.this, 1);
                                } catch (IntentSender.SendIntentException e) {
                                    e.printStackTrace();
                                }
                                break;
                            default:
                                break;
                        }
                    } catch (LocationPreferenceException e) {
                    }
                }
            });
        } catch (LocationPreferenceException e) {
        }
    }

    /**
     * Remembers whether this prompt belongs to the primary-device setup before showing the GPS
     * dialog, since onActivityResult and onCommandResult read primaryDeviceFlow.
     */
    private void showLocationSettings(final Activity context, final int code, final boolean isExplicit, final boolean showSettings) {
        try {
            this.primaryDeviceFlow = showSettings;
            showGpsDialog(context, code, isExplicit, showSettings);
        } catch (LocationPreferenceException e) {
        }
    }

    /**
     * Sends the command that deletes the region at the given position
     */
    private void sendDeleteRegion(Integer position) {

        // Builds the delete command for the region at this index in regions: the group mask and
        // key for bit 5, and one entry holding the region's id taken from its page count.
        if (dispatcher == null)
            dispatcher = new CommandDispatcher(this, this);

        Map<String, Object> args = new HashMap<>();
        args.put(KeyStrings.insert("", 56), new BigInteger(userId));
        args.put(KeyStrings.insert("", 3), DeviceInfo.bitsToMask(cardType));
        Map<String, Object> settings = new HashMap<>();
        ArrayList<Object> entries = new ArrayList<Object>();

        String key;

        if (cardType == 5) {
            settings.put(KeyStrings.insert("", 841), DeviceInfo.bitsToMask(5));
            key = KeyStrings.insert("", 107);
        } else { // Control
            settings.put(LookupHelper.lastIndexOf(105, ""), DeviceInfo.bitsToMask(5));
            key = LookupHelper.lastIndexOf(6, "");
        }
        settings.put(key, DeviceInfo.bitsToMask(new int[]{5}));

        CardInfo entry = regions.get(position);

        if (entry != null) {
           Map<String, Object> item = new HashMap<>();
           item.put(KeyStrings.insert("", 112), entry.getPageCount());
           item.put(KeyStrings.insert("", 7), LookupHelper.lastIndexOf(33, ""));
           entries.add(item);

           settings.put(KeyStrings.insert("", 5), entries);

           args.put(cardType == 5 ? KeyStrings.insert("", -25) : LookupHelper.lastIndexOf(4, ""), settings);
        }

        // The id is kept so the local row can be deleted once the server confirms.
        pendingRegionId = entry.getPageCount();
        dispatcher.onMessage(KeyStrings.insert("", -9), args);

    }

    /**
     * Send command to remove country
     */
    private void sendDeleteCountry(int position) {

        // Builds the delete command for the entry at this index in countryList with the group mask
        // for bit 7 and one item holding the entry's path.
        if (dispatcher == null)
            dispatcher = new CommandDispatcher(this, this);

        SessionConfig sc = countryList.get(position);

        if(sc != null) {
            try {
                if(selectedCountryNames != null) {
                    // The trimmed name is removed so it can be chosen again in the country editor.
                    selectedCountryNames.remove(sc.getUser().trim());
                }
            } catch (Exception ex) {

            }
        }

        Map<String, Object> args = new HashMap<>();
        args.put(LookupHelper.lastIndexOf(39, ""), new BigInteger(userId));
        args.put(KeyStrings.insert("", 118), DeviceInfo.bitsToMask(cardType));
        Map<String, Object> settings = new HashMap<>();

        String key;

        if (cardType == 5) {
            settings.put(KeyStrings.insert("", 361), DeviceInfo.bitsToMask(7));
            key = KeyStrings.insert("", 3);
        } else { // Control
            settings.put(LookupHelper.lastIndexOf(204, ""), DeviceInfo.bitsToMask(7));
            key = LookupHelper.lastIndexOf(-84, "");
        }
        settings.put(key, DeviceInfo.bitsToMask(new int[]{7}));

        ArrayList<Object> entries = new ArrayList<Object>();

        Map<String, Object> item = new HashMap<>();
        item.put(KeyStrings.insert("", 55), KeyStrings.insert("", 285));
        item.put(LookupHelper.lastIndexOf(160, ""), sc.getPath());

        // A row id of -1 is left out of the item.
        if (sc.getRetryCountValue() != -1) {
            item.put(KeyStrings.insert("", 6), sc.getRetryCountValue());
        }
        entries.add(item);

        settings.put(KeyStrings.insert("", 25), entries);

        args.put(cardType == 5 ? KeyStrings.insert("", 30) : LookupHelper.lastIndexOf(1221, ""), settings);

        // The id is kept so the local row can be deleted after a successful reply.
        pendingCountryId = sc.getRetryCountValue();
        dispatcher.onMessage(LookupHelper.lastIndexOf(817, ""), args);

    }

    /**
     * Deletes the locally stored region or country row with the given id
     * @param isRegion region row when true, country row otherwise
     * @param rowId row id
     */
    public void deleteCardLocation(boolean isRegion, int rowId) {
        // Deletes local rows: regions by their row id in the alert settings table, countries by
        // their id in the region table.
        try {
            ContentResolver resolver = getContentResolver();
            if (isRegion) {
                String cardWhere = AlertContract.ROW_ID + "" + rowId;
                resolver.delete(AlertContract.CONTENT_URI, cardWhere, null);
            } else {
                String regionWhere = RegionContract.RETRY_COUNT + "" + rowId;
                resolver.delete(RegionContract.CONTENT_URI, regionWhere, null);
            }
        } catch (LocationPreferenceException e) {
        }
    }

    private int readStoredCount() {
        // The limit is stored as a string in private shared preferences; a missing or non-numeric
        // value is printed and counts as 0.
        String count = getSharedPreferences(KeyStrings.insert("", 4), MODE_PRIVATE)
                .getString(KeyStrings.insert("", 851), "");
        try {
            return Integer.parseInt(count);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Legacy clients count travel as restricted when the card's country code and the cached value
     * are both present and non-empty and differ ignoring case; non-legacy clients use
     * myLocationFlag when primaryLocationFlag is false; any other case gives false.
     */
    public boolean isTravelRestricted(){

        boolean scopeActive = false;

        if (clientType.equalsIgnoreCase(ClientTypes.LEGACY)) {
            String value = PreferencesStore.getInstance(this).getEncodedCachedValue();
            if (savedCountryCode != null) {
                if (value == null) return false;

                if (savedCountryCode.length() <= 0) return false;

                if (!savedCountryCode.equalsIgnoreCase(value)) {
                    return true;
                }
            }
        } else if (!primaryLocationFlag) {
            scopeActive = myLocationFlag;
        }

        return scopeActive;
    }

    /**
     * Returns "" when the default group map is missing and null when the value has no entry, so
     * callers get different results for these two cases.
     */
    public String getGroupValueOf(String value) {
        try {
            String id = getApplicationContext().getString(R.string.app_default_group_id);
            HashMap groupItems = ContentStore.getInstance().getMap(this, KeyStrings.insert("", 1935), id);
            if (groupItems == null) {
                return "";
            }
            if (groupItems.get(value) != null) {
                return groupItems.get(value).toString();
            }
            return null;
        } catch (LocationPreferenceException e) {
            return null;
        }
    }

    @Override
    public void resetState(){
        try{
            requestPending = false;

            pendingCountryId = -1;
            pendingRegionId = -1;

            super.resetState();
        } catch (LocationPreferenceException e) {
        }
    }

    /**
     * Recursively sets every toggle tagged with the type to the given state; with processing false
     * these calls send no request through checkChangeListener.
     */
    public void setChildrenChecked(ViewGroup container, int type, boolean state) {
        try {
            for (int i = 0; i < container.getChildCount(); i++) {
                View v = container.getChildAt(i);
                if (v instanceof ViewGroup) {
                    setChildrenChecked((ViewGroup) v, type, state);
                } else if (v instanceof ToggleButton) {
                    ToggleButton tb = (ToggleButton) v;
                    if (((Integer) tb.getTag()).intValue() == type) {
                        tb.setChecked(state);
                    }
                }
            }
        } catch (LocationPreferenceException e) {
        }
    }

    @Override
    public void onLocationPermissionResult(boolean granted) {
        try {
            needsRefresh = false;
            updateRowStates(alertTypeContainer, ALERT_TYPE, granted);
        } catch (LocationPreferenceException e) {
        }
    }

    @Override
    public void onCommandResult(Map<String, Object> map) {
        try {
            // The base class handles the reply first.
            handleBaseResponse(map);
            String command = "";
            if (map != null && map.containsKey(KeyStrings.insert("", 175))) {
                command = (String) map.get(LookupHelper.lastIndexOf(103, ""));
            }
            if (command.equalsIgnoreCase(KeyStrings.insert("", 4))) {
                closeSession(false);
                return;
            }
            if (!command.equalsIgnoreCase(LookupHelper.lastIndexOf(42, ""))) {
                if (command.equalsIgnoreCase(LookupHelper.lastIndexOf(5, ""))) {
                    return;
                }
                String message = "";
                assert map != null;
                int status;
                // The status comes from the result map, and the message comes either from a code
                // looked up in ContentStore with placeholders filled or from a plain message
                // field; without a result map the status counts as 0.
                if (map.containsKey(KeyStrings.insert("", 90))) {
                    Map result = (Map) map.get(KeyStrings.insert("", 14));
                    status = Integer.parseInt(result.get(KeyStrings.insert("", 3843)).toString());
                    if (result.containsKey(KeyStrings.insert("", 2115))
                            && result.get(LookupHelper.lastIndexOf(5, "")) != null) {
                        String code = result.get(LookupHelper.lastIndexOf(42, "")).toString();
                        message = ContentStore.getInstance().getMessage(getApplicationContext(), code, cardNumber);
                        if (result.containsKey(LookupHelper.lastIndexOf(103, ""))
                                && message.contains(KeyStrings.insert("", 3))) {
                            message = ContentStore.fillPlaceholders(message, result.get(LookupHelper.lastIndexOf(4, "")));
                        }
                    } else if (result.containsKey(LookupHelper.lastIndexOf(-52, ""))
                            && result.get(LookupHelper.lastIndexOf(319, "")) != null) {
                        message = result.get(LookupHelper.lastIndexOf(649, "")).toString();
                    }
                } else {
                    status = 0;
                }
                if (status != -1 && status != 2) {
                    if (status == 0) {
                        if (command.equals(KeyStrings.insert("", 50))) {
                            return;
                        }
                        // For this command, when location is off during the primary-device flow,
                        // the settings prompt opens again; otherwise my location is saved as on
                        // and the preferences are requested.
                        if (command.equals(LookupHelper.lastIndexOf(43, ""))) {
                            if (!GpsUtils.isLocationEnabled(this) && primaryDeviceFlow) {
                                showLocationSettings(this, ALERT_TYPE, false, true);
                                return;
                            }
                            saveLocationSettings(ALERT_TYPE, true);
                            sendPreferenceRequest();
                            return;
                        }
                        // Successful replies reaching here reload the card from the server before
                        // the command-specific steps below.
                        refreshCardList();
                        if (command.equals(LookupHelper.lastIndexOf(5, "")) && pendingAlertFlag) {
                            pendingAlertFlag = false;
                            if (RateDialogManager.getInstance(this).isEnabled()) {
                                RateDialogManager.getInstance(this).onEvent(this, LookupHelper.lastIndexOf(172, ""));
                            }
                        }
                        // After a success the primary-device flow is over.
                        primaryDeviceFlow = false;
                        if (command.equals(KeyStrings.insert("", 15)) && myLocationRequested) {
                            myLocationRequested = false;
                            EventLogger.logEvent(KeyStrings.insert("", 82), LookupHelper.lastIndexOf(1, ""));
                            refreshIfNeeded();
                        }
                        // A confirmed delete removes the local row using the stored id and resets
                        // it to -1, so a later reply does not delete it again.
                        if (command.equals(LookupHelper.lastIndexOf(89, "")) && pendingCountryId != -1) {
                            EventLogger.logEvent(LookupHelper.lastIndexOf(62, ""), LookupHelper.lastIndexOf(4, ""));
                            deleteCardLocation(false, pendingCountryId);
                            pendingCountryId = -1;
                            return;
                        }
                        if (command.equals(LookupHelper.lastIndexOf(1599, "")) && pendingRegionId != -1) {
                            EventLogger.logEvent(KeyStrings.insert("", 1845), KeyStrings.insert("", 91));
                            deleteCardLocation(true, pendingRegionId);
                            pendingRegionId = -1;
                            return;
                        }
                    }
                } else {
                    // On an error no local row is deleted; for one command the guard is released
                    // and the card row reloaded so the toggles show the stored state again.
                    showMessage(message, false);
                    pendingCountryId = -1;
                    pendingRegionId = -1;
                    if (command.equalsIgnoreCase(KeyStrings.insert("", 741))) {
                        requestPending = false;
                        getLoaderManager().restartLoader(2, new Bundle(), this);
                    }
                }
            }
        } catch (LocationPreferenceException e) {
        }
    }

    /**
     * Requests the card details from the server
     */
    public void refreshCardList() {
        // Asks the server for this user's card; after a remote edit or a return from the country
        // editor, requestPending blocks changes until the card row is applied again.
        if (hasRemoteChanges || returnedFromRegion) {
            requestPending = true;
        }
        if (dispatcher == null)
            dispatcher = new CommandDispatcher(this, this);

        Map<String, Object> args = new HashMap<>();
        int features = DeviceInfo.bitsToMask(ConfigStore3.getInstance(getApplicationContext()).isEnabled(LookupHelper.lastIndexOf(171, ""))
                ? new int[]{} : new int[]{});
        args.put(LookupHelper.lastIndexOf(-110, ""), features);
        ArrayList<Object> ids = new ArrayList<>();
        ids.add(new BigInteger(userId));
        args.put(LookupHelper.lastIndexOf(141, ""), ids);
        dispatcher.onMessage(LookupHelper.lastIndexOf(-6, ""), args);
    }

}
