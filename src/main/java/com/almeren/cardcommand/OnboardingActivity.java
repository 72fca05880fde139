/*
 * Runs a paged setup wizard that goes through the loaded cards one at a time and offers, for each
 * card, switches for device location, a shared card, the user's location and transaction types.
 * Card rows come from a CursorLoader started in onStatusChanged. onCursorLoaded turns them into
 * CardInfo3 items and refreshCardList filters them. showPage then loads one card and rebuilds the
 * pages list, which SetupPagerAdapter renders. The Next button runs goToNextPage, which may first
 * go through location permission and settings dialogs. Choices are sent through bridgeHandler by
 * submitSetupData or submitCardData, and onServerResponse picks the next step from each reply.
 */
package com.almeren.cardcommand;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltera.mcs.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * LoaderCallbacks is implemented without a type argument, so onLoadFinished receives a plain
 * Object and casts it to Cursor before handing it to onCursorLoaded.
 */
public class OnboardingActivity extends BaseActivity implements View.OnClickListener, LoaderManager.LoaderCallbacks {

    /**
     * Columns requested by the CursorLoader in onCreateLoader. onCursorLoaded reads several of
     * them by name through getColumnIndex, so any column it reads must stay in this list.
     */
    public static final String[] PROJECTION;

    static {
        PROJECTION = new String[]
                {
                        CardContract2.CARD_ID,
                        CardContract2.CARD_NAME,
                        CardContract2.CARD_BRAND,
                        CardContract2.CARD_NUMBER,
                        CardContract2.CARD_STATE,
                        CardContract2.CARD_PRODUCT_CODE,
                        CardContract2.CARD_STATUS,
                        CardContract2.CARD_TYPE,
                        CardContract2.READ_CAPABILITY,
                        CardContract2.WRITE_CAPABILITY,
                        CardContract2.PENDING_CAPABILITY,
                        CardContract2.BLOCKED_TRANSACTIONS,
                        CardContract2.CARD_EXPIRY,
                        CardContract2.CARD_ISSUER
                };
    }

    /**
     * Cards still to be set up, in cursor order. refreshCardList removes entries in place, so
     * accountIndex always refers to positions in the filtered list.
     */
    private ArrayList<CardInfo3> cards = new ArrayList<>();
    /**
     * Private preference file opened in buildUserInterface. markSetupShown, isSetupShown and
     * persistWelcomeFlag build their keys by appending PreferencesStore's encoded cached value, so
     * their flags are kept separately for each such value.
     */
    public SharedPreferences preferences;
    /**
     * Filled by loadCard from the current card and substituted into the page texts.
     * maskedCardNumber is reformatted there before any page is built.
     */
    private String cardId, maskedCardNumber, cardLabel;
    /**
     * Position of the card being shown within cards. Index 0 is the only one that can get the
     * device location page, and goToNextPage and dialogCallback use different finish rules for it.
     */
    private int accountIndex = 0;

    /**
     * Copied from the current CardInfo3 by loadCard: writeCapability from getRow, readCapability
     * from getColumn, pendingCapabilities from getPriority and blockedTransactions from getColor.
     * updateCapabilityFlags and submitCardData read them.
     */
    private int cardType = 0, readCapability, writeCapability, pendingCapabilities, blockedTransactions;
    /**
     * Recomputed by updateCapabilityFlags for each card. locationEnabled gates the location page,
     * sharedCardEnabled gates the transaction page, and either one being true gates the shared
     * card page.
     */
    private boolean locationEnabled = false;
    private boolean sharedCardEnabled = false;
    /**
     * Lists of maps loaded from ContentStore in buildUserInterface. findTransactionType searches
     * transactionTypes, and both capability matchers search capabilityTypes. Both lists must be
     * loaded before any page is built.
     */
    private List<Object> transactionTypes, capabilityTypes;
    private ViewPager viewPager;
    private SetupPagerAdapter adapter;
    private TextView nextButton, cancelButton;
    /**
     * currentPage follows the selected pager position through pageChangeListener.
     * permissionRequestCode is the code passed to requestAppPermissions.
     */
    private int currentPage = 0, permissionRequestCode = 1021;
    /**
     * Read and cleared in onActivityResult. When it is true, returning from location settings
     * submits the setup instead of only redrawing the pages.
     */
    private boolean returningFromSettings;

    /**
     * deviceMatched is set when a card's bound device id equals this device's identifier, or after
     * a status-0 reply while location is on. It sends later saves to submitCardData. setupDone is
     * read from the server's card list and stops addDeviceLocationPage from adding its page.
     */
    public boolean deviceMatched = false, setupDone = false;
    private ArrayList<CardDetail> cardDetails = new ArrayList<>();
    /**
     * Set by launchHomeActivity so that a cursor delivered while the activity is finishing is
     * ignored in onCursorLoaded.
     */
    private boolean finished = false;
    /**
     * Set from an intent extra in onCreate. refreshCardList then keeps only the last loaded card,
     * and launchHomeActivity finishes without starting another screen.
     */
    public boolean singleCardMode = false;
    /**
     * Set when the cancel dialog's save path runs. checkSetupState then goes home after a
     * successful save instead of moving to the next card.
     */
    public boolean finishRequested = false;
    /**
     * Set by disableSwitches whenever a device location page exists. When both the device and
     * shared switches are off, it decides whether goToNextPage skips the card and whether
     * submitSetupData sends anything itself.
     */
    public boolean deviceSettingsVisited = false;

    /**
     * Page models in display order. The same list object is handed to SetupPagerAdapter, so
     * changes made here appear once notifyDataSetChanged is called. The is...Enabled checks read
     * the first CardEntry of each page as its switch.
     */
    private ArrayList<CardGroupInfo> pages = new ArrayList<>();
    /**
     * Denial state from the last permission result. It stays 0 until a denial is seen, is reset to
     * 0 on every page change, and is read by handleLocationAccess, which passes it into the denial
     * dialog.
     */
    private Integer permissionResult = 0;
    /**
     * Activity-level icon found in buildUserInterface. The adapter hides it when a location page's
     * switch is drawn off or is turned on.
     */
    private ImageView iconView;
    /**
     * Becomes true once the GPS-disabled dialog has been shown for the current page. The next
     * handleLocationAccess call with permission granted then shows the final confirmation instead
     * of the GPS dialog again.
     */
    private boolean gpsSettingsPending = false;

    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // A newly selected page starts with no remembered denial and no GPS prompt, so its
            // location dialogs begin again from the permission request.
            try {
                permissionResult = 0;
                gpsSettingsPending = false;
                currentPage = position;
            } catch (ScreenException ex) {
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * Callback for the cancel dialog. onSuccess goes straight to the home screen and onFailure
     * does nothing. onRetry saves the current choices before leaving: it sets finishRequested so
     * that a successful setup reply goes home instead of to the next card.
     */
    public CardEventListener dialogCallback = new CardEventListener() {
        @Override
        public void onSuccess() {
            try {
                launchHomeActivity();
            } catch (ScreenException ex) {
            }
        }

        @Override
        public void onFailure() {
        }

        @Override
        public void onRetry() {
            try {
                finishRequested = true;

                // On the first card, with neither the device switch nor the shared switch on,
                // there is nothing to save, so it goes home. If location is switched on but
                // permission or GPS is missing, the location switch is turned off before asking
                // the user to confirm quitting.
                if (accountIndex == 0) {

                    if (!isDevicePageEnabled() && !isSharedCardEnabled()) {
                        launchHomeActivity();
                        return;
                    } else if (isLocationPageEnabled() && needsLocationPrompt()) {

                        disableSwitches(CardGroupInfo.MODE_DEFAULT);
                        confirmQuit();
                        return;
                    }
                } else {

                    // On later cards, a location switch that is on without permission or GPS asks
                    // for confirmation first. A matched device saves only the card data, and every
                    // other case falls through to submitSetupData.
                    if (isLocationPageEnabled() && needsLocationPrompt()) {

                        confirmQuit();
                        return;
                    } else if (deviceMatched) {
                        submitCardData();
                        return;
                    }
                }

                submitSetupData();
            } catch (ScreenException ex) {
            }
        }
    };

    /**
     * Adds the device location page (MODE_DOUBLE) only for the first card, only while the server
     * has not reported setup as done and only while the shown flag is unset. Its single entry has
     * code -1 and starts selected.
     */
    void addDeviceLocationPage() {
        try {
            if (accountIndex <= 0 && !setupDone) {

                if (isSetupShown())
                    return;

                CardGroupInfo item = new CardGroupInfo(CardGroupInfo.MODE_DOUBLE, R.drawable.aow_device_location_icon, getResources().getString(R.string.onbaording_devicelocation_pagedescription_text), getResources().getString(R.string.onbaording_devicelocation_bodydescription1_text), null);
                item.addItem(new CardEntry(-1, getResources().getString(R.string.onbaording_devicelocation_control_swtich_title_text), null, true));
                pages.add(item);
            }
        } catch (ScreenException ex) {
        }
    }

    /**
     * Adds the shared card page (MODE_TRIPLE) when the current card supports location or
     * transaction control. Its switch title is formatted with cardLabel and maskedCardNumber, so
     * loadCard must have run first.
     */
    void addSharedCardPage() {
        try {

            if ((!(locationEnabled || sharedCardEnabled))) {
                return;
            }

            CardGroupInfo item = new CardGroupInfo(CardGroupInfo.MODE_TRIPLE, R.drawable.aow_i_am_the_only_icon, getResources().getString(R.string.onbaording_sharedcard_pagedescription_text), getResources().getString(R.string.onbaording_sharedcard_bodydescription1_text), null);
            item.addItem(new CardEntry(-1, String.format(getResources().getString(R.string.onbaording_sharedcard_control_swtich_title_text), cardLabel, maskedCardNumber), null, true));
            pages.add(item);
        } catch (ScreenException ex) {
        }
    }

    /**
     * Adds the location page (MODE_DEFAULT) with one entry of code 2, which starts selected.
     * submitCardData later turns each entry code on this page into write capability bits.
     */
    void addLocationPage() {
        if (!locationEnabled)
            return;

        CardGroupInfo item = new CardGroupInfo(CardGroupInfo.MODE_DEFAULT, R.drawable.aow_my_location_icon, getResources().getString(R.string.onbaording_mylocation_pagedescription_text), String.format(getResources().getString(R.string.onbaording_mylocation_bodydescription1_text), cardLabel, maskedCardNumber), null);

        item.addItem(new CardEntry(2, getResources().getString(R.string.my_location), null, true));
        pages.add(item);
    }

    /**
     * Builds the transaction page for a card that supports transaction control, using up to two
     * type entries looked up in transactionTypes. Each type that is found contributes its
     * BIT_INDEX as the CardEntry code and its DISPLAY_NAME to the texts. The page is added only if
     * at least one type was found.
     */
    void addTransactionPages() {

        try {
            if (sharedCardEnabled) {
                DeviceInfo.isBitSet(pendingCapabilities, 3);
                int online = 1, atm = 5;
                String onlineType = StringTransform.insert("", 50), atmType = StringTransform.insert("", 169), joinedAnd = null;

                HashMap<String, Object> onlineItem = findTransactionType(StringDecryptor.lastIndexOf(127, ""));
                if (onlineItem != null) {
                    online = Integer.valueOf(onlineItem.get(AppConstants.BIT_INDEX).toString());
                    onlineType = onlineItem.get(AppConstants.DISPLAY_NAME).toString();
                    joinedAnd = onlineItem.get(AppConstants.DISPLAY_NAME).toString();
                }

                // isAllTypes stays true unless both types are found. With only the first type
                // found, joinedAnd is just its name and the single-type description is used. With
                // both found, joinedAnd reads "<first> <and> <second>" and the plural description
                // is used.
                boolean isAllTypes = true;
                HashMap<String, Object> atmItem = findTransactionType(StringDecryptor.lastIndexOf(69, ""));
                if (atmItem != null) {
                    atm = Integer.valueOf(atmItem.get(AppConstants.BIT_INDEX).toString());
                    atmType = atmItem.get(AppConstants.DISPLAY_NAME).toString();

                    if (joinedAnd != null) {
                        joinedAnd += " " + getString(R.string.app_text_and) + " " + atmItem.get(AppConstants.DISPLAY_NAME).toString();
                        isAllTypes = false;
                    } else {
                        joinedAnd = atmItem.get(AppConstants.DISPLAY_NAME).toString();
                    }
                }


                int descriptionId;

                if (!isAllTypes) {
                    descriptionId = R.string.onbaording_transactions_bodydescription1_text;
                } else {
                    descriptionId = R.string.onbaording_transactions_bodydescription1_single_text;
                }

                CardGroupInfo transactionPage = new CardGroupInfo(CardGroupInfo.MODE_SINGLE, R.drawable.aow_transaction_control_icon, getString(R.string.onbaording_transactions_pagedescription_text), String.format(getString(descriptionId), maskedCardNumber, joinedAnd), getString(R.string.onboarding_transaction_disable_for));

                if (onlineItem != null) {
                    transactionPage.addItem(new CardEntry(online, String.format(getString(R.string.onboarding_transaction_type), onlineType), String.format(getResources().getString(R.string.onbaording_transactions_control_online_offstatus_text), onlineType, onlineType.toLowerCase(), onlineType), true));
                }

                if (atmItem != null) {
                    transactionPage.addItem(new CardEntry(atm, String.format(getString(R.string.onboarding_transaction_type), atmType), String.format(getResources().getString(R.string.onbaording_transactions_control_atm_offstatus_text), atmType), true));
                }

                if (transactionPage.getItems().size() > 0)
                    pages.add(transactionPage);
            }
        } catch (ScreenException ex) {
        }
    }

    /**
     * Linear search of transactionTypes for the map whose TYPE_ID matches typeId, ignoring case.
     * It returns null when the list is null or empty or when nothing matches, and the first match
     * wins.
     */
    private HashMap<String, Object> findTransactionType(String typeId) {
        if (transactionTypes == null || transactionTypes.size() <= 0)
            return null;

        for (Object transactionType : transactionTypes) {
            HashMap<String, Object> item = (HashMap<String, Object>) transactionType;
            if (item.get(AppConstants.TYPE_ID).toString().equalsIgnoreCase(typeId))
                return item;
        }

        return null;
    }

    /**
     * Unchecks the first entry of every page at the given level. Whenever a device location page
     * exists, it also sets deviceSettingsVisited, which later changes how goToNextPage and
     * submitSetupData treat cards with all switches off. It then redraws all pages.
     */
    void disableSwitches(int level) {
        for (CardGroupInfo page : pages) {

            if (page.getLevel() == level)
                page.getItems().get(0).setSelected(false);

            if (page.getLevel() == CardGroupInfo.MODE_DOUBLE)
                deviceSettingsVisited = true;
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Chooses the next location dialog. Without permission, it requests permission while no denial
     * has been seen (permissionResult 0) and shows the denial dialog after one. With permission,
     * the first call shows the GPS-disabled dialog, and later calls, once gpsSettingsPending is
     * set, show the final confirmation.
     */
    void handleLocationAccess(int pageLevel) {
        try {
            if (!hasLocationPermission()) {

                if (permissionResult == 0) {

                    requestLocationPermissions();
                } else {

                    showPermissionDeniedDialog(pageLevel, permissionResult);
                }
            } else if (gpsSettingsPending) {
                showConfirmDialog(pageLevel);
            } else {
                showGpsDisabledDialog(pageLevel);
            }
        } catch (ScreenException ex) {
        }
    }

    /**
     * Final warning before moving on without location. Its onRetry turns off the switches at
     * pageLevel and advances with confirmed set to true, which makes goToNextPage skip its
     * location checks. The device location page gets its own message text.
     */
    void showConfirmDialog(final int pageLevel) {
        String message = getString(R.string.app_text_final_confirmation_to_move_next);

        if (pageLevel == CardGroupInfo.MODE_DOUBLE)
            message = getString(R.string.app_text_final_confirmation_to_move_next_device_setting);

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
                    disableSwitches(pageLevel);
                    goToNextPage(true);
                } catch (ScreenException ex) {
                }
            }
        }, getString(R.string.app_appName_value), message, getString(R.string.app_global_ok_text), null, null);

    }


    /**
     * True if any location page has its first switch on. It is false when no location page exists,
     * as for a card without location capability.
     */
    boolean isLocationPageEnabled() {
        boolean enabled = false;
        for (CardGroupInfo page : pages) {

            if (page.getLevel() == CardGroupInfo.MODE_DEFAULT && page.getItems().get(0).isSelected())
                enabled = true;
        }

        return enabled;
    }

    /**
     * True if the device location page exists and its switch is on. Only the first card can have
     * that page.
     */
    boolean isDevicePageEnabled() {
        boolean enabled = false;
        for (CardGroupInfo page : pages) {

            if (page.getLevel() == CardGroupInfo.MODE_DOUBLE && page.getItems().get(0).isSelected())
                enabled = true;
        }

        return enabled;
    }

    /**
     * True if the shared card page exists with its switch on. submitCardData sends nothing without
     * it.
     */
    boolean isSharedCardEnabled() {
        try {
            boolean enabled = false;
            for (CardGroupInfo page : pages) {

                if (page.getLevel() == CardGroupInfo.MODE_TRIPLE && page.getItems().get(0).isSelected())
                    enabled = true;
            }

            return enabled;
        } catch (ScreenException ex) {
        }

        return false;
    }

    /**
     * Returns the position of the first page at pageLevel, or -1 when no page has that level.
     */
    private int findPageIndex(int pageLevel) {

        int n = -1, index = -1;
        for (CardGroupInfo page : pages) {
            n++;
            if (page.getLevel() == pageLevel) {
                index = n;
                break;
            }
        }

        return index;
    }

    /**
     * Runs when the shared card switch is turned off and drops the location and transaction pages
     * if they are present. The transaction index is looked up after the first removal, so it
     * already reflects the shifted positions.
     */
    private void removeTransientPages() {
        try {
            int locationIndex = findPageIndex(CardGroupInfo.MODE_DEFAULT);
            if (locationIndex > -1)
                pages.remove(locationIndex);

            int transactionIndex = findPageIndex(CardGroupInfo.MODE_SINGLE);
            if (transactionIndex > -1)
                pages.remove(transactionIndex);

            adapter.notifyDataSetChanged();
        } catch (ScreenException ex) {
        }
    }

    /**
     * Turns the status text under the location switch into a tip with a tappable link while GPS or
     * permission is missing, and hides the tip otherwise. The link's range is found with indexOf,
     * so the link string must appear inside the body text. The color span is applied only on API
     * 23 and up, where Context.getColor(int) exists.
     */
    private void showLocationLink(TextView locationTip) {
        try {
            if (needsLocationPrompt()) {
                String bodyText = getString(R.string.onbaording_mylocation_bodydescription2_text);
                String link = getString(R.string.onbaording_location_services_link);

                SpannableString ss = new SpannableString(bodyText);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ss.setSpan(new ForegroundColorSpan(getColor(R.color.color_hyperlinks_text)), bodyText.indexOf(link), bodyText.indexOf(link) + link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                ss.setSpan(new LocationLinkSpan(link), bodyText.indexOf(link), bodyText.indexOf(link) + link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                locationTip.setText(ss);
                // A transparent highlight stops the tapped link from flashing a color.
                // LinkMovementMethod is what lets the ClickableSpan receive taps at all.
                locationTip.setHighlightColor(Color.TRANSPARENT);
                locationTip.setMovementMethod(LinkMovementMethod.getInstance());
                locationTip.setVisibility(View.VISIBLE);
            } else {
                locationTip.setVisibility(View.GONE);
            }
        } catch (ScreenException ex) {
        }
    }

    /**
     * Advances the wizard. confirmed is true only when the call comes from showConfirmDialog, and
     * it bypasses the location prompts. On the last page this method decides how to save. On
     * earlier pages it prompts only when the device or location switch is on and access is
     * missing, then scrolls right.
     */
    private void goToNextPage(boolean confirmed) {
        if (currentPage == pages.size() - 1) {

            if (accountIndex == 0) {

                if (pages.get(currentPage).getLevel() == CardGroupInfo.MODE_DOUBLE) {

                    if (!confirmed && isDevicePageEnabled() && needsLocationPrompt()) {
                        handleLocationAccess(CardGroupInfo.MODE_DOUBLE);
                        return;
                    }
                } else if (pages.get(currentPage).getLevel() != CardGroupInfo.MODE_DEFAULT) {

                    // With no control enabled the card is skipped unless device settings were visited
                    boolean skipCard = (!isDevicePageEnabled() && !isSharedCardEnabled()) ? !deviceSettingsVisited : !isSharedCardEnabled();

                    // For example, with device on and shared off, skipCard is true and the card is
                    // skipped without saving. With shared on, it is false and saving proceeds.
                    // With both off, the card is skipped unless disableSwitches has set
                    // deviceSettingsVisited.
                    if (skipCard) {
                        goToNextCard();
                        return;
                    }
                } else if (!confirmed && isLocationPageEnabled() && needsLocationPrompt()) {
                    handleLocationAccess(CardGroupInfo.MODE_DEFAULT);
                    return;
                }
            } else if (deviceMatched) {
                submitCardData();
                return;
            }

            submitSetupData();
            return;

        } else if ((pages.get(currentPage).getLevel() == CardGroupInfo.MODE_DOUBLE)) {

            if (!confirmed && needsLocationPrompt() && isDevicePageEnabled()) {
                handleLocationAccess(pages.get(currentPage).getLevel());
                return;
            }

        } else if (pages.get(currentPage).getLevel() == CardGroupInfo.MODE_DEFAULT) {

            if (!confirmed && needsLocationPrompt() && isLocationPageEnabled()) {
                handleLocationAccess(pages.get(currentPage).getLevel());
                return;
            }

        }

        // Moves one page to the right. currentPage is updated afterwards by onPageSelected, not
        // here.
        viewPager.arrowScroll(View.FOCUS_RIGHT);
    }

    /**
     * Recomputes both flags for the loaded card. A capability counts when the write capabilities
     * match it against the write bitmap resource or the read capabilities match it against the
     * read bitmap. Both flags are reset first so values from the previous card do not carry over.
     */
    private void updateCapabilityFlags() {

        int readBitmap = getResources().getInteger(R.integer.app_supportedfeature_AuthReadCapabilityBitmap_value);
        int writeBitmap = getResources().getInteger(R.integer.app_supportedfeature_AuthWriteCapabilityBitmap_value);
        locationEnabled = false;
        sharedCardEnabled = false;

        if (hasDeviceCapability(writeCapability, writeBitmap, AppConstants.LOCATION_CAPABILITY) || matchesCapability(readCapability, readBitmap, AppConstants.LOCATION_CAPABILITY)) {
            locationEnabled = true;
        }
        if ((hasDeviceCapability(writeCapability, writeBitmap, AppConstants.TRANSACTION_CAPABILITY) || matchesCapability(readCapability, readBitmap, AppConstants.TRANSACTION_CAPABILITY))) {
            sharedCardEnabled = true;
        }
    }

    /**
     * Finds the BIT_INDEX listed for typeId in capabilityTypes, then passes that index to
     * DeviceInfo.isBitSet for both the card's value and the app bitmap, and requires both checks
     * to pass. An unknown type or a null or empty list gives false.
     */
    private boolean matchesCapability(int capabilities, int bitmap, String typeId) {
        if (capabilityTypes == null || capabilityTypes.size() <= 0)
            return false;

        int value = -1;
        for (Object item : capabilityTypes) {
            Map<String, Object> type = (Map<String, Object>) item;
            if (type.get(AppConstants.CAPABILITY_NAME).toString().equalsIgnoreCase(typeId)) {
                value = Integer.valueOf(type.get(AppConstants.BIT_INDEX).toString());
                break;
            }
        }

        return (value != -1) && (DeviceInfo.isBitSet(capabilities, value) && DeviceInfo.isBitSet(bitmap, value));
    }

    /**
     * Uses the same lookup and test as matchesCapability. Callers pass write capabilities here and
     * read capabilities to matchesCapability.
     */
    private boolean hasDeviceCapability(int capabilities, int bitmap, String typeId) {
        try {
            if (capabilityTypes == null || capabilityTypes.size() <= 0)
                return false;

            int value = -1;
            for (Object item : capabilityTypes) {
                Map<String, Object> type = (Map<String, Object>) item;
                if (type.get(AppConstants.CAPABILITY_NAME).toString().equalsIgnoreCase(typeId)) {
                    value = Integer.valueOf(type.get(AppConstants.BIT_INDEX).toString());
                    break;
                }
            }

            return (value != -1) && (DeviceInfo.isBitSet(capabilities, value) && DeviceInfo.isBitSet(bitmap, value));
        } catch (ScreenException ex) {
        }

        return false;
    }

    /**
     * True when GPS is off or the location permission is missing. Most of the location dialogs are
     * gated on it.
     */
    private boolean needsLocationPrompt() {
        return !GpsUtils.isLocationEnabled(this) || !hasLocationPermission();
    }

    /**
     * Compares the server's bound device id with this device's identifier and records a match in
     * deviceMatched. Nothing in this class clears that flag, so once set it stays set for the rest
     * of the activity's life.
     */
    private boolean checkDeviceMatch(String boundDeviceId) {
        if (boundDeviceId == null)
            return false;

        try {
            String currentDeviceId = new DeviceIdentifier(this).getIdentifier().toString();

            if (boundDeviceId.equals(currentDeviceId)) {
                deviceMatched = true;
                return true;
            }
        } catch (ScreenException ex) {
        }

        return false;
    }

    /**
     * Used by refreshCardList to decide whether to keep a card. Unlike updateCapabilityFlags, a
     * capability must pass both the write and the read test here, and any one of location, device
     * or transaction is enough.
     */
    private boolean hasRequiredCapabilities(int writeCaps, int readCaps) {

        int readBitmap = getResources().getInteger(R.integer.app_supportedfeature_AuthReadCapabilityBitmap_value);
        int writeBitmap = getResources().getInteger(R.integer.app_supportedfeature_AuthWriteCapabilityBitmap_value);

        boolean hasLocation = hasDeviceCapability(writeCaps, writeBitmap, AppConstants.LOCATION_CAPABILITY) && matchesCapability(readCaps, readBitmap, AppConstants.LOCATION_CAPABILITY);
        boolean hasDevice = hasDeviceCapability(writeCaps, writeBitmap, AppConstants.DEVICE_CAPABILITY) && matchesCapability(readCaps, readBitmap, AppConstants.DEVICE_CAPABILITY);
        boolean hasTransaction = hasDeviceCapability(writeCaps, writeBitmap, AppConstants.TRANSACTION_CAPABILITY) && matchesCapability(readCaps, readBitmap, AppConstants.TRANSACTION_CAPABILITY);

        return hasLocation || hasDevice || hasTransaction;
    }

    /**
     * Requests two permissions from API 29 (Q) on and one below it. The result comes back through
     * onRequestPermissionsResult.
     */
    private void requestLocationPermissions() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                requestAppPermissions(permissionRequestCode, new String[]{StringDecryptor.lastIndexOf(37, ""), StringDecryptor.lastIndexOf(1015, "")});
            } else {
                requestAppPermissions(permissionRequestCode, new String[]{StringDecryptor.lastIndexOf(35, "")});
            }
        } catch (ScreenException ex) {
        }
    }

    /**
     * Marks the GPS prompt as shown before displaying it, so the next handleLocationAccess call
     * moves on to the final confirmation. onSuccess opens the location settings, and onRetry goes
     * to that confirmation.
     */
    private void showGpsDisabledDialog(final int pageLevel) {
        try {
            gpsSettingsPending = true;
            final String message = getResources().getString(R.string.app_global_gpsDisabledDesc_text);

            showAlertDialog(new CardEventListener() {
                @Override
                public void onSuccess() {
                    try {
                        openLocationSettings(OnboardingActivity.this);
                    } catch (ScreenException ex) {
                    }
                }

                @Override
                public void onFailure() {

                }

                @Override
                public void onRetry() {
                    try {
                        showConfirmDialog(pageLevel);
                    } catch (ScreenException ex) {
                    }
                }
            }, getString(R.string.app_appName_value), message, getString(R.string.app_global_later_text), getString(R.string.app_global_gotoSettingButton_text), null);
        } catch (ScreenException ex) {
        }
    }

    /**
     * The permissionResult parameter shadows the field and is captured when the dialog is built.
     * With 1, onSuccess asks again. With 2, it opens this app's settings page, because the system
     * will not show its prompt again. onRetry goes to the final confirmation.
     */
    private void showPermissionDeniedDialog(final int pageLevel, final Integer permissionResult) {
        try {
            final String message = getResources().getString(R.string.permission_denied_always);

            showAlertDialog(new CardEventListener() {
                @Override
                public void onSuccess() {
                    if (permissionResult == 1) {
                        requestLocationPermissions();
                    } else if (permissionResult == 2) {
                        try {
                            OnboardingActivity.openAppSettings(OnboardingActivity.this);
                        } catch (ActivityNotFoundException e1) {
                            e1.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure() {

                }

                @Override
                public void onRetry() {
                    try {
                        showConfirmDialog(pageLevel);
                    } catch (ScreenException ex) {
                    }
                }
            }, getString(R.string.app_appName_value), message, getString(R.string.app_global_later_text), getString(R.string.menu_settings), null);
        } catch (ScreenException ex) {
        }
    }

    // Opens the system settings page of this app
    public static void openAppSettings(Activity activity) throws ActivityNotFoundException {
        // A null activity is ignored. The data URI ends with this package name. The three flags
        // start the settings screen in its own task without keeping it in history or recents.
        // ActivityNotFoundException from startActivity is passed to the caller.
        if (activity == null)
            return;

        Intent intent = new Intent();
        intent.setAction(StringTransform.insert("", -19));
        intent.addCategory(StringTransform.insert("", 4));
        intent.setData(Uri.parse(StringTransform.insert("", 38) + activity.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        activity.startActivity(intent);
    }

    /**
     * Shown when a reply reports failure or when onResumeSetup runs. Its onRetry action abandons
     * the rest of the wizard and goes home.
     */
    private void showSaveFailureDialog() {
        try {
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
                        launchHomeActivity();
                    } catch (ScreenException ex) {
                    }
                }
            }, getString(R.string.app_appName_value), getString(R.string.onbaording_settings_save_failure_bodydescription1_text), getString(R.string.app_global_ok_text), null, null);

        } catch (ScreenException ex) {
        }
    }

    /**
     * Shows three buttons, whose callbacks are handled by dialogCallback.
     */
    private void showCancelDialog() {
        try {
            showAlertDialog(dialogCallback, getString(R.string.app_appName_value), getString(R.string.onbaording_setup_cancel_text), getString(R.string.aow_save_quite_text), getString(R.string.aow_discard_quite_text), getString(R.string.app_global_cancel_text));
        } catch (ScreenException ex) {
        }
    }

    /**
     * Warns that location will not be set up before quitting. onRetry still saves: only the card
     * data when the device matched, the full setup otherwise.
     */
    private void confirmQuit() {
        try {
            showAlertDialog(new CardEventListener() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFailure() {

                }

                @Override
                public void onRetry() {

                    if (deviceMatched) {
                        submitCardData();
                    } else {
                        submitSetupData();
                    }
                }
            }, getString(R.string.app_appName_value), getString(R.string.onboarding_my_location_quit_setup), getString(R.string.app_global_ok_text), null, null);

        } catch (ScreenException ex) {
        }
    }

    /**
     * Asks the bridge for account status with the mask that DeviceInfo.bitsToMask builds from bit
     * positions 0, 1 and 11. The reply arrives in onServerResponse. Like every sender in this
     * class, it creates bridgeHandler lazily.
     */
    public void requestAccountStatus() {
        showLoading(this);

        if (bridgeHandler == null)
            bridgeHandler = new BridgeHandler(this, this);

        Map<String, Object> data = new HashMap<>();

        int capabilities = DeviceInfo.bitsToMask(0, 1, 11);
        data.put(StringDecryptor.lastIndexOf(5, ""), capabilities);

        bridgeHandler.onMessage(StringDecryptor.lastIndexOf(5, ""), data);
    }

    /**
     * Reads the detail rows of one card into cardDetails, replacing earlier contents, and returns
     * the row count. A null cursor counts as zero rows. refreshCardList drops any card with one or
     * more rows. The local PROJECTION hides the class-level one.
     */
    public Integer loadCardDetails(String id) {
        String[] PROJECTION =
                {
                        StringTransform.insert("", -7),
                        ProviderUris2.DETAIL_VALUE,
                        StringDecryptor.lastIndexOf(319, ""),
                        StringTransform.insert("", 6),
                        StringDecryptor.lastIndexOf(6, "")
                };

        cardDetails.clear();

        Uri uri = Uri.parse(ProviderUris2.CARD_DETAILS_URI + "" + id);
        Cursor cursor = getContentResolver().query(uri, PROJECTION, null, null, null);

        if (cursor != null) {
            while (cursor.moveToNext()) {

                String label = cursor.getString(cursor.getColumnIndex(StringTransform.insert("", 144)));
                String value = cursor.getString(cursor.getColumnIndex(StringDecryptor.lastIndexOf(-14, "")));
                String cardStatus = cursor.getString(cursor.getColumnIndex(StringTransform.insert("", -8)));
                boolean lockedCard = Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(StringDecryptor.lastIndexOf(52, ""))));

                CardDetail item = new CardDetail(label, value, cardStatus, lockedCard);
                cardDetails.add(item);
            }
        }

        if (cursor != null && !cursor.isClosed())
            cursor.close();

        return cardDetails.size();
    }

    /**
     * Sends the per-card settings. With no pages or with the shared switch off there is nothing to
     * send, so the wizard moves on to the next card. Location entries add their code to the write
     * mask and record the switch state. A transaction page adds bit 3 to the write mask and
     * rebuilds the blocked mask starting from blockedTransactions.
     */
    public void submitCardData() {
        if (pages.size() <= 0 || !isSharedCardEnabled()) {
            goToNextCard();
            return;
        }

        showLoading(this);

        Map<String, Object> data = new HashMap<>();
        data.put(StringTransform.insert("", 5), cardId);

        int capabilities = DeviceInfo.bitsToMask(6);
        data.put(StringDecryptor.lastIndexOf(31, ""), capabilities);

        int writeCapabilities = 0;
        int readCapabilities = 0;

        Map<String, Object> cardInfo = new HashMap<>();

        for (CardGroupInfo page : pages) {

            if (page.getLevel() == CardGroupInfo.MODE_DEFAULT) {

                for (CardEntry item : page.getItems()) {
                    writeCapabilities += DeviceInfo.bitsToMask(item.getCode());
                    // The same key is written for each entry, so the value sent is the state of
                    // the last location entry, which is the page's only entry.
                    cardInfo.put(StringDecryptor.lastIndexOf(3, ""), item.isSelected());
                }
            }

            if (page.getLevel() == CardGroupInfo.MODE_SINGLE) {
                boolean typesFound = false;
                writeCapabilities += DeviceInfo.bitsToMask(3);
                int value = blockedTransactions;

                for (CardEntry item : page.getItems()) {

                    // A type whose switch is on has its code passed to DeviceInfo.clearBits, and a
                    // type whose switch is off has its code passed to setBits, both applied to the
                    // running blocked value.
                    if (item.isSelected()) {
                        typesFound = true;
                        value = DeviceInfo.clearBits(value, item.getCode());
                    } else
                        value = DeviceInfo.setBits(value, item.getCode());
                }

                cardInfo.put(StringDecryptor.lastIndexOf(-25, ""), value);

                // Read bit 3 is added when at least one type stayed on. When every type is off, it
                // is added only if the blocked value is positive and bit 3 is set in
                // pendingCapabilities.
                if (typesFound)
                    readCapabilities += DeviceInfo.bitsToMask(3);
                else if (value > 0) {
                    if (DeviceInfo.isBitSet(pendingCapabilities, 3))
                        readCapabilities += DeviceInfo.bitsToMask(3);
                }
            }
        }

        cardInfo.put(StringTransform.insert("", 6), writeCapabilities);
        cardInfo.put(StringTransform.insert("", -2), readCapabilities);

        data.put(StringDecryptor.lastIndexOf(1173, ""), cardInfo);

        if (data == null)
            return;

        if (bridgeHandler == null)
            bridgeHandler = new BridgeHandler(this, this);

        bridgeHandler.onMessage(StringTransform.insert("", -47), data);
    }

    /**
     * Sends device-level settings, with this device's identifier and the app token. Location and
     * device both on gives bits 8 and 11. Location alone gives bit 8, or bits 8 and 11 after
     * device settings were visited. Device alone gives bit 11. Neither gives bit 11 only after a
     * visit, and otherwise hands over to submitCardData.
     */
    private void submitSetupData() {
        showLoading(this);

        Map<String, Object> data = new HashMap<>();
        Map<String, Object> settings = new HashMap<>();

        String deviceId = new DeviceIdentifier(this).getIdentifier().toString();

        Map<String, Object> device = new HashMap<>();
        device.put(StringDecryptor.lastIndexOf(-56, ""), deviceId);
        device.put(StringDecryptor.lastIndexOf(38, ""), getString(R.string.app_appToken_value));
        settings.put(StringDecryptor.lastIndexOf(171, ""), device);

        int capabilities;

        if (isLocationPageEnabled() && isDevicePageEnabled()) {
            capabilities = DeviceInfo.bitsToMask(8, 11);
            settings.put(StringTransform.insert("", 56), true);
        } else if (isLocationPageEnabled() && !isDevicePageEnabled()) {
            if (!deviceSettingsVisited) {
                capabilities = DeviceInfo.bitsToMask(8);
            } else {
                capabilities = DeviceInfo.bitsToMask(8, 11);
                settings.put(StringTransform.insert("", 1815), true);
            }
        } else {
            String key;

            if (!isLocationPageEnabled() && isDevicePageEnabled()) {
                capabilities = DeviceInfo.bitsToMask(11);
                key = StringTransform.insert("", 6);
            } else {
                if (isLocationPageEnabled() || isDevicePageEnabled()) {
                    submitCardData();
                    return;
                }

                if (!deviceSettingsVisited) {
                    submitCardData();
                    return;
                }

                capabilities = DeviceInfo.bitsToMask(11);
                key = StringTransform.insert("", -99);
            }

            settings.put(key, true);
        }

        data.put(StringTransform.insert("", 6), capabilities);
        data.put(StringDecryptor.lastIndexOf(-8, ""), settings);

        if (bridgeHandler == null)
            bridgeHandler = new BridgeHandler(this, this);

        bridgeHandler.onMessage(StringTransform.insert("", 207), data);
    }

    /**
     * Goes home when the list is empty or the current card is the last one, and otherwise shows
     * the next card. For example, with 3 cards, index 1 moves to index 2, and the next call at
     * index 2 goes home.
     */
    void goToNextCard() {
        if (cards.size() <= 0 || cards.size() - 1 == accountIndex) {
            launchHomeActivity();
            return;
        }


        if ((cards.size() - 1) > accountIndex)
            accountIndex += 1;

        showPage(accountIndex);
    }

    /**
     * Runs after a setup reply with status 0. It turns on location tracking if location was
     * chosen, records the welcome flag, then goes home if quitting was requested or moves on to
     * the next card.
     */
    private void checkSetupState() {

        try {
            if (isLocationPageEnabled()) {
                setLocationTracking(true);
            }

            persistWelcomeFlag();

            if (finishRequested) {
                launchHomeActivity();
                return;
            }

            goToNextCard();

        } catch (ScreenException ex) {
        }
    }

    /**
     * Picks the next screen from two ConfigStore3 flags. Two boolean resources can override that
     * choice and force AccountsActivity. In single card mode it only finishes. finished is set so
     * that later loader deliveries are ignored.
     */
    private void launchHomeActivity() {

        if (!singleCardMode) {

            Intent intent = null;

            boolean locationOnly = !ConfigStore3.getInstance(getApplicationContext()).isEnabled(StringTransform.insert("", 351));
            boolean connectedCard = ConfigStore3.getInstance(getApplicationContext()).isEnabled(StringTransform.insert("", 117));

            if (locationOnly && connectedCard)
                intent = new Intent(getApplicationContext(), AccountsActivity.class);
            else
                intent = new Intent(getApplicationContext(), DashboardActivity.class);

            if (getResources().getBoolean(R.bool.app_global_onlyCardsAndNoAccounts_enabled) || getResources().getBoolean(R.bool.app_isCompanionApp_enabled))
                intent = new Intent(getApplicationContext(), AccountsActivity.class);

            intent.putExtra(StringTransform.insert("", -32), true);
            intent.putExtra(StringDecryptor.lastIndexOf(77, ""), true);
            // FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing instance of the
            // target in this task, so the user returns to that instance instead of stacking a new
            // one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

        finished = true;
        finish();
    }

    /**
     * Appends the location and transaction pages when the shared card switch is turned on.
     * removeTransientPages takes them out again when the switch is turned off.
     */
    private void rebuildPages() {
        try {
            addLocationPage();
            addTransactionPages();

            adapter.notifyDataSetChanged();
        } catch (ScreenException ex) {
        }
    }

    /**
     * Recreates every page for the current card in display order: device location, shared card,
     * location, transactions. Each builder decides for itself whether its page applies to the
     * card.
     */
    private void rebuildAllPages() {
        try {
            pages.clear();

            addDeviceLocationPage();
            addSharedCardPage();
            addLocationPage();
            addTransactionPages();

            adapter.notifyDataSetChanged();
        } catch (ScreenException ex) {
        }
    }

    /**
     * Filters the freshly loaded cards. In single card mode only the last card is kept. Cards at
     * level 5 are dropped, and so are cards without the required capabilities or with detail rows
     * already present. While the list is non-empty before filtering, the wizard opens when a card
     * was kept or when setup was neither done nor shown.
     */
    private void refreshCardList() {

        if (this.singleCardMode && !this.cards.isEmpty()) {
            CardInfo3 item = this.cards.get(this.cards.size() - 1);
            this.cards.clear();
            this.cards.add(item);
        }

        resetStateFlags();

        boolean setupFound = false;

        if (cards != null && !cards.isEmpty()) {
            Iterator<CardInfo3> iterator = cards.iterator();

            while (iterator.hasNext()) {
                CardInfo3 item = iterator.next();
                boolean isValid = false;

                if (item.getLevel() != 5) {

                    isValid = hasRequiredCapabilities(item.getRow(), item.getColumn());
                    Integer count = loadCardDetails(item.getId());

                    if (!isValid || count > 0)
                        iterator.remove();
                    else
                        setupFound = true;
                } else {
                    iterator.remove();
                }
            }

            // The shown flag is stored before the first page is displayed. If setup was already
            // done or shown and no card survived the filter, the user goes home.
            if ((!setupDone && !isSetupShown()) || setupFound) {
                markSetupShown();
                showPage(accountIndex);
                return;
            }

            launchHomeActivity();
            return;
        }

        launchHomeActivity();
    }

    /**
     * Stores true under a key suffixed with PreferencesStore's encoded cached value. apply writes
     * the preferences asynchronously.
     */
    private void markSetupShown() {
        try {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(StringTransform.insert("", 5) + PreferencesStore.getInstance(this).getEncodedCachedValue(), true);
            editor.apply();
        } catch (ScreenException ex) {
        }
    }

    /**
     * Reads a flag under a key suffixed the same way and defaults to false when the key is
     * missing.
     */
    private boolean isSetupShown() {
        try {
            return preferences.getBoolean(StringTransform.insert("", 57) + PreferencesStore.getInstance(this).getEncodedCachedValue(), false);
        } catch (ScreenException ex) {
        }

        return false;
    }

    /**
     * Runs only when the device switch was on. It writes its flag once and skips the write when
     * the checked key is already true.
     */
    private void persistWelcomeFlag() {
        if (!isDevicePageEnabled())
            return;

        if (!preferences.getBoolean(StringTransform.insert("", -54) + PreferencesStore.getInstance(this).getEncodedCachedValue(), false)) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(StringTransform.insert("", 777) + PreferencesStore.getInstance(this).getEncodedCachedValue(), true);
            editor.apply();
        }
    }

    /**
     * Displays card cardIndex. Any non-zero index moves the pager back to its first page, and a
     * non-negative index loads the card and its capability flags. Pages are always rebuilt. With
     * -1, as passed by onServerResponse, the pages are rebuilt from whatever card state is already
     * loaded.
     */
    private void showPage(int cardIndex) {
        resetStateFlags();

        cancelButton.setVisibility(View.VISIBLE);

        if (cardIndex != 0) {
            currentPage = 0;
            this.viewPager.setCurrentItem(currentPage, true);
        }

        if (cardIndex >= 0) {
            loadCard(cardIndex);
            updateCapabilityFlags();
        }

        rebuildAllPages();
        adapter.notifyDataSetChanged();
    }

    /**
     * Copies one card's fields into the activity. A null list or an out-of-range index leaves the
     * previous card's values in place.
     */
    private void loadCard(int index) {
        try {

            if (this.cards == null)
                return;

            if (this.cards.size() <= index)
                return;

            CardInfo3 item = this.cards.get(index);

            this.cardId = item.getId();
            this.maskedCardNumber = item.getLabel();
            this.cardLabel = ContentStore.resolveLocalizedValue(this.getApplicationContext(), item.getCode(), item.getNote());

            if (this.maskedCardNumber != null) {

                // Spaces are removed, and when more than five characters remain only the last four
                // are kept. For example, "1234 5678 9012 3456" becomes "3456", while "12345" stays
                // whole. The result is then wrapped between two fixed strings.
                String maskedNumber = this.maskedCardNumber.replace(" ", "");

                if (maskedNumber.length() > 5) {
                    maskedNumber = maskedNumber.substring(maskedNumber.length() - 4, maskedNumber.length());
                }

                this.maskedCardNumber = StringDecryptor.lastIndexOf(5, "") + maskedNumber + StringDecryptor.lastIndexOf(6, "");
            }

            this.cardType = item.getLevel();
            this.readCapability = item.getColumn();
            this.writeCapability = item.getRow();
            this.pendingCapabilities = item.getPriority();
            this.blockedTransactions = item.getColor();
        } catch (ScreenException ex) {
        }
    }

    /**
     * Renders each CardGroupInfo as a page with an icon, a title, up to two HTML descriptions and
     * one checkbox row per CardEntry. Checkbox changes are written back into the entries, so the
     * activity reads switch state from the models, not from the views.
     */
    class SetupPagerAdapter extends PagerAdapter {
        public Context context;
        public ArrayList<CardGroupInfo> pages;

        public SetupPagerAdapter(Context context, ArrayList<CardGroupInfo> pages) {
            this.context = context;
            this.pages = pages;
        }

        @Override
        public Object instantiateItem(final ViewGroup container, int position) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(StringTransform.insert("", 189));

            View view = layoutInflater.inflate(R.layout.layout_onboarding_setup_item, null);

            final CardGroupInfo page = this.pages.get(position);

            final ImageView iconView = (ImageView) view.findViewById(R.id.image_icon);
            iconView.setVisibility(View.VISIBLE);
            TextView titleView = (TextView) view.findViewById(R.id.text_page_title);
            TextView desc1View = (TextView) view.findViewById(R.id.text_control_body_desc1);
            TextView desc2View = (TextView) view.findViewById(R.id.text_control_body_desc2);

            // getCount is used as a drawable resource id. A value of zero or less keeps the
            // layout's own icon.
            if (page.getCount() > 0) {
                iconView.setImageResource(page.getCount());
            }

            if (page.getName() != null) {
                titleView.setText(Html.fromHtml(page.getName()));
            }

            if (page.getCode() != null) {
                desc1View.setText(Html.fromHtml(page.getCode()));
            }

            if (page.getLabel() != null) {
                desc2View.setVisibility(View.VISIBLE);
                desc2View.setText(Html.fromHtml(page.getLabel()));
            }

            LinearLayout controlContainer = (LinearLayout) view.findViewById(R.id.control_switch_layout_container);

            final ArrayList<CardEntry> pageItems = page.getItems();

            if (pageItems != null && pageItems.size() > 0) {

                for (final CardEntry entry : pageItems) {
                    LayoutInflater controlLayoutInflater = (LayoutInflater) context.getSystemService(StringTransform.insert("", 1189));
                    View controlView = controlLayoutInflater.inflate(R.layout.layout_onboarding_setup_controls_switch, null);
                    final LinearLayout controlLayout = (LinearLayout) controlView.findViewById(R.id.control_switch_layout);
                    CheckBox checkbox = (CheckBox) controlView.findViewById(R.id.toggle);
                    checkbox.setText(Html.fromHtml(entry.getTitle()));
                    final TextView statusTextView = (TextView) controlView.findViewById(R.id.text_off_description);

                    controlLayout.setBackgroundColor(Color.TRANSPARENT);

                    if (entry.getSubtitle() != null) {
                        statusTextView.setText(Html.fromHtml(entry.getSubtitle()));
                    }

                    // A location switch that is drawn as on gets the location tip under it right
                    // away.
                    if (page.getLevel() == CardGroupInfo.MODE_DEFAULT) {

                        if (entry.isSelected()) {
                            showLocationLink(statusTextView);
                        } else {
                            OnboardingActivity.this.iconView.setVisibility(View.INVISIBLE);
                            iconView.setVisibility(View.VISIBLE);
                        }
                    }

                    // The listener is removed before setChecked, so restoring a recycled checkbox
                    // to the saved state does not run the change handler.
                    checkbox.setOnCheckedChangeListener(null);
                    checkbox.setChecked(entry.isSelected());

                    // Writes the new state into the entry first. Turning the shared card switch on
                    // appends the location and transaction pages, and turning it off removes them.
                    // Turning the location switch on refreshes its tip.
                    CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                            try {

                                entry.setSelected(isChecked);

                                controlLayout.setBackgroundColor(Color.TRANSPARENT);

                                if (isChecked) {
                                    // The status text is hidden first. On a location page,
                                    // showLocationLink makes it visible again only while location
                                    // still needs attention.
                                    statusTextView.setVisibility(View.GONE);

                                    if (page.getLevel() == CardGroupInfo.MODE_DEFAULT) {
                                        showLocationLink(statusTextView);
                                        OnboardingActivity.this.iconView.setVisibility(View.INVISIBLE);
                                        iconView.setVisibility(View.VISIBLE);
                                        return;
                                    }


                                    if (page.getLevel() == CardGroupInfo.MODE_TRIPLE) {
                                        rebuildPages();
                                        return;
                                    }

                                } else {

                                    if (page.getLevel() == CardGroupInfo.MODE_TRIPLE) {
                                        removeTransientPages();
                                    }

                                    statusTextView.setVisibility(View.GONE);
                                }
                            } catch (UiStateException ex) {
                            }
                        }
                    };

                    checkbox.setOnCheckedChangeListener(listener);

                    controlContainer.addView(controlView);

                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) controlLayout.getLayoutParams();
                    // setMargins takes pixels, so the 3 gives a fixed small gap above each switch
                    // row on every screen density.
                    params.setMargins(0, 3, 0, 0);
                    controlLayout.setLayoutParams(params);
                }
            }

            // The page view is added at index 0. ViewPager lays out its children by position
            // itself.
            container.addView(view, 0);

            return view;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes each notifyDataSetChanged destroy and recreate every page. That
            // is how added or removed pages and reset switches become visible.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return (this.pages != null ? this.pages.size() : 0);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(View container, int position, Object view) {
            // Removes the page view that instantiateItem added, which keeps the container in step
            // with the recreated pages.
            try {
                ((ViewGroup) container).removeView((View) view);
            } catch (ScreenException ex) {
            }
        }
    }

    /**
     * One detail row from loadCardDetails: the label becomes title, the value becomes subtitle,
     * plus the status and a boolean parsed from text.
     */
    private class CardDetail {
        public boolean active;
        public String status, subtitle, title;

        public CardDetail(String title, String subtitle, String status, boolean active) {
            this.title = title;
            this.subtitle = subtitle;
            this.status = status;
            this.active = active;
        }
    }

    /**
     * Starts the server flow by asking for account status. The reply is handled in
     * onServerResponse.
     */
    @Override
    public void onReady() {
        if (bridgeHandler == null)
            bridgeHandler = new BridgeHandler(this, this);

        showLoading(this);

        requestAccountStatus();
    }

    /**
     * Clears state and reports a save failure. The only action of that dialog leaves for the home
     * screen.
     */
    @Override
    public void onResumeSetup() {
        try {
            resetStateFlags();
            showSaveFailureDialog();
        } catch (ScreenException ex) {
        }
    }

    /**
     * Inflates the layout, wires the Next and Cancel buttons, and attaches the adapter to the
     * shared pages list. The two ContentStore lists are loaded at the end; the capability and
     * transaction lookups read them.
     */
    @Override
    public void buildUserInterface() {
        try {
            LayoutInflater inflater = (LayoutInflater) this.getSystemService(StringDecryptor.lastIndexOf(1365, ""));
            View layout = inflater.inflate(R.layout.layout_onboarding_setup, null);

            setContentLayout(layout);

            setupHeader(false, false, false, "");

            preferences = this.getSharedPreferences(StringDecryptor.lastIndexOf(48, ""), Context.MODE_PRIVATE);

            iconView = (ImageView) findViewById(R.id.image_icon);

            nextButton = (TextView) findViewById(R.id.button_next);
            nextButton.setOnClickListener(this);

            cancelButton = (TextView) findViewById(R.id.button_cancel);
            cancelButton.setOnClickListener(this);

            adapter = new SetupPagerAdapter(this, pages);

            viewPager = (ViewPager) findViewById(R.id.myViewPager);
            viewPager.setAdapter(adapter);
            // The limit uses the page count at this moment. ViewPager raises any value below 1 to
            // its default of 1.
            viewPager.setOffscreenPageLimit(adapter.getCount());
            viewPager.setClipChildren(false);
            viewPager.setOnPageChangeListener(pageChangeListener);

            transactionTypes = ContentStore.getInstance().getList(getApplicationContext(), StringTransform.insert("", 24), StringTransform.insert("", 145), null);

            capabilityTypes = ContentStore.getInstance().getList(getApplicationContext(), StringDecryptor.lastIndexOf(126, ""), StringTransform.insert("", 4), null);
        } catch (ScreenException ex) {
        }
    }

    /**
     * Dispatches a bridge reply by its subject after setupResponse. Replies without the details
     * map are ignored. One subject calls handleResponseStatus(false), two others are ignored, and
     * three lead to the branches below.
     */
    @Override
    public void onServerResponse(Map<String, Object> data) {
        setupResponse(data);

        if (data == null)
            return;

        Object raw = data.get(StringTransform.insert("", 73));
        Map<String, Object> details = raw instanceof Map ? (Map<String, Object>) raw : null;

        if (details == null)
            return;

        String subject = "";
        if (data.containsKey(StringDecryptor.lastIndexOf(-57, "")) && data.get(StringTransform.insert("", 104)) != null) {
            subject = data.get(StringDecryptor.lastIndexOf(5, "")).toString();
        }

        if (subject.equalsIgnoreCase(StringDecryptor.lastIndexOf(59, ""))) {
            handleResponseStatus(false);
            return;
        }

        if (subject.equalsIgnoreCase(StringTransform.insert("", -80)))
            return;

        if (subject.equalsIgnoreCase(StringTransform.insert("", 6)))
            return;

        if (subject.equalsIgnoreCase(StringTransform.insert("", -21))) {
            // The error code comes from a nested map. A non-zero code shows the save failure
            // dialog, and 0 walks through the returned card list.
            int errorCode = Integer.parseInt(((Map<String, Object>) data.get(StringTransform.insert("", 142))).get(StringTransform.insert("", 215)).toString());

            if (errorCode != 0) {
                showSaveFailureDialog();
            } else {

                List<Map<String, Object>> cardList = (List<Map<String, Object>>) data.get(StringTransform.insert("", 6));

                if (cardList == null || cardList.size() <= 0)
                    return;

                for (Map<String, Object> item : cardList) {

                    // setupDone is overwritten for each card, so the last card that carries the
                    // value decides it.
                    if (item != null && item.containsKey(StringTransform.insert("", 1479)) && item.get(StringDecryptor.lastIndexOf(132, "")) != null)
                        setupDone = (Boolean) item.get(StringTransform.insert("", 43));

                    if (item != null && item.containsKey(StringDecryptor.lastIndexOf(51, "")) && item.get(StringDecryptor.lastIndexOf(5, "")) != null) {

                        Map<String, Object> cardInfo = (Map<String, Object>) item.get(StringTransform.insert("", 132));

                        if (cardInfo == null || !cardInfo.containsKey(StringTransform.insert("", 3)) || cardInfo.get(StringDecryptor.lastIndexOf(819, "")) == null)
                            continue;

                        String bindingDeviceId = "";

                        if (!TextUtils.isEmpty(cardInfo.get(StringTransform.insert("", 95)).toString()))
                            bindingDeviceId = cardInfo.get(StringDecryptor.lastIndexOf(-16, "")).toString();

                        // An empty binding id or one matching this device leads to
                        // requestDeviceCheck. continue moves on to the next entry, so several
                        // cards can each send a request. A different id goes home when setup was
                        // done or shown, and otherwise the pages are rebuilt.
                        if (TextUtils.isEmpty(bindingDeviceId) || checkDeviceMatch(bindingDeviceId)) {
                            requestDeviceCheck();
                            continue;
                        }

                        if (setupDone || isSetupShown()) {
                            launchHomeActivity();
                            continue;
                        }

                        showPage(-1);
                    }
                }
            }
        } else if (subject.equalsIgnoreCase(StringTransform.insert("", 693))) {
            // Status code 0 marks the device as matched when the location switch is on, then sends
            // the card data. Any other code shows the save failure dialog.
            int code = Integer.parseInt((((Map<String, Object>) data.get(StringTransform.insert("", 885)))).get(StringDecryptor.lastIndexOf(77, "")).toString());

            if (code == 0) {
                if (isLocationPageEnabled())
                    deviceMatched = true;
                submitCardData();
            } else
                showSaveFailureDialog();
        } else if (subject.equalsIgnoreCase(StringDecryptor.lastIndexOf(78, ""))) {
            // Status -1 or 2 shows the save failure dialog, and 0 continues through
            // checkSetupState. Any other code does nothing further.
            resetStateFlags();

            if (!data.containsKey(StringDecryptor.lastIndexOf(1, "")))
                return;

            int statusCode = Integer.parseInt((((Map<String, Object>) data.get(StringTransform.insert("", -43)))).get(StringTransform.insert("", 735)).toString());

            if (statusCode == -1 || statusCode == 2) {
                showSaveFailureDialog();
            } else if (statusCode == 0) {

                checkSetupState();
            }
        }
    }

    /**
     * Sends a bridge message with the mask that DeviceInfo.bitsToMask builds from bit positions 0,
     * 6, 4 and 7. The reply arrives in onServerResponse.
     */
    private void requestDeviceCheck() {
        showLoading(this);

        if (bridgeHandler == null)
            bridgeHandler = new BridgeHandler(this, this);

        Map<String, Object> data = new HashMap<>();

        int capabilities = DeviceInfo.bitsToMask(0, 6, 4, 7);
        data.put(StringDecryptor.lastIndexOf(6, ""), capabilities);

        bridgeHandler.onMessage(StringTransform.insert("", 1683), data);
    }

    /**
     * Starts the card loader when a matching status arrives. initLoader reuses an existing loader
     * with id 0, so repeated statuses do not start a new query by themselves.
     */
    @Override
    public void onStatusChanged(String status) {
        super.onStatusChanged(status);

        if (status == null)
            return;

        if (status.equalsIgnoreCase(StringTransform.insert("", 6)))
            getLoaderManager().initLoader(0, null, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // On the normal path back from location settings, only the pages are redrawn, so the
        // location tip reflects the new GPS state.
        if (requestCode == REQUEST_OPEN_LOCATION_SETTINGS) {
            if (returningFromSettings) {
                returningFromSettings = false;

                if (accountIndex == 0) {
                    requestAccountStatus();
                    return;
                } else if (deviceMatched) {
                    submitCardData();
                    return;
                } else {
                    submitSetupData();
                    return;
                }
            }

            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Back is ignored, so the wizard can only be left through its own buttons and dialogs.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onClick(View view) {

        // Next advances through goToNextPage without confirmation, and Cancel opens the three-way
        // cancel dialog.
        if (view.getId() == R.id.button_next) {
            goToNextPage(false);
        } else if (view.getId() == R.id.button_cancel) {
            showCancelDialog();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        finished = false;


        // The single-card extra defaults to false when it is absent.
        if (this.getIntent().getBooleanExtra(StringTransform.insert("", 1045), false))
            this.singleCardMode = true;
    }

    /**
     * Serves only loader id 0. When the intent carries a non-empty card id, the selection string
     * is CARD_ID followed by that id, which restricts the query. Otherwise the selection is null
     * and all cards load.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle data) {
        if (id != 0)
            return null;

        try {

            String cardId = null;

            if (this.getIntent().hasExtra(StringDecryptor.lastIndexOf(323, ""))) {
                Bundle bundle = this.getIntent().getExtras();
                cardId = bundle.getString(StringTransform.insert("", -63), null);

                if (!TextUtils.isEmpty(cardId))
                    cardId = CardContract2.CARD_ID + "" + cardId;
                else
                    cardId = null;
            }

            Uri uri = Uri.parse(CardContract2.CONTENT_BASE + StringTransform.insert("", 120) + "");
            return new CursorLoader(this, uri, PROJECTION, cardId, null, null);
        } catch (ScreenException ex) {
        }

        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Rebuilds cards from scratch on every loader delivery and ignores deliveries once finishing.
     * A status equal to a fixed string marks the card as secure. The cursor belongs to the loader
     * and is not closed here. refreshCardList then filters the list and opens the wizard.
     */
    public void onCursorLoaded(Loader<Cursor> loader, Cursor cursor) {
        if (cursor == null || finished) {
            return;
        }

        if (loader.getId() != 0)
            return;

        if (cards == null)
            cards = new ArrayList<>();

        cards.clear();

        while (cursor.moveToNext()) {

            String id = cursor.getString(cursor.getColumnIndex(CardContract2.CARD_ID));
            String cardNumber = cursor.getString(cursor.getColumnIndex(CardContract2.CARD_NUMBER));
            int type = cursor.getInt(cursor.getColumnIndex(CardContract2.CARD_TYPE));
            String status = cursor.getString(cursor.getColumnIndex(CardContract2.CARD_STATUS));
            boolean secureCard = (status != null && status.equalsIgnoreCase(StringTransform.insert("", 1159)));
            int readCaps = cursor.getInt(cursor.getColumnIndex(CardContract2.READ_CAPABILITY));
            int writeCaps = cursor.getInt(cursor.getColumnIndex(CardContract2.WRITE_CAPABILITY));
            int blockedTransactions = cursor.getInt(cursor.getColumnIndex(CardContract2.BLOCKED_TRANSACTIONS));
            int pendingCaps = cursor.getInt(cursor.getColumnIndex(CardContract2.PENDING_CAPABILITY));
            String productCode = cursor.getString(cursor.getColumnIndex(CardContract2.CARD_PRODUCT_CODE));

            CardInfo3 item = new CardInfo3(id, cardNumber, pendingCaps, secureCard, readCaps, writeCaps, blockedTransactions, type);
            item.setCode(productCode);
            cards.add(item);
        }

        refreshCardList();
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        try {
            // The cast relies on onCreateLoader having created a CursorLoader.
            onCursorLoaded(loader, (Cursor) data);
        } catch (ScreenException ex) {
        }
    }

    @Override
    public void onLoaderReset(Loader loader) {

    }

    /**
     * Location counts as granted only when the first permission is granted and the second check
     * also passes. From API 29 that means the second permission in the result; below 29 it asks
     * isPermissionGranted. When granted, GPS off opens the enable-location dialog, and otherwise
     * the pages are redrawn so the tip hides.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        boolean locationPermissionGranted = false;
        boolean permissionsGranted = false;

        for (int i = 0; i < permissions.length; i++) {

            if (permissions[i].equalsIgnoreCase(StringTransform.insert("", 1281))) {

                if (grantResults[i] == PackageManager.PERMISSION_GRANTED)
                    locationPermissionGranted = true;
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (permissions[i].equalsIgnoreCase(StringDecryptor.lastIndexOf(-125, ""))) {

                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED)
                        permissionsGranted = true;
                }
            } else {
                permissionsGranted = isPermissionGranted(StringDecryptor.lastIndexOf(3, ""));
            }
        }

        if (locationPermissionGranted && permissionsGranted) {

            if (!GpsUtils.isLocationEnabled(this)) {
                showEnableLocationDialog(this);
            } else if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

            return;
        }

        // 1: denied, may ask again; 2: denied permanently
        for (int i = 0; i < permissions.length; i++) {

            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {

                permissionResult = 1;

                // After a denial, a false return means the system will no longer show its own
                // prompt, so the app settings page is the only way left.
                if (!shouldShowRequestPermissionRationale(permissions[i]))
                    permissionResult = 2;
            }
        }
    }

    /**
     * Redraws the pages on every return, so the location tip and icon follow permission or GPS
     * changes made outside the app.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Span for the location services link in the tip. A tap restarts the location prompt sequence
     * for the location page, and the link is drawn without an underline.
     */
    class LocationLinkSpan extends ClickableSpan {

        public LocationLinkSpan(String link) {

        }

        @Override
        public void onClick(View widget) {
            try {
                returningFromSettings = false;
                handleLocationAccess(CardGroupInfo.MODE_DEFAULT);
            } catch (ScreenException ex) {
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            try {
                ds.setUnderlineText(false);
            } catch (ScreenException ex) {
            }
        }
    }
}
