/*
 * Screen whose interface consists of a title bar showing R.string.title_report.
 */
package com.almeren.cardcommand;

import com.beltera.mcs.R;

public class ReportActivity extends BaseActivity {

    @Override
    public void buildUserInterface() {
        setupTitleBar(true, true, false, getString(R.string.title_report));
    }
}
