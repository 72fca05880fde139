/*
 * Lets Volley carry out its requests through a supplied Apache HttpClient by passing that client
 * unchanged to Volley's own HttpClientStack.
 */
package com.almeren.cardcommand;

import android.content.Context;

import org.apache.http.client.HttpClient;

/**
 * Volley's HTTP stack over the app's Apache client (see HttpClientFactory).
 */
public class HttpClientStack extends com.android.volley.toolbox.HttpClientStack {
    public HttpClientStack(HttpClient client, Context context) {
        super(client);
    }
}
