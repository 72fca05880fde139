package com.almeren.cardcommand;

import com.beltera.mcs.location.OndotBranchLocationTaskRequest;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

public class ApiClient {

    private static OkHttpClient client = null;

    private ApiClient(OkHttpClient client) {
        ApiClient.client = client;
    }

    /* Get a new instance of the ApiClient. Every instance shares one OkHttpClient, which is
       created on first use. */
    public static ApiClient getInstance() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return new ApiClient(client);
    }

    /* Constructs a request for searching branch locations and executes the request using the provided
       client. */
    public void sendBranchLocationRequest(Callback callback, OndotBranchLocationTaskRequest params, String userAgentValue, String authKeyValue,
                                          String cacheControlValue, String queryParamValue, String branchSearchUrlValue, String searchByAtm, String searchByAll) {
        Request request = BranchSearchRequestBuilder.buildSearchRequest(params, userAgentValue, authKeyValue,
                cacheControlValue, queryParamValue, branchSearchUrlValue, searchByAtm, searchByAll);
        client.newCall(request).enqueue(callback);
    }
}
