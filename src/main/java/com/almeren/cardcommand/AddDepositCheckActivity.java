/*
 * Lets the user choose an account, enter an amount, photograph the front and then the back of an
 * item through DepositCameraActivity, and submit the result to a service through
 * ServiceResponseHandler. loadAccounts sends the first request, and handleServiceResponse either
 * fills the account spinner from that reply or handles a submit reply, which can finish the
 * activity with RESULT_OK or show server messages. Camera results come back through
 * onActivityResult, which tags each side as captured or cancelled and enables the next step.
 * refreshState re-gates the two capture views whenever the amount or account changes.
 * pendingCheckId is static, so it is shared across instances; it is cleared when the screen is
 * built, when the account changes and on destroy.
 */
package com.almeren.cardcommand;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltera.mcs.R;
import com.beltera.mcs.views.CustomSpinner;
import com.beltera.mcs.views.LandingPageActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the front layout, the back layout and the action button;
 * onClick dispatches on the view id, so any new clickable view needs its own id check there.
 */
public class AddDepositCheckActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Matched only in onPermissionResult.
	 */
	private final int REQUEST_CAMERA_WRITE_EXTERNAL_STORAGE_PERMISSION = 1042;

	/**
	 * Passed to startActivityForResult and matched in onActivityResult; the front and back codes
	 * must differ so the two camera results can be told apart.
	 */
	public static final int REQUEST_CAMERA_FRONT = 1040; // The request code
	public static final int REQUEST_CAMERA_BACK = 1041;

	/**
	 * Sort record that pairs an account id with its label. After sorting by label, the fields are
	 * copied into accountIds and accountNames in the same order, so one spinner position indexes
	 * both lists.
	 */
	private class AccountOption {
		public void setAccountId(String accountId) {
			this.accountId = accountId;
		}

		public void setDisplayName(String displayName) {
			this.displayName = displayName;
		}

		private String accountId;
		private String displayName;

		public AccountOption(String accountId, String displayName) {
			this.accountId = accountId;
			this.displayName = displayName;
		}

		public String getAccountId() {
			return accountId;
		}

		public String getDisplayName() {
			return displayName;
		}
	}

	/**
	 * selectedAccountId equal to BLANK_KEY is how onClick recognises that no account has been
	 * chosen yet.
	 */
	public static final String BLANK_LABEL = "";
	public static final String BLANK_CODE = "";
	public static final String BLANK_KEY = "";
	public static final String BLANK_TAG = "";

	private CustomSpinner accountSpinner;

	public static final String BLANK_TEXT = "";

	private final int fieldLength = 23;

	private RelativeLayout frontLayout;
	private RelativeLayout backLayout;

	private ImageView frontImageView;
	private ImageView backImageView;

	/**
	 * Parallel to the spinner positions. After an account load it holds one extra trailing entry
	 * (appended after the sorted ids), so it is one longer than accountNames.
	 */
	private ArrayList<String> accountIds;
	private ArrayList<String> accountNames;

	private EditText amountField;

	private ServiceResponseHandler depositRequester;

	/**
	 * Both values feed the regular expression built in amountInputFilter, so changing them changes
	 * how many digits the amount field accepts before and after the point.
	 */
	private int maxIntegerDigits = 7;
	private int maxDecimalDigits = 2;

	private TextView amountTypeLabel;

	private String pendingMessage = BLANK_TEXT;

	private String lastError = BLANK_TEXT;

	/**
	 * Upper limit checked in onClick; a value of 0.0, the default and the fallback on a parse
	 * failure, disables the check.
	 */
	private double maxAmount;

	private String selectedAccountId = BLANK_KEY;

	public ArrayAdapter<Object> accountAdapter;
	/**
	 * Status read from the first JSON object of a code-3 reply. It is reset to -1 before each
	 * parse, so a value from an earlier reply can never open the confirm dialog.
	 */
	private int serverStatus = -1;
	/**
	 * Static, so it outlives this instance and is visible through the static accessors. It is sent
	 * with every submit and with the confirm resend, and is cleared in buildUserInterface, on an
	 * account change and in onDestroy.
	 */
	private static String pendingCheckId = BLANK_TEXT;
	/**
	 * Currency symbol taken from the launching intent, or the dollar string; shown beside the
	 * amount and in the over-limit message.
	 */
	private String amountPrefix = BLANK_TEXT;
	/**
	 * Account that was selected when a camera screen was last launched, or auto-selected when
	 * there is only one account. A spinner callback for that same account therefore leaves
	 * pendingCheckId alone.
	 */
	private String lastSelectedAccount = BLANK_KEY;

	private ArrayList<AccountOption> accountEntries;

	/**
	 * Starts with one entry so the spinner has an adapter before any accounts arrive;
	 * populateAccountSpinner replaces it.
	 */
	public String accountNameArray[] = { BLANK_TEXT };

	/**
	 * Clears the stored preferences session and the in-memory session, opens LandingPageActivity
	 * with an int extra of 404, and finishes this screen. onResume calls it when the logout extra
	 * equals 1.
	 */
	public void goToLandingPage() {

		PreferencesStore.getInstance(this).clearSession();
		resetSession();
		Intent landingPage = new Intent(this,
				LandingPageActivity.class);
		landingPage.putExtra(StringDecryptor.lastIndexOf(4, ""), 404);
		startActivity(landingPage);
		finish();
	}

	/**
	 * pos indexes accountIds directly, which works because accountIds and the spinner names share
	 * one sorted order. Only a switch to a different account than lastSelectedAccount clears
	 * pendingCheckId and re-gates the capture views.
	 */
	public AdapterView.OnItemSelectedListener accountSelectedListener = new AdapterView.OnItemSelectedListener() {

		public void onItemSelected(AdapterView<?> parent, View view,
				int pos, long id) {
			if (pos >= 0) {

				selectedAccountId = accountIds.get(pos).toString();
				if (!selectedAccountId.equals(lastSelectedAccount)) {
					pendingCheckId = "";

					refreshState();
				}
			}
		}

		public void onNothingSelected(AdapterView<?> parent) {
		}
	};

	/**
	 * Rebuilds the text the field would hold after the edit and tests the whole result against a
	 * pattern. Returning null accepts the edit. Returning BLANK_TEXT drops typed characters. For a
	 * deletion (empty source), returning the replaced slice of dest keeps the removed text, so the
	 * deletion is undone.
	 */
	public InputFilter amountInputFilter = new InputFilter() {
		public CharSequence filter(CharSequence source, int start, int end,
				Spanned dest, int dstart, int dend) {

			// Built on every keystroke from maxIntegerDigits - 1 and maxDecimalDigits, so changes
			// to those fields take effect immediately.
			String pattern = StringTransform
					.insert("", 4)
							+ (maxIntegerDigits - 1)
							+ StringDecryptor.lastIndexOf(0x49, "")
							+ maxDecimalDigits + StringTransform
					.insert("", 3);
			StringBuilder modified = new StringBuilder(dest);
			// Example: dest "12.3" with dstart = dend = 4 and source "4" gives "12.34", which is
			// the string that gets matched.
			modified.replace(dstart, dend, source.subSequence(start, end).toString());

			if (!modified.toString().matches(pattern)) {
				if (source.length() == 0)
					return dest.subSequence(dstart, dend);
				return BLANK_TEXT;
			}

			return null; // keep original
		}
	};

	/**
	 * Creates the requester lazily and sends a message with a null parameter map. The reply comes
	 * back through handleServiceResponse and is handled by the account-list branch.
	 */
	@Override
	public void loadAccounts() {
		if (depositRequester == null) {
			depositRequester = new ServiceResponseHandler(this, this);
		}
		Map<String, Object> serviceRequestMap = null;

		depositRequester.onMessage(StringDecryptor.lastIndexOf(0x77, ""), serviceRequestMap);

	}

	/**
	 * Inflates the layout, wires both capture layouts and the action button to onClick, and starts
	 * both capture sides disabled until refreshState enables the front. The launching intent must
	 * carry extras, because getExtras() is dereferenced when the currency symbol is read.
	 */
	@Override
	public void buildUserInterface() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(StringTransform
				.insert("", 1395));
		handleDepositResultLayout(inflater.inflate(
				R.layout.layout_add_deposit_check, null));
		// The id is static, so it is cleared here to keep a new screen from submitting an id left
		// over from an earlier instance.
		AddDepositCheckActivity.pendingCheckId = BLANK_TEXT;
		frontLayout = (RelativeLayout) findViewById(R.id.layoutFrontView);
		frontLayout.setOnClickListener(this);
		backLayout = (RelativeLayout) findViewById(R.id.layoutBackView);
		backLayout.setOnClickListener(this);
		transferButton.setVisibility(View.VISIBLE);
		frontImageView = (ImageView) findViewById(R.id.imageCameraFront);
		backImageView = (ImageView) findViewById(R.id.imageCameraBack);
		setFrontEnabled(false);
		setBackEnabled(false);

		amountField = (EditText) findViewById(R.id.amount);
		amountField.setEnabled(true);
		// The filter runs before the watcher, so refreshState only ever sees text that passed the
		// pattern.
		amountField.setFilters(new InputFilter[] { amountInputFilter });
		amountField.addTextChangedListener(new TextWatcher() {
			public DecimalFormat decimalFormat = new DecimalFormat(
					StringTransform
							.insert("", 2835));

			// Every accepted edit re-gates the capture views. Clearing the amount therefore
			// disables both sides unless the front has already been tagged.
			public void afterTextChanged(Editable s) {
				refreshState();
			}

			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start,
					int before, int count) {
			}

		});

		accountSpinner = (CustomSpinner) findViewById(R.id.spinner_accounts);

		accountAdapter = new ArrayAdapter<Object>(
				this,
				R.layout.app_dropdown_text,
				accountNameArray);

		accountSpinner.setAdapter(accountAdapter);

		accountSpinner.setPrompt(getString(R.string.label_select_an_account));

		accountSpinner.setOnItemSelectedListener(accountSelectedListener);

		// Start empty; the account reply replaces both lists.
		accountIds = new ArrayList<String>();
		accountNames = new ArrayList<String>();

		Intent currentIntent = getIntent();
		amountPrefix = currentIntent.getExtras().containsKey(IntentExtras.CURRENCY_SYMBOL) ? currentIntent
				.getExtras().getString(IntentExtras.CURRENCY_SYMBOL)
				: getString(R.string.dollar);

		amountTypeLabel = (TextView) findViewById(R.id.title_amount_type);
		amountTypeLabel.setText(amountPrefix);

		transferButton.setOnClickListener(this);
		transferButton.setImageResource(R.drawable.transfer);

		setupTitleBar(true, true,
				false,
				getResources().getString(R.string.new_deposit_check_title));

		// If the checked key is absent, maxAmount keeps its default of 0.0 and no upper limit
		// applies. A value that fails to parse also leaves it at 0.0.
		SharedPreferences preferences = getSharedPreferences(
				StringTransform
						.insert("", 3245), Context.MODE_PRIVATE);
		if (preferences
				.contains(StringTransform
						.insert("", 2989))) {
			try {
				maxAmount = Double
						.parseDouble(preferences
								.getString(
										StringTransform
												.insert("", 147),
										BLANK_TEXT));
			} catch (Exception e) {
				maxAmount = 0.00;
			}
		}
	}

	/**
	 * Both branches show the same server-unreachable alert. They differ only on cancel: when
	 * backLayout carries a particular tag, closing the alert makes transferButton visible again if
	 * it was GONE. The superclass handler runs afterwards in both cases.
	 */
	@Override
	public void showServerError() {
		DialogEventCallback callback;

		if (backLayout.getTag() != null
				&& backLayout.getTag().equals(StringTransform.insert("", -1))) {
			callback = new DialogEventCallback() {
				@Override
				public void onNegativeAction() {
				}

				@Override
				public void onPositiveAction() {
				}

				@Override
				public void onCancelAction() {

					if (transferButton.getVisibility() == View.GONE) {
						transferButton.setVisibility(View.VISIBLE);
					}
				}
			};

			DialogHelper.showAlert(this, callback,
					getString(R.string.app_appName_value),
					getString(R.string.app_global_serverUnreachable_text),
					getString(R.string.app_global_ok_text), null, null);
		} else {
			callback = new DialogEventCallback() {
				@Override
				public void onNegativeAction() {
				}

				@Override
				public void onPositiveAction() {
				}

				@Override
				public void onCancelAction() {

				}
			};

			DialogHelper.showAlert(this, callback,
					getString(R.string.app_appName_value),
					getString(R.string.app_global_serverUnreachable_text),
					getString(R.string.app_global_ok_text), null, null);
		}
		super.showServerError();
	}

	/**
	 * Runs for every service reply. It first pulls the nested map and the message type. Some types
	 * stop early, one of them also hiding the progress indicator. It then derives a result code
	 * and a description, and branches into either the account-list reply or the submit reply.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void handleServiceResponse(Map<String, Object> responseMap) {
		preprocessResponse(responseMap);
		Map<String, Object> serviceResponseMap = null;
		Object responseObj = responseMap
				.get(StringDecryptor.lastIndexOf(0x5c, ""));
		// The nested map is used only when it really is a Map; otherwise serviceResponseMap stays
		// null.
		if (responseObj instanceof Map) {
			serviceResponseMap = (Map<String, Object>) responseObj;
		}

		String messageType = BLANK_LABEL;

		if (responseMap
				.containsKey(StringDecryptor.lastIndexOf(0x3, ""))) {
			messageType = (String) responseMap
					.get(StringTransform.insert("", 1053));
		}

		if (messageType
				.equalsIgnoreCase(StringDecryptor.lastIndexOf(0x4, ""))) {
			showProgress(false);
			return;
		}
		if (messageType.equals(StringDecryptor.lastIndexOf(0x11d, "")) || messageType
				.equalsIgnoreCase(StringDecryptor.lastIndexOf(0x5, "")))
			return;
		if (messageType
				.equalsIgnoreCase(StringDecryptor.lastIndexOf(-0x2b, "")))
			return;

		int code = 0;
		String description = BLANK_TEXT;

		try {
			// Parsing through toString accepts either an Integer or a numeric String. A
			// ClassCastException from the lookups below falls back to casting the value to Integer
			// directly.
			code = Integer.parseInt(serviceResponseMap
					.get(StringTransform.insert("", 3))
					.toString());

			if (serviceResponseMap
					.containsKey(StringDecryptor.lastIndexOf(-0x4, ""))
					&& serviceResponseMap
							.get(StringDecryptor.lastIndexOf(0x31, "")) != null) {
				String messageCode = serviceResponseMap
						.get(StringTransform.insert("", 71))
						.toString();

				// Resolves the message code to display text. Placeholders are filled only when the
				// text contains the marker and the reply carries the values.
				description = ContentStore.getInstance().getMessage(
						getApplicationContext(), messageCode, null);

				if (serviceResponseMap
						.containsKey(StringDecryptor.lastIndexOf(1357, ""))
						&& description
								.contains(StringTransform.insert("", 25))) {
					description = ContentStore.fillPlaceholders(description,
							serviceResponseMap
									.get(StringDecryptor.lastIndexOf(-0xd, "")));
				}
			} else if (serviceResponseMap
					.containsKey(StringTransform.insert("", 1025))
					&& serviceResponseMap
							.get(StringTransform.insert("", 33)) != null) {
				// Otherwise the description is taken verbatim from the reply, if present.
				description = serviceResponseMap
						.get(StringTransform.insert("", 185))
						.toString();
			}

		} catch (ClassCastException e) {
			code = (Integer) serviceResponseMap
					.get(StringTransform.insert("", 110));
		}

		if (messageType.equals(StringTransform.insert("", 901))) {
			if (code == 0) {
				// accountEntries is created lazily and cleared, and both parallel lists are
				// replaced, so a reload never keeps accounts from a previous reply.
				if (accountEntries == null) {
					accountEntries = new ArrayList<AccountOption>();
				}

				accountEntries.clear();

				accountIds = new ArrayList<String>();
				accountNames = new ArrayList<String>();

				List<Map<String, Object>> accounts = (List<Map<String, Object>>) responseMap
						.get(StringTransform
								.insert("", -26));

				if (accounts != null && accounts.size() > 0) {
					// Null entries are skipped. Each label is the looked-up account label plus one
					// more reply field, joined by a single space.
					for (Map<String, Object> currentAccount : accounts) {
						if (currentAccount != null) {
							String accountId = currentAccount
									.get(StringDecryptor.lastIndexOf(0x2, "")).toString();

							String accountDescription = queryAccountLabel(currentAccount
									.get(StringDecryptor.lastIndexOf(0x5, "")).toString())
									+ " "
									+ currentAccount
											.get(StringTransform.insert("", 1595))
											.toString();

							accountEntries
									.add(new AccountOption(accountId,
											accountDescription));
						}
					}
				} else if (description.length() > 0) {
					// No accounts to make deposit.
					setFrontEnabled(false);

					DialogEventCallback callback = new DialogEventCallback() {
						@Override
						public void onNegativeAction() {

						}

						@Override
						public void onPositiveAction() {

						}

						@Override
						public void onCancelAction() {

							finish();
						}
					};

					DialogHelper.showAlert(this, callback,
							getString(R.string.app_appName_value),
							description,
							getString(R.string.app_global_ok_text), null, null);
				}

				// Case-insensitive sort by label, so for example "checking 2" sorts before
				// "Savings 1". A CardWriteException3 during a comparison makes that pair compare
				// as equal.
				if (accountEntries.size() > 0) {
					Collections.sort(accountEntries,
							new Comparator<Object>() {
								public int compare(Object o1, Object o2) {
									try {
										return compareAccountOptions(
												(AccountOption) o1,
												(AccountOption) o2);
									} catch (CardWriteException3 ex) {
										return 0;
									}
								}

								public int compareAccountOptions(
										AccountOption o1, AccountOption o2) {
									try {
										return o1.getDisplayName()
												.compareToIgnoreCase(
														o2.getDisplayName());
									} catch (CardWriteException3 ex) {
										return 0;
									}
								}
							});

					// Copies ids and names in sorted order so position i refers to the same
					// account in both lists.
					for (AccountOption option : accountEntries) {
						accountIds.add(option.getAccountId());
						accountNames.add(option.getDisplayName());

					}
				}
				// Appended after the loop, so accountIds always ends one entry longer than
				// accountNames. populateAccountSpinner relies on this: with one account, the names
				// size is 1 and the ids size is 2, and that single account gets auto-selected.
				accountIds.add(StringDecryptor.lastIndexOf(0x38, ""));

				populateAccountSpinner();
			} else if (code == -1 || code == 2) {
				// Error, display server message.

				if (description.length() > 0) {

					// Displaying server error
					setFrontEnabled(false);
					DialogEventCallback callback = new DialogEventCallback() {
						@Override
						public void onNegativeAction() {

						}

						@Override
						public void onPositiveAction() {
						}

						@Override
						public void onCancelAction() {

						}
					};

					DialogHelper.showAlert(this, callback,
							getString(R.string.app_appName_value),
							description,
							getString(R.string.app_global_ok_text), null, null);
				}
			}
		} else if (messageType.equals(StringTransform.insert("", -8))) {
			try {

				transferButton.setVisibility(View.VISIBLE);

				int codeInt = (Integer) serviceResponseMap
						.get(StringTransform.insert("", -31));

				switch (codeInt) {
					case 0:

						// When the first object's status is 0 the deposit is done, and the
						// activity returns RESULT_OK. Otherwise case 0 falls through into
						// handleDepositResult, like the -1, 2 and 3 cases.
						JSONArray array = new JSONArray(responseMap
								.get(StringDecryptor.lastIndexOf(0x5, "")).toString());

						if (array == null
								|| array.toString()
										.trim()
										.equalsIgnoreCase(
												StringDecryptor.lastIndexOf(-57, ""))) {
							return;
						}

						if (((JSONObject) array.get(0)).optInt(StringDecryptor.lastIndexOf(0xc, "")) == 0) {
							// Deposit check completed successfully.
							setResult(RESULT_OK);
							finish();
							return;
						}

					case -1:
					case 2:
					case 3:
						handleDepositResult(responseMap);
						break;
				}

			} catch (Exception ex) {
				ex.printStackTrace();
			}

		}
	}

	/**
	 * Handles the message-bearing submit codes 2 and 3; any other code does nothing. A non-numeric
	 * code throws NumberFormatException, which its only caller catches inside its try block.
	 */
	@SuppressWarnings("unchecked")
	private void handleDepositResult(Map<String, Object> responseMap) {
		// Only need to handle code 2 & 3

		if (!responseMap
				.containsKey(StringTransform.insert("", 5)))
			return;

		Map<String, Object> serviceResponseMap = (Map<String, Object>) responseMap
				.get(StringTransform.insert("", 5));

		int code = Integer.parseInt(serviceResponseMap
				.get(StringTransform.insert("", -25))
				.toString());

		switch (code) {

			case 2:
				if (serviceResponseMap
						.containsKey(StringDecryptor.lastIndexOf(0x4, ""))) {

					String messageCode = BLANK_TEXT;

					// The message code may arrive as an Integer or as another object, which is
					// converted to trimmed text. If the field is missing, the code stays
					// BLANK_TEXT.
					if (serviceResponseMap
							.get(StringDecryptor.lastIndexOf(171, "")) instanceof Integer) {
						messageCode = String.valueOf(((Integer) serviceResponseMap
								.get(StringDecryptor.lastIndexOf(-0x1e, "")))
								.intValue());
					} else if (serviceResponseMap
							.get(StringTransform.insert("", 82)) != null) {
						messageCode = serviceResponseMap
								.get(StringDecryptor.lastIndexOf(0x2a, ""))
								.toString().trim();
					}

					String description = ContentStore
							.getInstance().getMessage(
									AddDepositCheckActivity.this,
									messageCode, null);

					if (serviceResponseMap
							.containsKey(StringTransform.insert("", 1161))
							&& description
									.contains(StringTransform.insert("", 46))) {

						description = ContentStore.fillPlaceholders(description,
								serviceResponseMap
										.get(StringDecryptor.lastIndexOf(0x59b, "")));
					}

					// Without resolved text no dialog appears, and the capture views keep their
					// current state.
					if (description != null && description.length() > 0) {
						// Displays the server message; closing it re-enables
						// the capture views.
						DialogEventCallback callback = new DialogEventCallback() {
							@Override
							public void onNegativeAction() {

							}

							@Override
							public void onPositiveAction() {

							}

							@Override
							public void onCancelAction() {
								try {

									enableBackViewIfTagged();
								} catch (CardWriteException3 e) {
								}

							}
						};

						DialogHelper.showAlert(AddDepositCheckActivity.this,
								callback,
								getString(R.string.app_appName_value),
								description,
								getString(R.string.app_global_ok_text), null,
								null);
					}
				}

				break;

			// Resolves a message like case 2, then reads a status from the reply's JSON array.
			// Status 0 offers a two-button dialog whose positive action resubmits. Any other
			// status shows a single-button alert.
			case 3:
				if (serviceResponseMap
						.containsKey(StringDecryptor.lastIndexOf(0x73, ""))) {

					String messageCode = BLANK_TEXT;

					if (serviceResponseMap
							.get(StringTransform.insert("", 6)) instanceof Integer) {
						messageCode = String.valueOf(((Integer) serviceResponseMap
								.get(StringDecryptor.lastIndexOf(0x651, "")))
								.intValue());
					} else if (serviceResponseMap
							.get(StringDecryptor.lastIndexOf(0xa, "")) != null) {
						messageCode = serviceResponseMap
								.get(StringTransform.insert("", 151))
								.toString().trim();
					}

					String description = ContentStore
							.getInstance().getMessage(
									AddDepositCheckActivity.this,
									messageCode, null);

					if (serviceResponseMap
							.containsKey(StringTransform.insert("", 5))
							&& description
									.contains(StringTransform.insert("", 31))) {

						description = ContentStore.fillPlaceholders(description,
								serviceResponseMap
										.get(StringDecryptor.lastIndexOf(0xc0f, "")));
					}
					JSONArray array = null;
					serverStatus = -1;
					try {

						array = new JSONArray(responseMap
								.get(StringTransform.insert("", -98)).toString());

						if (array == null
								|| array.toString()
										.trim()
										.equalsIgnoreCase(
												StringDecryptor.lastIndexOf(-0x3a, ""))) {

						} else {

							// optInt returns 0 when the field is absent, so a first object without
							// that field also leads to the confirm dialog.
							serverStatus = ((JSONObject) array.get(0))
									.optInt(StringDecryptor.lastIndexOf(0xa, ""));
						}

					} catch (JSONException e) {

						e.printStackTrace();
					}

					if (serverStatus == 0) {
						if (description == null || description.length() <= 0) {
							return;
						}
						// Displays server message and allows to continue
						// processing the check
						DialogEventCallback callback = new DialogEventCallback() {
							@Override
							public void onNegativeAction() {

							}

							// Resubmits with a value from DeviceInfo.bitsToMask(3), the selected
							// account, the amount and pendingCheckId. If the amount fails to
							// parse, the stack trace is printed and 0.0 is sent.
							@Override
							public void onPositiveAction() {

								if (depositRequester == null) {
									depositRequester = new ServiceResponseHandler(
											AddDepositCheckActivity.this,
											AddDepositCheckActivity.this);

								}

								Map<String, Object> serviceRequestMap = new HashMap<String, Object>();
								serviceRequestMap.put(
										StringTransform
												.insert("", 48),
										DeviceInfo.bitsToMask(3));
								serviceRequestMap
										.put(StringDecryptor.lastIndexOf(0x3, ""),
												selectedAccountId);

								double amount = 0.0d;

								try {
									// A pattern is stripped from the text before parsing, whereas
									// onClick validates the raw text.
									amount = Double.parseDouble(amountField
											.getText()
											.toString()
											.replaceAll(
													StringTransform
															.insert("", 5),
													BLANK_TEXT)
											.trim());
								} catch (Exception e) {

									e.printStackTrace();
								}

								serviceRequestMap
										.put(StringTransform
												.insert("", 126),
												amount);
								serviceRequestMap
										.put(StringDecryptor.lastIndexOf(0x5, ""),
												pendingCheckId);

								depositRequester.onMessage(
										StringDecryptor.lastIndexOf(0x46, ""),
										serviceRequestMap);
							}

							@Override
							public void onCancelAction() {
								try {

									enableBackViewIfTagged();
								} catch (CardWriteException3 e) {
								}
							}
						};

						DialogHelper.showAlert(AddDepositCheckActivity.this,
								callback,
								getString(R.string.app_appName_value),
								description,
								getString(R.string.app_global_cancel_text),
								getString(R.string.confirm),
								null);

					} else {

						if (description == null || description.length() <= 0) {
							return;
						}
						// Displays server message
						DialogEventCallback callback = new DialogEventCallback() {
							@Override
							public void onNegativeAction() {

							}

							@Override
							public void onPositiveAction() {

							}

							@Override
							public void onCancelAction() {

								try {

									enableBackViewIfTagged();
								} catch (CardWriteException3 e) {
								}
							}
						};

						DialogHelper.showAlert(AddDepositCheckActivity.this,
								callback,
								getString(R.string.app_appName_value),
								description,
								getString(R.string.app_global_ok_text), null,
								null);
					}
				}

				break;
		}
	}

	/**
	 * Always re-enables the front capture, and re-enables the back only when backLayout carries a
	 * particular tag. The back branch of onActivityResult sets that tag. The method declares
	 * CardWriteException3, so each dialog callback wraps the call.
	 */
	private void enableBackViewIfTagged() throws CardWriteException3 {

		setFrontEnabled(true);

		if (backLayout != null
				&& ((backLayout.getTag() != null) && (backLayout
						.getTag()
						.equals(StringDecryptor.lastIndexOf(0x6, ""))))) {
			setBackEnabled(true);
		}
	}

	/**
	 * Both camera results land here. A successful front capture shows the check mark, enables the
	 * back and tags frontImageView. A successful back capture tags backLayout and shows the action
	 * button. A cancel re-enables that side and may carry an error code and message in its extras.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		DialogEventCallback callback = null;
		int errorCode = -1;
		String errorMessage = null;

		switch (requestCode) {

			case REQUEST_CAMERA_FRONT:
				if (resultCode == RESULT_OK) {
					// Show check mark
					frontImageView
							.setImageResource(R.drawable.checkdeposit_check_mark_image);
					setBackEnabled(true);
					frontImageView
							.setTag(StringTransform
									.insert("", 203));
				} else if (resultCode == RESULT_CANCELED) {
					frontImageView
							.setTag(StringTransform
									.insert("", 5));
					setFrontEnabled(true);
					// With no data the method stops here, after the front has been re-enabled.
					if (data == null) {
						return;
					}

					if (data.getExtras() != null) {
						if (data.getExtras()
								.containsKey(
										StringDecryptor.lastIndexOf(-0x50, ""))) {
							// The camera screen may return an account id, which overrides the
							// current selection.
							selectedAccountId = data.getExtras().getString(
									StringDecryptor.lastIndexOf(0x4, ""));
							setFrontEnabled(true);
						}
					}

					if (data.getExtras() == null) {
						return;
					}

					if (!data
							.getExtras()
							.containsKey(
									StringDecryptor.lastIndexOf(0x861, ""))) {
						return;
					}

					// A missing error extra yields -1, which takes the generic alert path below.
					errorCode = data
							.getExtras()
							.getInt(StringTransform
									.insert("", 231),
									-1);

					errorMessage = data
							.getExtras()
							.getString(
									StringTransform
											.insert("",
													3009));

					// Code 3 shows the message only if it is non-empty and resets the front icon.
					// Any other code always shows an alert whose cancel re-enables the capture
					// views.
					if (errorCode == 3) {
						// Pop out error alert dialog and reset the check
						// image from camera.
						if (errorMessage != null && errorMessage.length() > 0) {
							callback = new DialogEventCallback() {
								@Override
								public void onNegativeAction() {

								}

								@Override
								public void onPositiveAction() {

								}

								@Override
								public void onCancelAction() {

								}
							};
							DialogHelper.showAlert(AddDepositCheckActivity.this,
									callback,
									getString(R.string.app_appName_value),
									errorMessage,
									getString(R.string.app_global_ok_text),
									null, null);
						}

						frontImageView
								.setImageResource(R.drawable.checkdeposit_camera_icon);

					} else {
						// Pop out error alert dialog and re-enable the capture
						// views when it closes.
						callback = new DialogEventCallback() {
							@Override
							public void onNegativeAction() {

							}

							@Override
							public void onPositiveAction() {

							}

							@Override
							public void onCancelAction() {

								try {
									enableBackViewIfTagged();
								} catch (CardWriteException3 ex) {
								}

							}
						};
						DialogHelper.showAlert(AddDepositCheckActivity.this,
								callback,
								getString(R.string.app_appName_value),
								errorMessage,
								getString(R.string.app_global_ok_text), null,
								null);
					}
				}
				break;
			// Unlike the front, whose tags go on frontImageView, the back tags go on backLayout.
			// showServerError and enableBackViewIfTagged read that tag.
			case REQUEST_CAMERA_BACK:

				if (resultCode == RESULT_OK) {
					// Show check mark
					backImageView
							.setImageResource(R.drawable.checkdeposit_check_mark_image);
					transferButton.setVisibility(View.VISIBLE);
					backLayout
							.setTag(StringTransform.insert("", 14));
				} else if (resultCode == RESULT_CANCELED) {
					backLayout
							.setTag(StringDecryptor.lastIndexOf(0x763, ""));
					setBackEnabled(true);
					// Same early exits as the front branch: no data, no extras or no error key
					// ends handling once the back has been re-enabled.
					if (data == null) {
						return;
					}

					if (data.getExtras() == null) {
						return;
					}

					if (!data
							.getExtras()
							.containsKey(
									StringDecryptor.lastIndexOf(0x24, ""))) {
						return;
					}

					errorCode = data.getExtras().getInt(
							StringDecryptor.lastIndexOf(0x5f, ""), -1);

					errorMessage = data
							.getExtras()
							.getString(
									StringTransform
											.insert("",
													-34));

					// Same split as the front: code 3 resets the back icon after an optional
					// alert, and other codes show an alert whose cancel re-enables the views.
					if (errorCode == 3) {
						// Pop out error alert dialog and reset the check
						// image from camera.
						if (errorMessage != null && errorMessage.length() > 0) {
							callback = new DialogEventCallback() {
								@Override
								public void onNegativeAction() {

								}

								@Override
								public void onPositiveAction() {

								}

								@Override
								public void onCancelAction() {

								}
							};
							DialogHelper.showAlert(AddDepositCheckActivity.this,
									callback,
									getString(R.string.app_appName_value),
									errorMessage,
									getString(R.string.app_global_ok_text),
									null, null);
						}

						backImageView
								.setImageResource(R.drawable.checkdeposit_camera_icon);

					} else {
						// Pop out error alert dialog and re-enable the capture
						// views when it closes.
						callback = new DialogEventCallback() {
							@Override
							public void onNegativeAction() {
							}

							@Override
							public void onPositiveAction() {
							}

							@Override
							public void onCancelAction() {

								try {

									enableBackViewIfTagged();
								} catch (CardWriteException3 ex) {
								}

							}
						};
						DialogHelper.showAlert(AddDepositCheckActivity.this,
								callback,
								getString(R.string.app_appName_value),
								errorMessage,
								getString(R.string.app_global_ok_text), null,
								null);
					}
				}
				break;
		}
	}

	/**
	 * Front and back taps need a chosen account. They record lastSelectedAccount and launch the
	 * camera screen with the account, a side marker and a title. The action button validates the
	 * amount before submitting. A tap on the spinner opens its dropdown.
	 */
	public void onClick(View v) {

		if (v.getId() == R.id.layoutFrontView) {
			if (!selectedAccountId.equalsIgnoreCase(BLANK_KEY)) {
				// Recording the account here stops a later spinner callback for that same account
				// from clearing pendingCheckId.
				lastSelectedAccount = selectedAccountId;
				Intent i = new Intent(AddDepositCheckActivity.this,
						DepositCameraActivity.class);
				i.putExtra(StringTransform.insert("", -71),
						selectedAccountId);
				i.putExtra(StringTransform
						.insert("", 225),
						StringTransform
								.insert("", 225));
				i.putExtra(
						DepositCameraActivity.EXTRA_TITLE,
						getString(R.string.camera_front));

				startActivityForResult(i, REQUEST_CAMERA_FRONT);
			} else {
				showMessage(
						getString(R.string.account_select),
						false);
			}
		}
		if (v.getId() == R.id.layoutBackView) {
			if (!selectedAccountId.equalsIgnoreCase(BLANK_KEY)) {
				lastSelectedAccount = selectedAccountId;
				Intent i = new Intent(AddDepositCheckActivity.this,
						DepositCameraActivity.class);
				i.putExtra(StringDecryptor.lastIndexOf(0x5, ""),
						selectedAccountId);
				i.putExtra(StringTransform
						.insert("", 4),
						StringTransform
								.insert("", 4));
				i.putExtra(
						DepositCameraActivity.EXTRA_TITLE,
						getString(R.string.camera_back));

				startActivityForResult(i, REQUEST_CAMERA_BACK);
			} else {
				showMessage(
						getString(R.string.account_select),
						false);
			}
		}
		if (v.getId() == R.id.action_button) {
			double amount = 0.00;

			try {
				// The raw text is parsed, so empty or unparsable text becomes 0.00 and triggers
				// the invalid-amount alert.
				amount = Double.parseDouble(amountField.getText().toString());

			} catch (Exception e) {
				amount = 0.00;
			}

			if (amount <= 0.00) {
				DialogEventCallback callback = new DialogEventCallback() {
					@Override
					public void onNegativeAction() {
					}

					@Override
					public void onPositiveAction() {
					}

					@Override
					public void onCancelAction() {
					}
				};
				DialogHelper.showAlert(this, callback,
						getString(R.string.app_appName_value),
						getString(R.string.invalid_amount),
						getString(R.string.app_global_ok_text), null, null);
			} else if (maxAmount != 0.00 && amount > maxAmount) {

				DialogEventCallback callback = new DialogEventCallback() {
					@Override
					public void onNegativeAction() {

					}

					@Override
					public void onPositiveAction() {

					}

					@Override
					public void onCancelAction() {

					}
				};

				DialogHelper.showAlert(this, callback,
						getString(R.string.app_appName_value),
						getResources()
								.getString(R.string.invalid_amount_max_amount)
								+ " " + amountPrefix
								+ formatAmount(maxAmount),
						getString(R.string.app_global_ok_text), null, null);

			} else {

				// Hides the keyboard before the request goes out.
				InputMethodManager imm = (InputMethodManager) getSystemService(StringTransform
						.insert("", -20));
				imm.hideSoftInputFromWindow(amountField.getWindowToken(), 0);

				submitDeposit();
			}
		}
		if (v.getId() == R.id.spinner_accounts) {
			accountSpinner.performClick();
		}
	}

	/**
	 * Builds a request holding a value from DeviceInfo.bitsToMask(2), the amount, the selected
	 * account and the static pendingCheckId, and sends it. The reply reaches the submit branch of
	 * handleServiceResponse. If the cleaned amount fails to parse, a field error is shown and
	 * nothing is sent.
	 */
	private void submitDeposit() {

		if (depositRequester == null) {
			depositRequester = new ServiceResponseHandler(
					AddDepositCheckActivity.this,
					AddDepositCheckActivity.this);

		}

		Map<String, Object> serviceRequestMap = new HashMap<String, Object>();
		serviceRequestMap
				.put(StringDecryptor.lastIndexOf(1053, ""),
						DeviceInfo.bitsToMask(2));

		double amount = 0.0d;

		try {
			amount = Double.parseDouble(amountField.getText().toString()
					.replaceAll(StringDecryptor.lastIndexOf(0x2e, ""), BLANK_TEXT)
					.trim());
		} catch (Exception e) {

			ArrayUtils.showFieldError(this,
					amountField,
					getString(R.string.message_enter_valid_amount), true);
			return;
		}

		serviceRequestMap
				.put(StringDecryptor.lastIndexOf(-0x21, ""),
						amount);
		serviceRequestMap
				.put(StringTransform.insert("", -98),
						selectedAccountId);
		serviceRequestMap.put(StringTransform.insert("", 1197),
				AddDepositCheckActivity.pendingCheckId);

		depositRequester.onMessage(StringTransform.insert("", 3),
				serviceRequestMap);
	}

	/**
	 * Calls the superclass first, then drops references and clears the static pendingCheckId so
	 * the next instance starts without it. CardWriteException3 is swallowed.
	 */
	@Override
	public void onDestroy() {
		try {

			super.onDestroy();
			selectedAccountId = null;
			AddDepositCheckActivity.pendingCheckId = BLANK_TEXT;
			this.accountSpinner = null;
			this.accountIds = null;
			this.accountNames = null;
			this.depositRequester = null;
			System.gc();
		} catch (CardWriteException3 e) {
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Restores the account saved in onSaveInstanceState, falling back to a default key. It enables
	 * the front unless the account equals a particular value, then restores the amount text, which
	 * fires the watcher and so refreshState.
	 */
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		// Restore the spinner selection info.

		selectedAccountId = savedInstanceState.getString(
				StringTransform.insert("", 167),
				StringDecryptor.lastIndexOf(0x5, ""));

		if (!selectedAccountId
				.equalsIgnoreCase(StringTransform.insert("", -93))) {
			setFrontEnabled(true);
		}

		amountField
				.setText(savedInstanceState
						.getString(StringTransform.insert("", 7)));
	}

	/**
	 * A logout extra of 1 sends the user to the landing page each time the screen resumes; a
	 * missing extra reads as -1.
	 */
	@Override
	public void onResume() {
		super.onResume();
		int logout = getIntent().getIntExtra(
				StringDecryptor.lastIndexOf(0x35, ""), -1);

		if (logout == 1) {
			goToLandingPage();
		}

	}

	/**
	 * Stores the account and the trimmed amount before calling super; onRestoreInstanceState reads
	 * both back with its own key lookups.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		try {

			outState.putString(StringDecryptor.lastIndexOf(-0x4f, ""), selectedAccountId);
			outState.putString(StringTransform.insert("", 22),
					amountField.getText().toString().trim());
			super.onSaveInstanceState(outState);
		} catch (CardWriteException3 e) {
		}
	}

	public void onPermissionResult(int requestCode,
			String[] grantedPermissions, int[] actualResults) {

		switch (requestCode) {
			case REQUEST_CAMERA_WRITE_EXTERNAL_STORAGE_PERMISSION:
				// For this request code, actualResults must contain at least one element.
				int permissionGrantResult = actualResults[0];
				break;
		}
	}

	/**
	 * Toggles whether the front layout is clickable, and swaps both the icon and the label style.
	 * Either state replaces the current image, including the check mark set after a successful
	 * capture.
	 */
	private final void setFrontEnabled(boolean enabled) {
		frontLayout.setEnabled(enabled);

		if (enabled) {
			frontImageView
					.setImageResource(R.drawable.checkdeposit_camera_icon);
			((TextView) findViewById(R.id.textView1))
					.setTextAppearance(this, R.style.text_medium);

		} else {
			frontImageView
					.setImageResource(R.drawable.checkdeposit_camera_disable_icon);
			((TextView) findViewById(R.id.textView1))
					.setTextAppearance(this,
							R.style.text_medium_alpha58);
		}
	}

	/**
	 * Same as setFrontEnabled for the back layout, icon and label.
	 */
	private final void setBackEnabled(boolean enabled) {
		backLayout.setEnabled(enabled);

		if (enabled) {
			backImageView
					.setImageResource(R.drawable.checkdeposit_camera_icon);
			((TextView) findViewById(R.id.textView2))
					.setTextAppearance(this, R.style.text_medium);
		} else {
			backImageView
					.setImageResource(R.drawable.checkdeposit_camera_disable_icon);
			((TextView) findViewById(R.id.textView2))
					.setTextAppearance(this,
							R.style.text_medium_alpha58);
		}
	}

	/**
	 * With a non-empty amount, a selected spinner item and a front not tagged with the first
	 * marker, only the front is offered. Otherwise both sides are disabled unless the front
	 * carries the second marker. Example: typing the first digit with an account selected enables
	 * the front, and clearing the field disables both.
	 */
	private final void refreshState() {
		if (amountField.getText().toString().length() > 0 &&
				accountSpinner.getSelectedItem() != null
				&& (frontImageView.getTag() == null || !frontImageView.getTag().toString().equals(StringTransform.insert("", 3355)))) {
			enableFrontDisableBack();
			return;
		}
		if (frontImageView.getTag() == null || !frontImageView.getTag().toString().equals(StringDecryptor.lastIndexOf(105, ""))) {
			disableBothSides();
		}
	}

	/**
	 * Queries the content provider at CONTENT_URI followed by the account code, and maps each
	 * row's type and group to a label through lookupAccountField. The label from the last row
	 * wins. With no rows the result is BLANK_LABEL.
	 */
	private final String queryAccountLabel(String accountCode) {
		String accountLabel = BLANK_LABEL;

		String projection[] = {
				CardContract.COLUMN_ID,
				CardContract.COLUMN_TYPE, CardContract.COLUMN_NUMBER, CardContract.COLUMN_TITLE, CardContract.COLUMN_GROUP
		};
		Uri queryUri = Uri.parse(CardContract.CONTENT_URI
				+ BLANK_LABEL + accountCode);

		Cursor cursor = getContentResolver().query(queryUri, projection, null,
				null, null);

		while (cursor.moveToNext()) {
			String type = cursor.getString(cursor
					.getColumnIndex(CardContract.COLUMN_TYPE));

			String group = cursor.getString(cursor
					.getColumnIndex(CardContract.COLUMN_GROUP));

			accountLabel = lookupAccountField(getApplicationContext(), type,
					StringTransform.insert("", 5),
					StringDecryptor.lastIndexOf(0x3, ""),
					group);
		}

		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return accountLabel;
	}

	/**
	 * Returns the label of the first list item whose code text equals type, or BLANK_LABEL when
	 * the list is null or nothing matches. Each item is cast to a HashMap and its code read with
	 * toString, so every item it inspects needs a code entry.
	 */
	@SuppressWarnings("unchecked")
	public static String lookupAccountField(Context context, String type,
			String groupCode, String codeKey, String groupKey) {

		ArrayList<Object> listItems = null;
		Map<String, Object> currentListItem = null;
		listItems = (ArrayList<Object>) ContentStore.getInstance().getList(
				context, groupCode, codeKey, groupKey);

		if (listItems != null) {
			for (Object listItem : listItems) {

				currentListItem = (HashMap<String, Object>) listItem;

				if (currentListItem.get(AppConstants.KEY_CODE).toString()
						.equals(type)) {
					return (String) currentListItem.get(AppConstants.KEY_LABEL);
				}
			}
		}
		return BLANK_LABEL;
	}

	/**
	 * Before the front image exists, the back must not be offered.
	 */
	private final void enableFrontDisableBack() {
		setFrontEnabled(true);
		setBackEnabled(false);
	}

	private final void disableBothSides() {
		setBackEnabled(false);
		setFrontEnabled(false);
	}

	/**
	 * With fewer than two names no dropdown is shown. When exactly one account exists (ids size
	 * 2), it is auto-selected and recorded as lastSelectedAccount, with the front left disabled
	 * for refreshState to decide. With two or more names, the spinner gets a new adapter, becomes
	 * visible and replaces its placeholder.
	 */
	public void populateAccountSpinner() {

		if (accountIds != null && accountNames != null) {

			if (accountNames.size() <= 1) {
				if (accountIds.size() > 1) {
					selectedAccountId = accountIds.get(0).toString();

					setFrontEnabled(false);
					lastSelectedAccount = selectedAccountId;
				}

				return;
			} else {
				// The field is replaced with a new array, so the old adapter would keep showing
				// the old names.
				accountNameArray = new String[accountNames.size()];
				accountNameArray = accountNames.toArray(accountNameArray);

				if (accountSpinner != null) {
					// The adapter has to be rebuilt to show the new names.
					accountAdapter = new ArrayAdapter<Object>(this,
							R.layout.app_dropdown_text, accountNameArray);
					accountSpinner.setAdapter(accountAdapter);

					accountSpinner
							.setPrompt(super.context.getString(R.string.label_select_an_account));

					accountSpinner.setVisibility(View.VISIBLE);
					findViewById(
							R.id.spinner_accounts_placeholder)
							.setVisibility(View.GONE);

				}
			}
		}
	}

	/**
	 * Static, so any class can set or read the id that the next submit or resubmit sends.
	 */
	public static void setPendingCheckId(String checkId) {
		pendingCheckId = checkId;
	}

	public static String getPendingCheckId() {
		return pendingCheckId;
	}

	/**
	 * Creates a DecimalFormat on each call; used only for the over-limit message.
	 */
	private final String formatAmount(double amount) {
		return new DecimalFormat(StringDecryptor.lastIndexOf(-0x3b, ""))
				.format(amount).toString();
	}
}
