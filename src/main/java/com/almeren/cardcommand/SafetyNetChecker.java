/*
 * Asks the Play services SafetyNet client whether Verify Apps is enabled and reports the answer to
 * a StatusListener asynchronously. The caller's showCancelWarning flag is passed back unchanged
 * alongside the result, and each completed task produces one listener call.
 */
package com.almeren.cardcommand;

import android.content.Context;

import com.google.android.gms.safetynet.SafetyNet;
import com.google.android.gms.safetynet.SafetyNetApi;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public abstract class SafetyNetChecker {

    /**
     * Returns at once; the listener runs later, when the Task completes, on the main thread by
     * default.
     */
    public static void verifyApps(
            Context context,
            StatusListener listener,
            boolean showCancelWarning) {

        try {
            SafetyNet.getClient(context)
                    .isVerifyAppsEnabled()
                    .addOnCompleteListener(
                            new OnCompleteListener<SafetyNetApi.VerifyAppsUserResponse>() {

                                @Override
                                public void onComplete(
                                        Task<SafetyNetApi.VerifyAppsUserResponse> task) {

                                    // A failed task or a null response falls through to the report
                                    // below, so the listener receives false rather than no call at
                                    // all.
                                    if (task != null
                                            && task.isSuccessful()) {

                                        SafetyNetApi.VerifyAppsUserResponse response =
                                                task.getResult();

                                        if (response != null) {

                                            listener.onStatusChanged(
                                                    response.isVerifyAppsEnabled(),
                                                    showCancelWarning
                                            );

                                            // Returning here keeps the fallback report below from
                                            // running as a second listener call.
                                            return;
                                        }
                                    }

                                    listener.onStatusChanged(
                                            false,
                                            showCancelWarning
                                    );
                                }
                            }
                    );
        } catch (CardTokenException2 t) {}
    }
}
