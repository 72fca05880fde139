/*
 * Shows and edits one account's alert threshold. The account number from the launch intent keys a
 * CursorLoader query, and each returned row fills the header views and triggers its own threshold
 * query. loadThresholdRows matches those rows against definitions cached in ContentStore and files
 * them in thresholds by the integer under AppConstants.AMOUNT: entry 1 holds the on/off choice and
 * entry 2 the amount. updateViewState renders those entries, submitThreshold turns the form back
 * into a message for requestHandler, and onSuccess handles replies. buildUserInterface must run
 * before the loader delivers, since it sets accountNumber and the views that later steps use.
 */
package com.almeren.cardcommand;

import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.beltera.mcs.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/*
 * Activity for editing an account's alert threshold settings.
 */
public class ThresholdActivity extends BaseActivity implements LoaderManager.LoaderCallbacks, View.OnClickListener {


    /**
     * Columns requested by onCreateLoader. populateFromCursor looks each one up by name, so any
     * column read there must be listed here.
     */
    public static final String[] cursorProjection;

    public static final String emptyPlaceholder = "";
    public static final String emptyPlaceholderAlt = "";

    private EditText thresholdAmount;
    private TextView statusText;
    private TextView descriptionText;
    private ToggleButton thresholdToggle;
    private RelativeLayout amountLayout;
    /**
     * Lets toggleListener tell a touch-driven toggle change from a programmatic one.
     */
    private boolean userInteracting;
    /**
     * Taken from the last account row read in populateFromCursor. It picks the cached definitions
     * in loadThresholdRows and the message group in onSuccess.
     */
    private String currencyCode;

    /**
     * Read from the launch intent in buildUserInterface. It forms the account URI in
     * onCreateLoader and goes into every request this screen sends.
     */
    private String accountNumber;
    // Card thresholds
    private HashMap<Integer, ItemData> thresholds = new HashMap<Integer, ItemData>();

    /**
     * Defaults used by amountFilter until buildUserInterface replaces both with integer resources.
     */
    private int maxDigits = 7;
    private int maxDecimals = 2;

    // Hides the keyboard when Enter is pressed
    public View.OnKeyListener enterKeyListener = new View.OnKeyListener() {
        // Consumes Enter on both key-down and key-up and hides the keyboard if the field has
        // focus. An AppError leaves the key unconsumed.
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                try {
                    hideKeyboardIfFocused((EditText) v);
                    return true;
                } catch (AppError e) {
                    return false;
                }
            }
            return false;
        }
    };

    /*
     * Rejects edits whose result does not match the amount pattern built from the
     * allowed whole digits and decimal places
     */

    public InputFilter amountFilter = new InputFilter() {

        // Follows the InputFilter contract: returning null keeps the edit, and a returned sequence
        // replaces the inserted text.
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            // Splices the new text into a copy of the current text, so the check below tests the
            // value the field would hold after the edit.
            StringBuilder output = new StringBuilder(dest);
            output.replace(dstart, dend, source.subSequence(start, end).toString());

            // The pattern is rebuilt on each call from the current limits. The whole-digit part
            // uses maxDigits minus one, so with the default 7 it is built with 6.
            if (!output.toString().matches(LookupHelper.lastIndexOf(21, "") + (maxDigits - 1)
                    + KeyStrings.insert("", 112) + maxDecimals + LookupHelper.lastIndexOf(5, ""))) {
                // A rejected deletion has an empty source. Returning the removed range from dest
                // puts those characters back, which cancels the deletion.
                if (source.length() == 0) {
                    return dest.subSequence(dstart, dend);
                }
                // A rejected insertion or replacement gets emptyPlaceholderAlt in place of the
                // typed text.
                return emptyPlaceholderAlt;
            }
            return null;
        }

    };

    /*
     * Shows or hides the amount field when the user changes the toggle
     */
    public CompoundButton.OnCheckedChangeListener toggleListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            try {
                // userInteracting is true only after a touch on the toggle, so the setChecked
                // calls in updateViewState fall through here untouched.
                if (!userInteracting) return;
                // Turning the toggle on shows and enables the amount at full opacity. Turning it
                // off hides the amount, clears any field error and dims it to 0.6.
                if (isChecked) {
                    thresholdAmount.requestFocus();
                    amountLayout.setVisibility(View.VISIBLE);
                    thresholdAmount.setEnabled(true);
                    amountLayout.setAlpha(1);
                } else {
                    amountLayout.setVisibility(View.GONE);
                    thresholdAmount.setError(null);
                    thresholdAmount.setEnabled(false);
                    amountLayout.setAlpha((float) 0.6);
                }
                // Cleared after each handled change, so the next change is ignored until the
                // toggle is touched again.
                userInteracting = false;
            } catch (AppError e) {
            }
        }
    };

    static {
        cursorProjection = new String[]{CardContract.ID, CardContract.NAME, CardContract.TYPE,
                CardContract.STATE, CardContract.SYMBOL, CardContract.LABEL, CardContract.NUMBER, CardContract.DESCRIPTION, CardContract.CURRENCY};
    }

    /*
     * Creates the request handler if it does not exist yet
     */
    @Override
    public void initRequestHandler() {
        // Creates the handler only once. submitThreshold repeats the same check, so a submit works
        // even if this method was never called.
        if (requestHandler == null) {
            requestHandler = new OpenCommandScreen(this, this);
        }
    }

    @Override
    public void buildUserInterface() {
        try {
            LayoutInflater inflater = (LayoutInflater) this
                    .getSystemService(KeyStrings.insert("", 473));

            View layout = inflater.inflate(
                    R.layout.layout_account_threshold, null);

            // Replace container content with the threshold form
            setBody(layout);

            accountNumber = getIntent().getStringExtra(KeyStrings.insert("", -1));
            thresholdAmount = (EditText) findViewById(R.id.thresholdAmount);

            // Provides enter key listener for device keyboard
            thresholdAmount.setOnKeyListener(enterKeyListener);
            // Installed after enterKeyListener. This listener consumes only the key-down of Enter,
            // calling BaseActivity.hideKeyboard. Key-up and all other keys are left to default
            // handling.
            thresholdAmount.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v,
                                     int keyCode, KeyEvent event) {
                    boolean enterKeyPressed = false;

                    try {
                        if ((event.getAction() == KeyEvent.ACTION_DOWN)
                                && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                            BaseActivity.hideKeyboard(thresholdAmount, false);
                            enterKeyPressed = true;
                        }
                    } catch (AppError e) {
                    }

                    return enterKeyPressed;
                }
            });

            statusText = (TextView) findViewById(R.id.status_text);

            descriptionText = (TextView) findViewById(R.id.text_description);
            // Limits the count of whole digits and decimal places
            thresholdAmount.setFilters(new InputFilter[]{amountFilter});
            thresholdAmount.addTextChangedListener(new ArrayUtils.InputWatcher(this, thresholdAmount));
            thresholdToggle = (ToggleButton) findViewById(R.id.toggleThresholdStatus);
            amountLayout = (RelativeLayout) findViewById(R.id.alert_amount_layout);

            // Sets userInteracting before the toggle flips, so toggleListener acts on the change
            // that follows. Returning false lets the touch still reach the toggle.
            thresholdToggle.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    try {
                        userInteracting = true;
                    } catch (AppError e) {
                    }
                    return false;
                }
            });

            actionButton.setVisibility(View.VISIBLE);
            actionButton.setOnClickListener(this);
            findViewById(R.id.button_cancel).setOnClickListener(this);
            thresholdToggle.setOnCheckedChangeListener(toggleListener);

            // Loaded after the filter is attached. The new limits still apply to every later edit,
            // because amountFilter reads these fields on each call.
            maxDigits = this.getApplicationContext().getResources()
                    .getInteger(R.integer.app_accounts_maxAllowedThresholdAmountDigits_value);

            maxDecimals = this.getApplicationContext().getResources()
                    .getInteger(R.integer.app_global_maxAllowedAmountDecimals_value);

            setHeader(true, true, false, getString(R.string.account_threshold_title));

		} catch (AppError e) {
		}
	}


    /*
	 * Retrieves threshold definitions from the content store and populates the thresholds
	 * matching the rows of the given cursor
	 */
    @SuppressWarnings("unchecked")
    public void loadThresholdRows(Cursor cursor, String currencyCode) {
        HashMap<String, Object> itemsFromStore;

        // Load cached threshold definitions
        itemsFromStore = (HashMap<String, Object>) ContentStore.getInstance()
                .getMap(getApplicationContext(), KeyStrings.insert("", 22), currencyCode);

        // A null or empty definition map (this check and the next) ends the method with the cursor
        // closed and thresholds unchanged.
        if (itemsFromStore == null) {
            if (cursor != null) cursor.close();
            return;
        }

        if (itemsFromStore.size() == 0) {
            if (cursor != null) cursor.close();
            return;
        }

        ArrayList<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
        HashMap<String, String> preSelCodes = new HashMap<String, String>();

        // From here on the cursor must be non-null. Each row maps its code column to its value
        // column in preSelCodes, and the matching cached definition, if any, is collected.
        while (cursor.moveToNext()) {
            String thresholdCode = cursor.getString(cursor
                    .getColumnIndex(LookupHelper.lastIndexOf(5, "")));
            preSelCodes.put(thresholdCode, cursor.getString(cursor.getColumnIndex(KeyStrings.insert("", 51))));
            if (itemsFromStore.containsKey(thresholdCode)) {
                items.add((HashMap<String, Object>) itemsFromStore.get(thresholdCode));
            }
        }
        // Closed here as on the early returns, so a caller hands ownership of the cursor to this
        // method.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        // Collections.sort is stable, so definitions with the same AMOUNT keep the order their
        // codes had in the cursor. That order decides which one passes the duplicate check below.
        Collections.sort(items, new SortByKeyComparator(AppConstants.AMOUNT));
        for (Map<String, Object> mapItem : items) {
            if (mapItem != null) {
                // ID, PRIORITY, ENABLED, AMOUNT and FLAGGED are unboxed, so each must be present
                // as an Integer or Boolean. SUBTITLE is optional and defaults to empty.
                int id = (Integer) mapItem.get(AppConstants.ID);

                String title = (String) mapItem.get(AppConstants.TITLE);

                String type = "";
                if (mapItem.containsKey(AppConstants.SUBTITLE)) {
                    type = (String) mapItem.get(AppConstants.SUBTITLE);
                }
                int priority = (Integer) mapItem.get(AppConstants.PRIORITY);
                boolean enabled = (Boolean) mapItem.get(AppConstants.ENABLED);
                String code = (String) mapItem.get(AppConstants.CODE);
                String description = (String) mapItem.get(AppConstants.DESCRIPTION);
                int amount = (Integer) mapItem.get(AppConstants.AMOUNT);
                boolean flagged = (Boolean) mapItem.get(AppConstants.FLAGGED);
                String hint = (String) mapItem.get(AppConstants.HINT);

                // Kept only if the code equals THRESHOLD_CODE ignoring case, AMOUNT is
                // non-negative, and the id as decimal text appears among the cursor codes; for
                // example, id 12 needs a row with code "12".
                if (AppConstants.THRESHOLD_CODE.equalsIgnoreCase(code)) {
                    if (amount >= 0 && preSelCodes.containsKey(String.valueOf(id))) {
                        ItemData data = new ItemData(id, title, type,
                                priority, enabled, code, description,
                                amount, flagged, hint);
                        // Only the first definition per AMOUNT is kept. thresholds is never
                        // cleared, so a later load cannot replace an entry filed earlier. The
                        // payload is the value column from the matching cursor row.
                        if (!thresholds.containsKey(amount)) {
                            data.setPayload(preSelCodes.get(String.valueOf(id)));
                            thresholds.put(amount, data);
                        }
                    }
                }
            }
        }

    }

    /*
	 * Hides device's keyboard if the given field has focus
	 */
    private final void hideKeyboardIfFocused(EditText thresholdAmount) {
        // Does nothing when the field lacks focus.
        if (thresholdAmount.isFocused()) {
            InputMethodManager imm = (InputMethodManager) getSystemService(KeyStrings.insert("", 66));
            imm.hideSoftInputFromWindow(thresholdAmount.getWindowToken(), 0);
        }
    }

    // Handles server responses for this screen
    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(Map<String, Object> response) {

        // handleResponse sees every response, including null, before any of the checks below.
        handleResponse(response);

        if (response == null) {
            return;
        }
        Map<String, Object> ResultData = null;

        // The result data is used only when it is a Map. Any other type, or no entry at all, ends
        // the method.
        Object chkResultData = response.get(KeyStrings.insert("", 83));

        if (chkResultData instanceof Map) {
            ResultData = (Map<String, Object>) chkResultData;
        }
        if (ResultData == null) {
            return;
        }


        String command = "";
        // Without the command entry the command stays empty and falls through to the error
        // handling below.
        if (response.containsKey(LookupHelper.lastIndexOf(5, "")) && (response.get(LookupHelper.lastIndexOf(403, "")) != null)) {
            command = response.get(KeyStrings.insert("", 59)).toString();
        }

        // The first command string only stops the loading indicator.
        if (command.equalsIgnoreCase(KeyStrings.insert("", 6))) {
            setLoading(false);
            return;
        }

        // The second command string ends the method with no action, and the third returns early as
        // well. Any other command, including an empty one, is read as a result carrying an error
        // code and message.
        if (!command.equalsIgnoreCase(LookupHelper.lastIndexOf(74, ""))) {
            if (command.equalsIgnoreCase(KeyStrings.insert("", 3))) {
                return;
            }
            int errorCode = -1;
            String outputMessage = "";

            try {
                // A ClassCastException in this block keeps whatever errorCode and outputMessage
                // had been set before it was thrown.
                errorCode = Integer.parseInt(ResultData.get(LookupHelper.lastIndexOf(2835, ""))
                        .toString());

                if (ResultData.containsKey(KeyStrings.insert("", 188))
                        && (ResultData.get(KeyStrings.insert("", 5)) != null)) {

                    String messageCode = ResultData.get(LookupHelper.lastIndexOf(170, "")).toString();
                    // The message code is resolved through ContentStore in the account's currency
                    // group. When no currency is known yet, the default group resource is used.
                    if (currencyCode != null && !currencyCode.isEmpty()) {
                        outputMessage = ContentStore.getInstance()
                                .getMessage(getApplicationContext(), messageCode, currencyCode);
                    } else {
                        outputMessage = ContentStore.getInstance().
                                getMessage(getApplicationContext(), messageCode, getResources().getString(R.string.app_default_group_id));
                    }
                    // Placeholders are filled from the result data only when the message contains
                    // the marker string.
                    if (ResultData.containsKey(KeyStrings.insert("", 6))
                            && outputMessage.contains(KeyStrings.insert("", 4))) {
                        outputMessage = ContentStore.fillPlaceholders(outputMessage, ResultData.get(LookupHelper.lastIndexOf(-30, "")));
                    }

                } else if (ResultData.containsKey(LookupHelper.lastIndexOf(429, ""))
                        && (ResultData.get(LookupHelper.lastIndexOf(-21, "")) != null)) {
                    // Falls back to message text sent directly in the result data.
                    outputMessage = ResultData.get(LookupHelper.lastIndexOf(67, "")).toString();

                }

            } catch (ClassCastException e) {
            }
            // With errorCode 0 and the matching status string, the account is refreshed and the
            // screen closes. A code of -1 or 2 shows outputMessage if it is non-empty. Any other
            // code, such as 5, or 0 without the status string, shows nothing.
            if (errorCode != -1 && errorCode != 2) {
                if (errorCode == 0 && response.containsKey(KeyStrings.insert("", 5))
                        && KeyStrings.insert("", -84).equalsIgnoreCase((String) response.get(LookupHelper.lastIndexOf(2145, "")))) {
                    sendAccountRequest();
                    finish();
                    return;
                }
            } else if (outputMessage.length() > 0) {
                showMessage(outputMessage, false);
            }
        }

    }

    // Formats and dispatches threshold settings to server
    @SuppressWarnings({"unchecked"})
    public void submitThreshold() {
        // Stays 0.0 when the toggle is off, since the amount is then neither validated nor sent.
        Double alertAmount = 0.0;
        String value = thresholdAmount.getEditableText().toString().trim().replace(emptyPlaceholder, emptyPlaceholder);
        boolean validationFailed = false;

        // Check if user's threshold options are valid
        if (thresholdToggle.isChecked()) {

            // With the toggle on, an empty value shows the required-field error, moves focus to
            // the toggle and sends nothing.
            if (value.toString() == null || value.toString().trim().equalsIgnoreCase(emptyPlaceholder)) {
                this.thresholdToggle.requestFocus();
                ArrayUtils.showFieldError(
                        this,
                        this.thresholdAmount, getString(R.string.required_fields) + getString(R.string.validation_account_low_balance), true);
                return;
            } else if (!value.equalsIgnoreCase(emptyPlaceholder)) {
                try {
                    // A value that Double.valueOf rejects shows an invalid-amount error, and the
                    // check below then aborts the submit.
                    alertAmount = Double.valueOf(value);
                } catch (Exception e) {
                    ArrayUtils.showFieldError(this,
                            this.thresholdAmount, getString(R.string.message_enter_valid_amount), true);
                    validationFailed = true;
                }
            }

        }

        if (validationFailed) {
            return;
        }
        // Hides soft keypad of device
        InputMethodManager imm = (InputMethodManager) getSystemService(LookupHelper.lastIndexOf(-70, ""));
        imm.hideSoftInputFromWindow(thresholdAmount.getWindowToken(), 0);

        // Created here if still missing, so the dispatch below never goes through a null handler.
        if (requestHandler == null) {
            requestHandler = new OpenCommandScreen(this, this);
        }

        Map<String, Object> message = new HashMap<String, Object>();

        message.put(KeyStrings.insert("", 6), accountNumber);
        message.put(KeyStrings.insert("", -6), DeviceInfo.bitsToMask(1));

        List<Map<String, Object>> thresholdValues = new ArrayList<Map<String, Object>>();


        // Entry 1 always carries the toggle state, and entry 2 carries the amount only while the
        // toggle is on. With no loaded thresholds the list is sent empty.
        if (thresholds != null) {
            if (thresholds.size() > 0) {

                if (thresholds.containsKey(Integer.valueOf(1))) {
                    Map<String, Object> server_thresholdInfo = new HashMap<String, Object>();
                    server_thresholdInfo.put(LookupHelper.lastIndexOf(54, ""), thresholds.get(1).getCode());
                    // String concatenation turns the toggle state into text.
                    server_thresholdInfo.put(KeyStrings.insert("", -49), this.thresholdToggle.isChecked() + emptyPlaceholder);
                    thresholdValues.add(server_thresholdInfo);
                }

                if (thresholds.containsKey(Integer.valueOf(2)) && this.thresholdToggle.isChecked()) {
                    Map<String, Object> server_thresholdInfo = new HashMap<String, Object>();
                    server_thresholdInfo.put(LookupHelper.lastIndexOf(38, ""), thresholds.get(2).getCode());

                    // The amount goes out in Double text form, so 100 is written as 100.0 and 12.5
                    // as 12.5.
                    server_thresholdInfo.put(KeyStrings.insert("", 28), alertAmount + emptyPlaceholder);
                    thresholdValues.add(server_thresholdInfo);
                }
            }
        }
        message.put(KeyStrings.insert("", 1287), thresholdValues);

        requestHandler.onMessage(LookupHelper.lastIndexOf(-34, ""), message);

    }


    // Updates the threshold form from the loaded thresholds
    public void updateViewState() {
        // Entry 2 is applied before entry 1, so when both have header text the header ends up
        // showing entry 1's hint.
        if (thresholds != null && thresholds.size() > 0) {
            double alertAmount = 0;

            if (thresholds.containsKey(Integer.valueOf(2))) {

                // Get name, flagged state & threshold amount
                if (thresholds.get(2).getTitle() != null) {
                    setHeader(true, true, false,
                            thresholds.get(Integer.valueOf(2)).getTitle());

                    if (thresholds.get(2).getTitle() != null) {
                        descriptionText.setText(thresholds.get(Integer.valueOf(2)).getTitle());
                    }
                }

                // Set editable, based on the flagged state
                thresholdAmount.setEnabled(thresholds.get(2).isFlagged());
                // FLAGGED on entry 2 decides whether the amount, action button and toggle accept
                // input. Controls that are not flagged are also dimmed to 0.6.
                actionButton.setEnabled(thresholds.get(2).isFlagged());
                thresholdToggle.setEnabled(thresholds.get(2).isFlagged());

                if (!thresholds.get(2).isFlagged()) {
                    thresholdAmount.setAlpha((float) 0.6);
                    actionButton.setAlpha((float) 0.6);
                    thresholdToggle.setAlpha((float) 0.6);
                }

                if (thresholds.get(2).getPayload() != null) {
                    // The payload must parse as a double. It is shown through the DecimalFormat
                    // pattern, with the caret placed after the last character.
                    alertAmount = Double.valueOf(thresholds.get(Integer.valueOf(2)).getPayload().toString());

                    DecimalFormat df = new DecimalFormat(KeyStrings.insert("", 120));

                    thresholdAmount.setText(df.format(alertAmount));
                    thresholdAmount.setSelection(thresholdAmount.getText().length());
                }
            }

            if (thresholds.containsKey(Integer.valueOf(1))) {
                // Load server status message
                if (thresholds.get(1).getHint() != null) {
                    setHeader(true, true, false,
                            thresholds.get(Integer.valueOf(1)).getHint());

                    if (thresholds.get(1).getHint() != null) {
                        statusText.setText(thresholds.get(Integer.valueOf(1)).getHint());
                    }
                }

                // Load user's enable/disable choice for low balance alert
                if (thresholds.get(1).getPayload() != null) {
                    // setChecked fires toggleListener, which ignores the change because
                    // userInteracting is false. The amount field's visibility is therefore set
                    // directly below.
                    thresholdToggle.setChecked(Boolean.parseBoolean(thresholds.get(1).getPayload().toString()));

                    // Only a payload reading true, ignoring case, shows the amount field. Any
                    // other text, such as "yes", hides and disables it.
                    if (!Boolean.parseBoolean(thresholds.get(1).getPayload().toString())) {
                        amountLayout.setAlpha((float) 0.6);
                        thresholdAmount.setEnabled(false);
                        amountLayout.setVisibility(View.GONE);
                    } else {
                        amountLayout.setAlpha((float) 1);
                        thresholdAmount.setEnabled(true);
                        amountLayout.setVisibility(View.VISIBLE);
                        thresholdAmount.requestFocus();
                    }
                } else {
                    // A missing payload counts as off.
                    thresholdToggle.setChecked(false);
                    amountLayout.setVisibility(View.GONE);
                    thresholdAmount.setEnabled(false);
                }
            }

        } else {
            // Disable threshold form if settings are not loaded
            thresholdToggle.setSelected(false);
            // With nothing loaded the form cannot be used, so the action button is hidden.
            thresholdAmount.setEnabled(false);
            amountLayout.setVisibility(View.GONE);
            actionButton.setVisibility(View.GONE);
        }
    }

    // Action button submits the settings; cancel clears the amount while the toggle is on
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.action_button) {
            submitThreshold();
        } else if (v.getId() == R.id.button_cancel) {
            // Cancel only clears the amount, and only while the toggle is on. It does not leave
            // the screen.
            if (thresholdToggle.isChecked()) {
                thresholdAmount.setText("");
            }
        }
    }


    // Starts loading the account's existing threshold settings
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);

            // Loader id 0 is the only id that onCreateLoader and populateFromCursor accept.
            getLoaderManager().initLoader(0, null, this);
        } catch (AppError e) {
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        if (id != 0) {
            return null;
        } else try {
            // accountNumber is appended to the content URI, so buildUserInterface must have set it
            // before the loader is created.
            Uri accountUri = Uri.parse(CardContract.CONTENT_URI + emptyPlaceholderAlt + accountNumber);

            return new CursorLoader(
                    this, accountUri,
                    cursorProjection, null, null, null);
        } catch (AppError e) {
        }
        return null;
    }

    @Override
    public void onLoadFinished(final Loader loader, Object data) {
        try {
            populateFromCursor(loader, (Cursor) data);
        } catch (AppError e) {
        }
    }

    @Override
    public void onLoaderReset(Loader loader) {

    }

    public void sendAccountRequest() {
        try {
            Map<String, Object> message = new HashMap<String, Object>();
            // Requests bits 0 to 4 for a list holding just this account.
            int mask = DeviceInfo.bitsToMask(0, 1, 2, 3, 4);
            message.put(KeyStrings.insert("", -8), mask);
            List<String> accountNumbers = new Vector<String>();
            accountNumbers.add(accountNumber);
            message.put(KeyStrings.insert("", 1815), accountNumbers);
            requestHandler.onMessage(KeyStrings.insert("", 3), message);
        } catch (AppError e) {
        }
    }

    /*
    * Called after the account cursor query. Fills the account header and loads the
    * account's thresholds
    */
    public void populateFromCursor(final Loader<Cursor> loader, final Cursor cursor) {
        // The loader's cursor is left open here, since CursorLoader manages it.
        try {

            // Ignores null results and results from any loader other than id 0.
            if (cursor == null || loader.getId() != 0) {
                return;
            }

            // Rewinds before iterating, so every row is read even when the same cursor was walked
            // on an earlier delivery.
            cursor.moveToPosition(-1);
            while (cursor.moveToNext()) {
                String id = cursor.getString(cursor.getColumnIndex(CardContract.ID));
                String accountState = cursor.getString(cursor.getColumnIndex(CardContract.STATE));
                String number = cursor.getString(cursor.getColumnIndex(CardContract.NUMBER));
                String type = cursor.getString(cursor.getColumnIndex(CardContract.TYPE));
                // Overwritten per row, so with several rows the last row's currency is the one
                // left for later steps.
                currencyCode = cursor.getString(cursor.getColumnIndex(CardContract.CURRENCY));

                String formattedType = ViewUtils.formatText(getApplicationContext(), type,
                        LookupHelper.lastIndexOf(11, ""), LookupHelper.lastIndexOf(-54, ""),
                        currencyCode);
                number = ViewUtils.formatText(getApplicationContext(), number,
                        KeyStrings.insert("", -33), KeyStrings.insert("", 147),
                        currencyCode);

                String symbol = ViewUtils.currencySymbol(getApplicationContext(), cursor.getString
                        (cursor.getColumnIndex(CardContract.SYMBOL)), currencyCode);
                TextView txtCurrencySymbol = (TextView) findViewById(R.id.txtCurrencySymbol);
                txtCurrencySymbol.setText(symbol);

                TextView AccountState = (TextView) findViewById(R.id.txtAccountState);
                AccountState.setText(formattedType + " " + accountState);

                TextView AccountTypeNumber = (TextView) findViewById(R.id.txtAccountTypeNumber);
                AccountTypeNumber.setText(number);
                String[] projection = {KeyStrings.insert("", 6), KeyStrings.insert("", -60)};
                Uri thresholdUri = Uri
                        .parse(ThresholdContract.CONTENT_URI
                                + emptyPlaceholderAlt + id);

                // A synchronous query per account row. loadThresholdRows takes over the returned
                // cursor and closes it.
                Cursor thresholdCursor = getContentResolver().query(
                        thresholdUri, projection,
                        null,
                        null,
                        null);

                loadThresholdRows(thresholdCursor, currencyCode);
            }
            // Runs once after all rows, even when the cursor has none. If nothing was loaded
            // before either, the form is then disabled.
            updateViewState();
        } catch (AppError e) {
        }
    }


    // Orders maps by the integer value stored under the given key
    class SortByKeyComparator implements Comparator {
        /**
         * Key whose Integer values order the maps; loadThresholdRows passes AppConstants.AMOUNT.
         */
        private final String sortKey;

        public SortByKeyComparator(final String key) {
            sortKey = key;
        }

        @Override
        public int compare(Object lhs, Object rhs) {
            try {
                return compareMaps((Map<String, Object>) lhs, (Map<String, Object>) rhs);
            } catch (AppError e) {
                return 0;
            }
        }

        public int compareMaps(Map<String, Object> lhs, Map<String, Object> rhs) {

            // Maps are ordered by ascending Integer under sortKey. If either map is null the two
            // compare equal, so under a stable sort they keep their relative positions.
            if (lhs != null) {
                if (rhs != null)
                    try {
                        return ((Integer) lhs.get(sortKey)).compareTo((Integer) rhs.get(sortKey));
                    } catch (AppError e) {
                    }
                return 0;
            }
            return 0;
        }
    }
}
