/*
 * Checks that LandingPageActivity, once set up, starts EulaActivity for a result and acts on the
 * answer. RESULT_OK must start OnboardingActivity and finish the landing page, while
 * RESULT_CANCELED must do neither.
 */
package com.beltera.mcs.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.almeren.cardcommand.EulaActivity;
import com.almeren.cardcommand.OnboardingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class LandingPageActivityTest {

    private final LandingPageActivity activity = Robolectric.buildActivity(LandingPageActivity.class).setup().get();

    /**
     * Fails unless the first activity started for a result is EulaActivity under its REQUEST_CODE.
     * It returns that record so a test can feed a result back.
     */
    private ShadowActivity.IntentForResult startsEula() {
        ShadowActivity.IntentForResult eula = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(EulaActivity.class.getName(), eula.intent.getComponent().getClassName());
        assertEquals(EulaActivity.REQUEST_CODE, eula.requestCode);
        return eula;
    }

    @Test
    public void acceptedEulaLeadsToSetup() {
        // receiveResult looks up the request code recorded for this intent and calls the
        // activity's onActivityResult with it, as if the EULA had just closed.
        shadowOf(activity).receiveResult(startsEula().intent, Activity.RESULT_OK, null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OnboardingActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noAcceptanceNoSetup() {
        shadowOf(activity).receiveResult(startsEula().intent, Activity.RESULT_CANCELED, null);
        // the last screen started is still the EULA
        assertEquals(EulaActivity.class.getName(),
                shadowOf(activity).peekNextStartedActivity().getComponent().getClassName());
        // Without acceptance the landing page must stay open, not finish.
        assertFalse(activity.isFinishing());
    }
}
