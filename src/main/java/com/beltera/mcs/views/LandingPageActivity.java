/*
 * On first creation, starts EulaActivity for a result. When that returns RESULT_OK, it opens
 * OnboardingActivity and finishes itself. Any other result, or a different request code, leaves
 * this screen showing.
 */
package com.beltera.mcs.views;

import android.content.Intent;
import android.os.Bundle;

import com.almeren.cardcommand.BaseActivity;
import com.almeren.cardcommand.EulaActivity;
import com.almeren.cardcommand.OnboardingActivity;
import com.beltera.mcs.R;

/**
 * The app's first screen: it has the EULA accepted, then starts the first-run setup.
 */
public class LandingPageActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped when the activity is recreated, for example after rotation, so a second EULA
        // screen is not started on top of the pending one.
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(this, EulaActivity.class), EulaActivity.REQUEST_CODE);
        }
    }

    @Override
    public void buildUserInterface() {
        setContentLayout(getLayoutInflater().inflate(R.layout.layout_landing_page, null));
        setupTitleBar(true, false, false, getString(R.string.landing_page_title));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == EulaActivity.REQUEST_CODE && resultCode == RESULT_OK) {
            startActivity(new Intent(this, OnboardingActivity.class));
            // Finishing removes the landing screen, so pressing back in onboarding does not return
            // here.
            finish();
        }
    }
}
