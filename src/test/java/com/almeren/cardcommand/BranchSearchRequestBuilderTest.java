/*
 * Calls ApiClient.sendBranchLocationRequest with OndotBranchLocationTaskRequest values. Each
 * request is expected to be rejected with IllegalArgumentException while OkHttp builds it, before
 * anything is sent. The tests check the exception message and the search type the request settled
 * on. The callback only records that it was called, so every test also proves no answer arrived.
 */
package com.almeren.cardcommand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.beltera.mcs.location.OndotBranchLocationTaskRequest;
import com.google.android.gms.maps.model.LatLng;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import org.junit.Test;

import java.io.IOException;

public class BranchSearchRequestBuilderTest {

    /**
     * Nothing has to listen at this address, because each request fails before it is sent.
     */
    private static final String URL = "http://127.0.0.1:8090/branches";
    /**
     * Starts false for every test, since JUnit creates a new instance for each test method.
     */
    private boolean answered;

    private final Callback callback = new Callback() {
        @Override
        public void onFailure(Request request, IOException e) {
            answered = true;
        }

        @Override
        public void onResponse(Response response) {
            answered = true;
        }
    };

    private String send(OndotBranchLocationTaskRequest req, String query) {
        // The exception is thrown synchronously inside the call, so it never travels to the
        // callback's onFailure.
        IllegalArgumentException stop = assertThrows(IllegalArgumentException.class, () ->
                ApiClient.getInstance().sendBranchLocationRequest(callback, req, "agent", "auth-key", "no-cache",
                        query, URL, "ATM", "ALL"));
        assertFalse(answered);
        return stop.getMessage();
    }

    @Test
    public void searchTypeFollowsTheAtmKeyAndTheHiddenUrlTemplateStopsTheRequest() {
        OndotBranchLocationTaskRequest atm = new OndotBranchLocationTaskRequest("ATM", "Springfield", false, 5, "drive-up");
        // With "drive-up" as the last argument, the request keeps its ATM type.
        assertTrue(send(atm, "q").startsWith("unexpected url"));
        assertEquals("ATM", atm.getSearchType());

        // An empty last argument turns ATM into ALL.
        OndotBranchLocationTaskRequest noKey = new OndotBranchLocationTaskRequest("ATM", "Springfield", false, 5, "");
        send(noKey, "q");
        assertEquals("ALL", noKey.getSearchType());

        // The LatLng constructor yields ALL even though ATM is passed in.
        OndotBranchLocationTaskRequest near = new OndotBranchLocationTaskRequest("ATM", new LatLng(40.5, -74.25), true, 5);
        assertTrue(send(near, "q").startsWith("unexpected url"));
        assertEquals("ALL", near.getSearchType());
    }

    @Test
    public void withEmptyInsertsTheUrlHoldsButTheHiddenHeaderNameStopsTheRequest() {
        OndotBranchLocationTaskRequest req = new OndotBranchLocationTaskRequest("ALL", "", false, 5);
        // Empty text arguments let the URL build, so the rejection moves to a header, and OkHttp's
        // message "name is empty" is expected exactly.
        assertEquals("name is empty", send(req, ""));
    }
}
