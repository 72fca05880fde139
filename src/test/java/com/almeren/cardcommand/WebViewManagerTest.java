/*
 * Checks in Robolectric that WebViewManager builds a new WebView when show is called again for a
 * page that never loaded, instead of returning the first view.
 */
package com.almeren.cardcommand;

import static org.junit.Assert.assertNotSame;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;

/** The connectivity service is looked up by a hidden name ("" here): the test gives that name the service. */
@RunWith(RobolectricTestRunner.class)
public class WebViewManagerTest {

    @Test
    public void showingAPageAgainWhileNoneIsLoadedBuildsTheViewAgain() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The real connectivity service is fetched from the activity before the extra name is
        // registered, so both names resolve to the same service object.
        Shadow.<ShadowContextImpl>extract(activity.getBaseContext())
                .setSystemService("", activity.getSystemService(Context.CONNECTIVITY_SERVICE));
        WebViewManager manager = new WebViewManager(activity);
        // not under the configured server address: the view is built but loads nothing
        WebView first = manager.show(activity, "https://example.org/terms", false);
        // assertNotSame compares references, so handing back the same view object again fails.
        assertNotSame(first, manager.show(activity, "https://example.org/terms", false));
    }
}
