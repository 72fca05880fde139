/*
 * Volley string request that adds cookie headers and optional form parameters. getHeaders joins
 * the cookies CookieHelper returns for the stored context into one header. It adds a second header
 * only when CookieHelper's header value is not empty. getParams sends the options map when it has
 * entries and otherwise falls back to StringRequest's default.
 */
package com.almeren.cardcommand;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.net.HttpCookie;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CookieStringRequest extends StringRequest {
     public Map<String,String> extraParams;
     public final  Context appContext;
    public CookieStringRequest(int method, Map<String,String> options, String url, Context context, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        extraParams=options;
        appContext=context;
    }
    @Override
    public Map<String,String> getHeaders() throws AuthFailureError {
        Map<String,String> params = new HashMap<String,String>();
        List<HttpCookie> cookies = CookieHelper.getInstance().getCookies(appContext);
        // The capacity of 30 is only a starting size; the builder grows as cookies are appended.
        StringBuilder  cks = new StringBuilder(30);

        if(cookies != null){
            for(HttpCookie cookie : cookies){
                  cks.append(cookie.toString());
                  // Appending an empty string adds nothing, so the cookies' toString outputs are
                  // joined with nothing between them.
                  cks.append("");
            }
        }

        // This header is set even when there are no cookies; its value is then the empty string.
        params.put(KeyStrings.insert("", 875), cks.toString());
        // With an empty header value the map holds only the cookie header.
        if(!CookieHelper.getInstance().getHeaderValue(appContext).equalsIgnoreCase("")){
            params.put(LookupHelper.lastIndexOf(37,""), CookieHelper.getInstance().getHeaderValue(appContext));
        }

        return params;
    }
    @Override
    public Map<String,String> getParams()throws AuthFailureError {
        if (extraParams==null || extraParams.size()==0) {
            return super.getParams();
        } else {
            // The entries are copied into a new HashMap, so Volley receives a map separate from
            // extraParams.
            Map<String,String> params = new HashMap<String,String>();
            for (Map.Entry<String,String> entry : extraParams.entrySet()) {
                params.put(entry.getKey(),entry.getValue());
            }
            return params;
        }
    }
}
