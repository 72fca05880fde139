/*
 * Shows the end-user agreement in a WebView, with agree and cancel buttons, and records acceptance
 * in private SharedPreferences. buildUserInterface inflates the layout, reads an optional version
 * tag from the launching intent, sets up prefs and attaches both buttons to onClick. Agreeing
 * writes the flags and finishes with RESULT_OK. Cancel only opens a confirmation dialog, and the
 * back key is swallowed, so agreeing is the only path shown here that calls finish.
 */
package com.almeren.cardcommand;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.beltera.mcs.R;

/**
 * Activity responsible displaying EULA information on the app.
 */
public class EulaActivity extends BaseActivity implements View.OnClickListener {

    public static final int REQUEST_CODE = 6677;
    public static final String SHOW_EULA_EXTRA = "show_eula";
    public static final String FRESH_LAUNCH_EXTRA = "eula_fresh_launch";

    public static final String EULA_PREFIX = "eula_";

    public static final String ACCEPTED_NULL_KEY = "eula_accepted_null";

    private SharedPreferences prefs;
    public WebView webView;
    public Button nextButton;
    public Button cancelButton;

    /**
     * Empty by default; the intent lookup below can set it to null because null is the default
     * passed to getString. onClick treats null and empty the same.
     */
    private String eulaVersionTag = "";

    @Override
    public void buildUserInterface() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LoginProvider.getLogonCount(4, ""));
        setContentLayout(inflater.inflate(R.layout.layout_eula_ui, null));
        setupTitleBar(true, false, false, getResources().getString(R.string.eula_page_title));

        if (getIntent().hasExtra(LoginProvider.getLogonCount(533, ""))) {
            eulaVersionTag = getIntent().getExtras().getString(LoginProvider.getLogonCount(37, ""), null);
        }

        // prefs must be set before any click arrives, because onClick writes through it without a
        // null check.
        prefs = getSharedPreferences(LoginProvider.getLogonCount(106, ""), MODE_PRIVATE);
        cancelButton = (Button) findViewById(R.id.button_cancel);
        cancelButton.setText(getResources().getString(R.string.eula_label_cancel));
        cancelButton.setOnClickListener(this);
        nextButton = (Button) findViewById(R.id.button_login_next);
        nextButton.setOnClickListener(this);
        nextButton.setText(getResources().getString(R.string.eula_label_agree));
        webView = (WebView) findViewById(R.id.webview);
        webView.loadUrl(StringCoder.initValueStr("", 35));
    }

    @Override
    public void onUiReady() {
    }

    /**
     * Does not call super, so the back key never finishes this activity.
     */
    @Override
    public void onBackPressed() {
        // Do nothing, do not let the user go back
        return;
    }

    @Override
    public void onClick(View v) {
        try {
            if (v.getId() == R.id.button_cancel) {
                showCancelConfirm();
            }
            else if (v.getId() == R.id.button_login_next) {
                // Each write gets its own editor and a synchronous commit, so the flags are stored
                // in order; this first flag is cleared on both branches below.
                prefs.edit().putBoolean(StringCoder.initValueStr("", 81), false)
                        .commit();
                // With a tag, the acceptance key is the LoginProvider prefix, then the app's EULA
                // version integer, then the tag. For version 3 and tag "x" the key ends in "3x",
                // so each version and tag pair is recorded separately.
                if (eulaVersionTag != null && eulaVersionTag.length() > 0) {
                    int eulaVersion = getResources().getInteger(R.integer.app_eulaVersion_value);
                    prefs.edit()
                            .putBoolean(LoginProvider.getLogonCount(275, "vaywH") + eulaVersion + eulaVersionTag,
                                    true).commit();
                }
                else {
                    // Without a tag, one general flag is set to true and another to false.
                    prefs.edit().putBoolean(StringCoder.initValueStr("", 154), true)
                            .commit();
                    prefs.edit().putBoolean(StringCoder.initValueStr("", 89), false)
                            .commit();
                }
                // No data intent is returned; RESULT_OK alone tells the caller that the user
                // agreed.
                setResult(RESULT_OK, null);
                finish();
            }
        } catch (CommandFaultA ex) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
        } catch (CommandFaultA ex) {
        }
    }

    /**
     * Shows the app-named alert with the cancellation message and a single back button; the
     * button's outcome goes to dialogCallback.
     */
    public void showCancelConfirm() {
        try {
            showAlertDialog(dialogCallback,
                    getString(R.string.app_appName_value),
                    getString(R.string.eula_canclation_msg), getString(R.string.eula_dialog_back), null, null);
        } catch (CommandFaultA ex) {
        }
    }

    public CardEventListener dialogCallback = new CardEventListener() {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onRetry() {
        }

        @Override
        public void onFailure() {
        }
    };
}
