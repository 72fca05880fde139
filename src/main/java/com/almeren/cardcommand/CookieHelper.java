/*
 * A process-wide singleton around one CookieManager, which it also makes the default
 * CookieHandler, so connections using that handler store and send the server's cookies. getCookies
 * reads everything in that manager's store. getHeaderValue takes its value from DeviceInfo
 * instead.
 */
package com.almeren.cardcommand;

import android.content.Context;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpCookie;
import java.util.List;

/**
 * The cookies the app holds for its server. The first use installs the store as the process's cookie handler,
 * so the HTTP connections record the cookies the server sets.
 */
public class CookieHelper {

    private static CookieHelper instance;

    private final CookieManager cookieManager;

    private CookieHelper() {
        CookieHandler current = CookieHandler.getDefault();
        // An existing CookieManager is reused so that the cookies it already holds are kept.
        if (current instanceof CookieManager) {
            cookieManager = (CookieManager) current;
        } else {
            // A null store means the default in-memory store, so cookies last only as long as the
            // process. Only cookies from the host that set them are accepted.
            cookieManager = new CookieManager(null, CookiePolicy.ACCEPT_ORIGINAL_SERVER);
            CookieHandler.setDefault(cookieManager);
        }
    }

    public static synchronized CookieHelper getInstance() {
        if (instance == null) {
            instance = new CookieHelper();
        }
        return instance;
    }

    public List<HttpCookie> getCookies(Context context) {
        return cookieManager.getCookieStore().getCookies();
    }

    /**
     * The session cookie that DeviceInfo picks out, or "" when the server has set none.
     */
    public String getHeaderValue(Context context) {
        String cookie = DeviceInfo.getMatchingCookie(context);
        return cookie != null ? cookie : "";
    }
}
