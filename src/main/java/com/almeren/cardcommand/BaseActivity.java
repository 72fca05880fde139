/*
 * Every screen extends this activity, overrides buildUserInterface and any hooks it needs;
 * onCreate builds the frame first, then the screen, then runs the ready hooks in a fixed order.
 * Handler callbacks arrive under many names, and each group funnels into one path: answers go
 * through onSuccess down a chain ending in preprocessResponse, failures through showServerError
 * down to resetState, statuses to onStatusChanged. A screen may override any link of a chain;
 * whatever it leaves alone falls through to hiding the loading indicator. The handler fields are
 * shared state that resetSession unregisters and clears when the screen is destroyed.
 */
package com.almeren.cardcommand;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.beltera.mcs.R;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.ArrayList;
import java.util.Map;

/**
 * The frame of every screen: content area, title bar (back, menu and action buttons), loading indicator, dialogs,
 * keyboard, permissions and tips. It is also the screen's session: the command handlers get the activity as their
 * CardCommand and call its response, failure and status hooks, which reach the screen's own hooks.
 */
public abstract class BaseActivity extends AppCompatActivity implements CardCommand, BooleanResultListener {

    /**
     * Request codes for permission requests, the location settings screen and the Play services
     * error dialog; results carry them back, and onRequestPermissionsResult acts only on
     * REQUEST_LOCATION_PERMISSION.
     */
    public static final int MY_PERMISSION_REQUEST_CAMERA = 1043;
    public static final int REQUEST_LOCATION_PERMISSION = 1022;
    public static final int REQUEST_OPEN_LOCATION_SETTINGS = 1;
    public static final int REQUEST_PLAY_SERVICES = 1234;

    /**
     * Set in onCreate before any screen code runs; context is the activity itself.
     */
    public Context context;
    public Resources resources;
    /**
     * Read from the app's string resources at creation.
     */
    public String clientType;

    public DrawerLayout drawerLayout;
    public FrameLayout contentFrame;
    public View loadingView;
    public View titleBar;
    public ImageView backButton;
    public TextView titleView;
    public ImageView menuButton;
    public ImageButton actionButton;
    /**
     * Same view as actionButton, assigned in onCreate, so changing either one's visibility changes
     * both.
     */
    public ImageButton transferButton;

    /**
     * Handlers a screen creates; resetSession unregisters each non-null one and sets the fields
     * back to null.
     */
    public BridgeHandler bridgeHandler;
    public ActionReceiverBase requestHandler;
    public CommandDispatcher dispatcher;

    /**
     * Set by registerListener; only the latest registration hears the permission answer.
     */
    private BooleanResultListener permissionListener;
    /**
     * True only while notifyResponse runs onSuccess; handleResponse reads it to tell a screen's
     * nested call from a fresh answer.
     */
    private boolean deliveringResponse;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        resources = getResources();
        clientType = getString(R.string.app_clientType_value);

        // The frame layout must be set before the findViewById calls below, which would otherwise
        // return null.
        setContentView(R.layout.layout_base_activity);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        contentFrame = (FrameLayout) findViewById(R.id.content_frame);
        loadingView = findViewById(R.id.loading_indicator);

        // the title bar is the theme's action bar, showing the frame's own title bar views
        ActionBar bar = getSupportActionBar();
        // The theme must supply a support action bar; otherwise bar is null and this call throws.
        bar.setDisplayShowTitleEnabled(false);
        bar.setDisplayShowCustomEnabled(true);
        // The custom view replaces the bar's own title, and the buttons and title are looked up
        // inside it, so they exist before buildUserInterface calls setupTitleBar.
        bar.setCustomView(R.layout.layout_base_titlebar);
        titleBar = bar.getCustomView();
        backButton = (ImageView) titleBar.findViewById(R.id.titlebar_icon_left);
        titleView = (TextView) titleBar.findViewById(R.id.titlebar_title);
        menuButton = (ImageView) titleBar.findViewById(R.id.titlebar_icon_right);
        actionButton = (ImageButton) titleBar.findViewById(R.id.action_button);
        transferButton = actionButton;
        // The left icon acts as the system back key.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The screen builds its views after the frame is ready and before the ready hooks run, so
        // no hook touches views that do not exist yet.
        buildUserInterface();
        onUiBuilt();
    }

    /** Builds the screen's own views; each screen places its content with setContentLayout. */
    public abstract void buildUserInterface();

    // the hook that runs once the screen is built, under each name the screens give it
    private void onUiBuilt() {
        // Runs each hook once per onCreate, in this order: the ready hooks, then request handler
        // setup, loading accounts, refresh and sync; a screen overrides only those it uses, and
        // the rest do nothing.
        onReady();
        onUiReady();
        onBuildHook();
        initRequestHandler();
        loadAccounts();
        onRefresh();
        onSyncRequested();
    }

    public void onReady() {
    }

    public void onUiReady() {
    }

    public void onBuildHook() {
    }

    public void initRequestHandler() {
    }

    public void loadAccounts() {
    }

    public void onRefresh() {
    }

    public void onSyncRequested() {
    }

    // ---- content and title bar

    public void setContentLayout(View content) {
        // Removing first keeps a single content view, so a second call replaces the content
        // instead of stacking it; the view fills the frame.
        contentFrame.removeAllViews();
        contentFrame.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * setBody and handleDepositResultLayout are other names for setContentLayout.
     */
    public void setBody(View content) {
        setContentLayout(content);
    }

    public void handleDepositResultLayout(View content) {
        setContentLayout(content);
    }

    /**
     * @param showTitleBar whether the title bar shows at all
     * @param showBack     whether the back button shows
     * @param showAction   whether the action button shows
     * @param title        the title text
     */
    public void setupTitleBar(boolean showTitleBar, boolean showBack, boolean showAction, String title) {
        // Example: setupTitleBar(true, true, false, T) shows the bar with back button and title T
        // and removes the action button as GONE, so it takes no space; with showTitleBar false the
        // bar is hidden but the flags still set each view's visibility.
        if (showTitleBar) {
            getSupportActionBar().show();
        } else {
            getSupportActionBar().hide();
        }
        backButton.setVisibility(showBack ? View.VISIBLE : View.GONE);
        actionButton.setVisibility(showAction ? View.VISIBLE : View.GONE);
        titleView.setText(title);
    }

    /**
     * setHeader and setupHeader are other names for setupTitleBar.
     */
    public void setHeader(boolean showTitleBar, boolean showBack, boolean showAction, String title) {
        setupTitleBar(showTitleBar, showBack, showAction, title);
    }

    public void setupHeader(boolean showTitleBar, boolean showBack, boolean showAction, String title) {
        setupTitleBar(showTitleBar, showBack, showAction, title);
    }

    /**
     * Goes back by finishing the activity, not through onBackPressed.
     */
    public void navigateUp() {
        finish();
    }

    public void closeDrawer() {
        // Closes the drawer at the start edge; DrawerLayout throws if the layout has no drawer
        // there.
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    // ---- loading indicator

    public void setLoading(boolean loading) {
        // Every loading name ends here; GONE takes the indicator out of the layout instead of only
        // hiding it.
        loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    public void showLoading(Activity activity) {
        // Always shows the indicator; the names below pass their flag on, so closeSession(false)
        // hides it.
        setLoading(true);
    }

    public void showProgress(boolean loading) {
        setLoading(loading);
    }

    public void handleResponseStatus(boolean loading) {
        setLoading(loading);
    }

    public void handleStatus(boolean loading) {
        setLoading(loading);
    }

    public void closeSession(boolean loading) {
        setLoading(loading);
    }

    /** Clears what a pending request left behind: the loading indicator. */
    public void resetState() {
        setLoading(false);
    }

    /**
     * Another name for resetState.
     */
    public void resetStateFlags() {
        resetState();
    }

    // ---- dialogs and messages

    /**
     * An alert with up to three buttons: the first calls listener.onRetry, the second onSuccess, the third
     * onFailure. A null button text leaves that button out; the listener may be null.
     */
    public void showAlertDialog(CardEventListener listener, String title, String message, String button1,
                                String button2, String button3) {
        DialogHelper.showAlert(this, listener, title, message, button1, button2, button3);
    }

    public void showMessage(String message, boolean longDuration) {
        // longDuration picks Toast.LENGTH_LONG, otherwise LENGTH_SHORT.
        Toast.makeText(this, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public void showPlayServicesError(int errorCode, boolean cancelable, boolean finishOnCancel) {
        // Play services gives no dialog for a code the user cannot resolve, and then nothing
        // shows; a resolving action returns to onActivityResult with REQUEST_PLAY_SERVICES.
        Dialog dialog = GoogleApiAvailability.getInstance().getErrorDialog(this, errorCode, REQUEST_PLAY_SERVICES);
        if (dialog == null) {
            return;
        }
        dialog.setCancelable(cancelable);
        // Back or an outside touch can cancel the dialog only when cancelable is true, so with
        // cancelable false this listener is not reached that way.
        if (finishOnCancel) {
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface d) {
                    finish();
                }
            });
        }
        dialog.show();
    }

    /** Opens TipsActivity with the list of tips (title and text pairs). */
    public void showTips(ArrayList<KeyValuePair> tips) {
        // The ArrayList goes through the Serializable overload of putExtra, so its items are
        // serialized along with it.
        Intent intent = new Intent(this, TipsActivity.class);
        intent.putExtra(StringDecryptor.lastIndexOf(15, ""), tips);
        startActivity(intent);
    }

    // ---- keyboard

    public static void hideKeyboard(View view, boolean implicitOnly) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // HIDE_IMPLICIT_ONLY hides only a keyboard that was not shown explicitly; 0 hides it
            // in either case.
            imm.hideSoftInputFromWindow(view.getWindowToken(), implicitOnly ? InputMethodManager.HIDE_IMPLICIT_ONLY : 0);
        }
    }

    // ---- permissions and location

    public void requestAppPermissions(int requestCode, String[] permissions) {
        // The answer arrives in onRequestPermissionsResult with the same requestCode.
        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }

    public boolean isPermissionGranted(String permission) {
        // Goes through PermissionChecker, while the location check below calls ContextCompat
        // directly.
        return PermissionChecker.isPermissionGranted(permission, this);
    }

    public boolean isLocationPermissionGranted() {
        // Only fine location counts, so coarse location alone gives false.
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    public boolean hasLocationPermission() {
        return isLocationPermissionGranted();
    }

    public void requestLocationPermission() {
        // Asks for fine and coarse together; onRequestPermissionsResult reads only the first
        // result, which is fine location by this order.
        requestAppPermissions(REQUEST_LOCATION_PERMISSION, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION});
    }

    /** The listener that hears the answer to requestLocationPermission. */
    public void registerListener(BooleanResultListener listener) {
        permissionListener = listener;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes are left to super and to subclasses that override this.
        if (requestCode == REQUEST_LOCATION_PERMISSION && permissionListener != null) {
            // An empty result array, as from an interrupted request, counts as denied.
            permissionListener.onResult(grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED);
        }
    }

    @Override
    public void onResult(boolean granted) {
        // Lets a screen pass itself to registerListener, so the answer reaches
        // onLocationPermissionResult.
        onLocationPermissionResult(granted);
    }

    public void onLocationPermissionResult(boolean granted) {
    }

    public void openLocationSettings(Activity activity) {
        // Its return reaches the given activity's onActivityResult with
        // REQUEST_OPEN_LOCATION_SETTINGS.
        activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_OPEN_LOCATION_SETTINGS);
    }

    public void showEnableLocationDialog(Activity activity) {
        GpsUtils.checkGpsEnabled(activity);
    }

    public void setLocationTracking(boolean enabled) {
        GpsUtils.setLocationPermissionFlag(this, enabled);
    }

    /** Checks that the device's location services are on; with showSettings it offers to turn them on. */
    public void refreshLocation(boolean showSettings) {
        // With showSettings false nothing happens; with true, the GpsUtils prompt shows only while
        // location is off.
        if (showSettings && !GpsUtils.isLocationEnabled(this)) {
            GpsUtils.checkGpsEnabled(this);
        }
    }

    // ---- session end (logout)

    public void resetSession() {
        // Handlers a screen never made are null and are skipped.
        for (ActionReceiverBase handler : new ActionReceiverBase[]{bridgeHandler, requestHandler, dispatcher}) {
            if (handler != null) {
                handler.unregister(); // handlers register their broadcast receiver when they are made
            }
        }
        // Nulling the fields means a later call, as onDestroy after destroyCaches, finds nothing
        // left to unregister.
        bridgeHandler = null;
        requestHandler = null;
        dispatcher = null;
        resetState();
    }

    @Override
    protected void onDestroy() {
        // Handlers are unregistered before the activity itself is torn down.
        resetSession();
        super.onDestroy();
    }

    /**
     * Another name for resetSession.
     */
    public void destroyCaches() {
        resetSession();
    }

    // ---- the session: responses

    @Override
    public void notifyResponse(Map<String, Object> response) {
        // The flag is set before onSuccess and cleared in finally, so it returns to false even if
        // a screen hook throws.
        deliveringResponse = true;
        try {
            onSuccess(response);
        } finally {
            deliveringResponse = false;
        }
    }

    @Override
    public void complete(Map<String, Object> response) {
        // complete, deliver and sendData are other names for notifyResponse.
        notifyResponse(response);
    }

    @Override
    public void deliver(Map<String, Object> response) {
        notifyResponse(response);
    }

    @Override
    public void sendData(Map<String, Object> response) {
        notifyResponse(response);
    }

    /**
     * A handler's answer; called by a screen while it handles an answer (ThresholdActivity.onSuccess), it is the
     * common first step.
     */
    @Override
    public void handleResponse(Map<String, Object> response) {
        // Inside a delivery, a screen's call runs only the common first step, since calling
        // notifyResponse here would re-enter onSuccess and recurse without end; outside one, it
        // starts a full delivery.
        if (deliveringResponse) {
            preprocessResponse(response);
        } else {
            notifyResponse(response);
        }
    }

    // the screen's response hook, under each name the screens give it
    @Override
    public void onSuccess(Map<String, Object> response) {
        // The chain runs onServerResponse, handleServiceResponse, onResponse, onCommandResult and
        // preprocessResponse; an override that does not call super skips the links below it, and
        // the loading indicator then stays up unless the override hides it.
        onServerResponse(response);
    }

    public void onServerResponse(Map<String, Object> response) {
        handleServiceResponse(response);
    }

    public void handleServiceResponse(Map<String, Object> response) {
        onResponse(response);
    }

    public void onResponse(Map<String, Object> response) {
        onCommandResult(response);
    }

    public void onCommandResult(Map<String, Object> response) {
        preprocessResponse(response);
    }

    /** The common first step of every answer: the request is over, the loading indicator goes. */
    public void preprocessResponse(Map<String, Object> response) {
        // The answer's contents are not read at this level; only the indicator changes.
        setLoading(false);
    }

    /**
     * setupResponse, processCommonResponse and handleBaseResponse are other names for
     * preprocessResponse.
     */
    public void setupResponse(Map<String, Object> response) {
        preprocessResponse(response);
    }

    public void processCommonResponse(Map<String, Object> response) {
        preprocessResponse(response);
    }

    public void handleBaseResponse(Map<String, Object> response) {
        preprocessResponse(response);
    }

    // ---- the session: failures

    @Override
    public void notifyFailure() {
        // The failure chain runs showServerError, onServerUnreachable, onResumeSetup and
        // resetState; an override that skips super leaves the indicator showing.
        showServerError();
    }

    @Override
    public void fail() {
        // fail, handleFailure and reset are other names for notifyFailure.
        notifyFailure();
    }

    @Override
    public void handleFailure() {
        notifyFailure();
    }

    @Override
    public void reset() {
        notifyFailure();
    }

    @Override
    public void onError(String error) {
        // The error text is dropped, so every failure takes the same path.
        notifyFailure();
    }

    // the screen's failure hook, under each name the screens give it
    public void showServerError() {
        onServerUnreachable();
    }

    public void onServerUnreachable() {
        onResumeSetup();
    }

    public void onResumeSetup() {
        resetState();
    }

    // ---- the session: status

    @Override
    public void updateStatus(String status) {
        // Every status name ends in onStatusChanged, which does nothing until a screen overrides
        // it.
        onStatusChanged(status);
    }

    @Override
    public void notifyResult(String status) {
        updateStatus(status);
    }

    @Override
    public void report(String status) {
        updateStatus(status);
    }

    @Override
    public void dismiss(String status) {
        updateStatus(status);
    }

    @Override
    public void sendEvent(String status) {
        updateStatus(status);
    }

    public void onStatusChanged(String status) {
    }

    // ---- the session: request life

    /**
     * Activity.onStart; it is also the hook a handler's StatusDispatcher calls when the handler is made (in onCreate,
     * while the screen runs, or on a worker thread as DepositCameraActivity's upload). Only the activity's own start,
     * which comes on the main thread while the lifecycle stands at CREATED, runs the activity's start.
     */
    @Override
    public void onStart() {
        // A call from a worker thread, or at any other lifecycle state, returns at once without
        // touching the activity.
        if (Looper.myLooper() == Looper.getMainLooper() && getLifecycle().getCurrentState() == Lifecycle.State.CREATED) {
            super.onStart();
        }
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void onProgress() {
        // A handler's progress shows the indicator; its finish or cancel hides it again.
        setLoading(true);
    }

    @Override
    public void onFinish() {
        setLoading(false);
    }

    @Override
    public void onCancel() {
        setLoading(false);
    }
}
