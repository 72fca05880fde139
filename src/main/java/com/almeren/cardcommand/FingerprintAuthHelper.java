/*
 * Drives one fingerprint scan and mirrors its progress on an icon and two text views, forwarding
 * each outcome to an AuthCallback. startAuthentication starts the scan with this object as the
 * framework callback, after checking for hardware and enrolled fingerprints. Errors and help text
 * appear on the status view, and a failed match appears on the hint view in instant mode or on the
 * status view otherwise. Each message is undone 1600 ms later by a reset task that restores the
 * text captured at construction. Success cancels pending resets, shows a success state and calls
 * onAuthSucceeded after 1300 ms, while errors reach onAuthError after 1600 ms unless cancel() was
 * called first.
 */
package com.almeren.cardcommand;

import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltera.mcs.R;

public class FingerprintAuthHelper extends FingerprintManager.AuthenticationCallback{
    private final FingerprintManager fingerprintManager;
    private final ImageView iconView;
    private final TextView hintView;
    private CancellationSignal cancellationSignal;
    private final AuthCallback authCallback;
    /**
     * Set by cancel() so the error callback that follows is ignored; cleared at each start.
     */
    public boolean cancelled;
    private final TextView statusView;

    /**
     * Texts read from the views at construction and put back by the reset tasks; stay null if the
     * view was null.
     */
    private String statusDefaultText = null, hintDefaultText = null;

    /**
     * When true, an unrecognised finger is reported on the hint view instead of the status view.
     */
    public boolean instantMode = false;

    /**
     * Only Factory calls this; the hint and status texts are captured now, so the views should
     * already show their default text.
     */
    private FingerprintAuthHelper(FingerprintManager fingerprintManager,
                                  ImageView icon, TextView hint, TextView status, AuthCallback callback, boolean instantMode) {
        this.fingerprintManager = fingerprintManager;
        this.iconView = icon;
        this.hintView = hint;
        this.statusView = status;

        if(hintView != null){
            hintDefaultText = hintView.getText().toString();
        }

        if(statusView != null){
            statusDefaultText = statusView.getText().toString();
        }

        this.authCallback = callback;
        this.instantMode  = instantMode;
    }

    /**
     * Both fingerprint hardware and at least one enrolled fingerprint are required.
     */
    public boolean isFingerprintAvailable() {
        return fingerprintManager.isHardwareDetected() && fingerprintManager.hasEnrolledFingerprints();
    }

    /**
     * Does nothing unless a scan is running; cancelled is set before cancelling so the resulting
     * error callback is ignored, and dropping the signal makes a second call a no-op.
     */
    public void cancel() {
        if (cancellationSignal != null) {
            cancelled = true;
            cancellationSignal.cancel(); //cancel scanner
            cancellationSignal = null;
        }
    }

    /**
     * Returns without any callback when fingerprints are unavailable, so callers should check
     * isFingerprintAvailable to inform the user; each attempt gets a new CancellationSignal.
     */
    public void startAuthentication(FingerprintManager.CryptoObject cryptoObject) {
        try{
            if (!isFingerprintAvailable()) {
                return;
            }

            cancellationSignal = new CancellationSignal();
            cancelled = false;

            fingerprintManager.authenticate(cryptoObject, cancellationSignal, /* flags */ 0, this, null);
            iconView.setImageResource(R.drawable.fingerprint_icon); //set default
        } catch(BranchFailure b){ }
    }

    @Override
    public void onAuthenticationError(final int errorCode, CharSequence errString) { //Notify authentication error
        // Errors after cancel() are dropped entirely; a cancel code from the system shows no
        // message but is still passed to onAuthError 1600 ms later, the time an error message
        // stays shown.
        if (!cancelled) { //not cancelled
            if(errorCode != FingerprintManager.FINGERPRINT_ERROR_CANCELED){ //Not cancelled by the system, show the status error message
                showStatusError(errString); //show status error message
            }

            //let custom callback handle error code here
            iconView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        //report error here!
                        authCallback.onAuthError(errorCode);
                    } catch (BranchFailure b) {
                    }
                }
            }, 1600);
        }
    }

    @Override
    public void onAuthenticationFailed() { //Notify authentication failed
        // A failed match does not end the scan; onAuthFailed is called at once, while the message
        // resets after 1600 ms.
        if(instantMode){
            //Failed fingerprint. do not stop fingerprint scanner
            showHintError(iconView.getResources().getString(R.string.app_instant_view_fingerprint_authorization_failed_text));
        } else{
            showStatusError(iconView.getResources().getString(R.string.fingerprint_not_recognized));
        }

        authCallback.onAuthFailed(); //notify auth failed
    }

    @Override
    public void onAuthenticationHelp(int helpCode, CharSequence helpString) { //Notify authentication help
        // Help text replaces the status for 1600 ms, through the same path as errors.
        try{
            showStatusError(helpString); //show error as is comes
        } catch(BranchFailure b){ }

    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        // Pending resets are removed first so a delayed reset cannot overwrite the success text.
        if(instantMode){
            //remove hint callback
            hintView.removeCallbacks(resetHintTask);
        }

        //remove status callback
        statusView.removeCallbacks(resetStatusTask);

        iconView.setImageResource(R.drawable.fingerprint_success_icon);
        statusView.setTextColor(statusView.getResources().getColor(R.color.app_fingerprint_successText_color, null));
        statusView.setText(statusView.getResources().getString(R.string.fingerprint_success));

        // The caller hears of success 1300 ms later, so the success icon and text stay visible
        // meanwhile.
        iconView.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    authCallback.onAuthSucceeded();
                } catch (BranchFailure b) {
                }
            }
        },  1300);
    }

    /**
     * Removing any pending reset before posting restarts the 1600 ms timer, so each new error
     * stays visible for the full time.
     */
    private final void showStatusError(CharSequence error){
        try {
            iconView.setImageResource(R.drawable.fingerprint_alert_icon);

            statusView.setText(error);
            statusView.setTextColor(statusView.getResources().getColor(R.color.app_fingerprint_warningBackground_color, null));
            statusView.removeCallbacks(resetStatusTask);
            statusView.postDelayed(resetStatusTask, 1600);
        } catch (BranchFailure b) {
        }
    }

    /**
     * Same restart rule as showStatusError, but the icon is left unchanged.
     */
    private final void showHintError(CharSequence error){
        try {
            hintView.setText(error);
            hintView.setTextColor(hintView.getResources().getColor(R.color.Red));
            hintView.removeCallbacks(resetHintTask);
            hintView.postDelayed(resetHintTask, 1600);
        } catch (BranchFailure b) {
        }
    }

    /**
     * Restores the status color, text and icon after an error.
     */
    public Runnable resetStatusTask =  new Runnable() {
        @Override
        public void run() {
            //restore original text color
            try {
                statusView.setTextColor(statusView.getResources().getColor(R.color.color_app_text, null));

                //Restore status text
                statusView.setText(statusDefaultText);

                //change fingerprint icon image
                iconView.setImageResource(R.drawable.fingerprint_icon); //restore finger scan icon
            } catch (BranchFailure b) {
            }
        }
    };

    /**
     * Restores only the hint color and text; resetStatusTask handles the icon.
     */
    public Runnable resetHintTask =  new Runnable() {
        @Override
        public void run() {
            //restore original text color
            try {
                hintView.setTextColor(hintView.getResources().getColor(R.color.color_app_text, null));

                hintView.setText(hintDefaultText);//Restore hint text
            } catch (BranchFailure b) {
            }
        }
    };

    /**
     * Holds the manager so helpers can be created without passing it each time.
     */
    public static class Factory {

        private final FingerprintManager manager;

        public Factory(FingerprintManager fingerprintManager) {
            manager = fingerprintManager;
        }

        /**
         * Each call returns a new helper bound to the given views, callback and mode.
         */
        public FingerprintAuthHelper create(ImageView scanIcon,
                                            TextView hintLabel, TextView statusLabel,
                                            AuthCallback callback, boolean instantMode) {
            try {
                return new FingerprintAuthHelper(
                        manager, scanIcon, hintLabel, statusLabel, callback, instantMode);
            } catch (BranchFailure b) {
                return null;
            }
        }
    }
}
