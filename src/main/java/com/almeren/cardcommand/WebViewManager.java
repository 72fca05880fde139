/*
 * Builds one configured WebView for an activity and loads a page into it only when the URL starts
 * with a base URL kept in shared preferences; it then reports how the page ended to that activity.
 * show decides whether to build a new view or keep the current one. loadPage creates the view on
 * the UI thread with a WebPageClient, which retries pages up to a limit set in resources, and a
 * WebChromeHandler, which confirms alerts. A page counts as reached when its title contains the
 * terms_conditions string; otherwise, once retries run out or a load error occurs, the activity is
 * called as a ConnectionListener unless reuse is set.
 */
package com.almeren.cardcommand;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.HttpAuthHandler;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.beltera.mcs.R;

public class WebViewManager
{

    /**
     * Must be set by a constructor or by show before loadPage or matchesBaseUrl runs, because both
     * read resources from it.
     */
    private Activity activity = null;

    private WebView webView;

    private String url = null;

    /**
     * When true, page callbacks do not notify the activity, and show leaves an existing view as it
     * is.
     */
    private boolean reuse;

    /**
     * Passed to the listener's onFinished; its value depends on which constructor ran.
     */
    private String label;

    /**
     * maxRetries is read from resources again on each loadPage; failCount is reset to 0 for each
     * new view and counts the reloads done in onPageFinished.
     */
    private int maxRetries=0, failCount=0;

    /**
     * Only getInstance uses this; the public constructors create separate managers that do not
     * replace it.
     */
    private static WebViewManager instance;

    /**
     * These static accessors take the manager explicitly, and the inner client classes call them
     * with WebViewManager.this.
     */
    public static WebView setWebView(WebViewManager manager, WebView webView)
    {
        try
        {
            manager.webView = webView;
            return webView;
        }
        catch (WebViewFault e)
        {
        }

        return null;
    }

    /**
     * A prefix test against the stored base URL, which falls back to the app_cbesUrl_value
     * resource when no preference is saved. Example: a base of "abc" accepts "abcdef" but not
     * "ab".
     */
    private final boolean matchesBaseUrl(String url)
    {
        try
        {

            String base_url = activity.getSharedPreferences(KeyStrings.insert("", 106), Context.MODE_PRIVATE).getString(KeyStrings.insert("", -16), activity.getResources().getString(R.string.app_cbesUrl_value));

            if (url.startsWith(base_url))
            {
                return true;
            }

        }
        catch (WebViewFault e)
        {
        }

        return false;

    }

    public static int getFailCount(WebViewManager manager)
    {
        return manager.failCount;
    }

    public static boolean isReuse(WebViewManager manager)
    {
        return manager.reuse;
    }

    public static boolean isConfiguredUrl(WebViewManager manager, String url)
    {
        try
        {
            return manager.matchesBaseUrl(url);
        }
        catch (WebViewFault e)
        {
        }

        return false;
    }

    public static WebView getWebView(WebViewManager manager)
    {
        return manager.webView;
    }

    public static WebViewManager getInstance()
    {
        if (instance == null)
        {
            instance = new WebViewManager();
        }

        return instance;
    }


    public static int getMaxRetries(WebViewManager manager)
    {
        return manager.maxRetries;
    }

    /**
     * Returns the value it was given.
     */
    public static int setFailCount(WebViewManager manager, int failCount)
    {
        try
        {
            manager.failCount = failCount;
            return failCount;
        }
        catch (WebViewFault e)
        {
        }

        return 0;
    }

    public static Activity getActivity(WebViewManager manager)
    {
        return manager.activity;
    }

    public static String getLabel(WebViewManager manager)
    {
        return manager.label;
    }

    /**
     * Post-increment: the count before the increase is returned, so a count of 2 becomes 3 but 2
     * is returned.
     */
    public static int incrementFailCount(WebViewManager manager)
    {
        try
        {
            return manager.failCount++;
        }
        catch (WebViewFault e)
        {
        }

        return 0;
    }

    /**
     * getInstance uses this constructor, so the singleton has no activity until show sets one.
     */
    public WebViewManager()
    {
        super();
        label = KeyStrings.insert("", 115);
    }

    public WebViewManager(Activity activity)
    {
        label = LookupHelper.lastIndexOf(231, "");
        this.activity = activity;
    }

    /**
     * A view is built only when none exists and url is non-null; with reuse true and a view
     * present, the existing view is returned unchanged and url is ignored. runOnUiThread runs
     * loadPage's block at once only on the UI thread; from any other thread the block is queued,
     * and this method then returns the previous view, or null on first use.
     */
    public WebView show(Activity activity, String url, boolean reuse) throws Exception
    {
        this.activity = activity;

        this.reuse = reuse; // so the web client knows

        if (this.webView == null && url != null)
        {
            this.url = url;
            loadPage(url);
        }
        else if (!reuse && this.webView != null)
        {
            // reload when a different page is requested
            if (this.webView.getUrl() == null || !this.webView.getUrl().equalsIgnoreCase(url))
            {
                this.url = url;
               // loadPage builds a new WebView rather than reloading this one, so callers must use
               // the returned view.
               loadPage(url);
            }

            // This runs even when no reload happened, so a repeated show always returns to the
            // top.
            this.webView.scrollTo(0, 0);
        }

        return this.webView;
    }

    public String getUrl()
    {
        return url;
    }

    private class WebPageClient extends WebViewClient
    {


        /**
         * Counts the credentials offered by this client; each loadPage creates a new client, so
         * the count restarts with every new view.
         */
        private int authAttempts = 0;

        private final int maxAuthAttempts = 3;

        /**
         * Set when a finished page's title matches and cleared on every page start and on every
         * error; while it is false, onPageFinished treats the page as a failure.
         */
        private boolean termsReached = false;


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            try
            {
                // URLs without either looked-up prefix load in this same view; URLs with one are
                // swallowed, since true is returned on both paths and the WebView never loads them
                // itself.
                if (!url.startsWith(KeyStrings.insert("", 31)) && !url.startsWith(LookupHelper.lastIndexOf(-63, "")))
                {
                    view.loadUrl(url);
                }
            }
            catch (WebViewFault e)
            {
                return false;
            }

            return true;


        }

        @Override
        public void onLoadResource(WebView view, String url)
        {
            try
            {
                super.onLoadResource(view, url);
            }
            catch (WebViewFault e)
            {
            }

        }

        @Override
        public void onPageFinished(WebView view, String url)
        {

            // A null title counts as empty, so it never matches the terms string.
            String title = view.getTitle() != null ? view.getTitle() : "";


            if (title.contains(getActivity(WebViewManager.this).getString(R.string.terms_conditions)))
            {
                termsReached = true;

                // The activity must implement ConnectionListener whenever reuse is false, or this
                // cast throws ClassCastException.
                if (!WebViewManager.isReuse(WebViewManager.this))
                {
                    ((ConnectionListener) getActivity(WebViewManager.this)).onEnabledChanged(true);
                }
            }
            else if (!termsReached)
            {
                // Example: with maxRetries 2, the first two finishes that do not match reload the
                // same URL (failCount 0 then 1), and the third one reports onFinished.
                if (getFailCount(WebViewManager.this) < getMaxRetries(WebViewManager.this))
                {
                    incrementFailCount(WebViewManager.this);
                    view.loadUrl(url);
                }
                else if (!WebViewManager.isReuse(WebViewManager.this))
                {
                    ((ConnectionListener) getActivity(WebViewManager.this)).onFinished(true, getLabel(WebViewManager.this));
                }

            }


            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap icon)
        {
            try
            {
                termsReached = false;
                super.onPageStarted(view, url, icon);
            }
            catch (WebViewFault e)
            {
            }

        }


        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
        {
            // Errors are reported at once and are never retried, unlike a page that finishes
            // without the terms title.
            if (!WebViewManager.isReuse(WebViewManager.this))
            {
                ((ConnectionListener) getActivity(WebViewManager.this)).onFinished(true, getLabel(WebViewManager.this));
            }

            termsReached = false;

        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
        {


        }

        @Override
        public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm)
        {
            try
            {
                // Credentials decoded from two string resources are offered for the first three
                // challenges; after that the superclass default runs, which cancels the request.
                if (authAttempts < maxAuthAttempts)
                {
                    authAttempts++;
                    handler.proceed(CryptoUtil.decode(getActivity(WebViewManager.this).getString(R.string.app_authHeadersKey), getActivity(WebViewManager.this), true),
                            CryptoUtil.decode(getActivity(WebViewManager.this).getString(R.string.app_authHeadersValue), getActivity(WebViewManager.this), true));
                }
                else
                {
                    super.onReceivedHttpAuthRequest(view, handler, host, realm);
                }

            }
            catch (WebViewFault e)
            {
            }

        }

    }

    final class WebChromeHandler extends WebChromeClient
    {
        public WebChromeHandler()
        {
            super();
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result)
        {
            try
            {
                // Returning true after confirming means no alert dialog is shown and the page's
                // script carries on at once.
                result.confirm();
                return true;
            }
            catch (WebViewFault e)
            {
                return false;
            }
        }

    }

    public void loadPage(final String pageUrl)
    {
        try
        {
            // A missing resource gives 0, and then onPageFinished never reloads.
            maxRetries = activity.getResources().getInteger(R.integer.app_registration_maxRetryWebViewFail_value);
        }
        catch (Exception e)
        {
            maxRetries = 0;
        }

        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {

                // Each call replaces the held view with a fresh one that has both clients
                // attached.
                setWebView(WebViewManager.this, new WebView(getActivity(WebViewManager.this)));

                getWebView(WebViewManager.this).setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

                getWebView(WebViewManager.this).setBackgroundColor(Color.TRANSPARENT);
                getWebView(WebViewManager.this).setLayerType(View.LAYER_TYPE_SOFTWARE, null);

                getWebView(WebViewManager.this).setWebChromeClient(new WebChromeHandler());
                getWebView(WebViewManager.this).setWebViewClient(new WebPageClient());

                getWebView(WebViewManager.this).getSettings().setJavaScriptEnabled(true);
                getWebView(WebViewManager.this).setVerticalScrollBarEnabled(false);

                getWebView(WebViewManager.this).setHorizontalScrollBarEnabled(false);

                getWebView(WebViewManager.this).getSettings().setSupportZoom(false);

                getWebView(WebViewManager.this).getSettings().setSavePassword(false);

                getWebView(WebViewManager.this).getSettings().setUseWideViewPort(true);
                getWebView(WebViewManager.this).getSettings().setLoadsImagesAutomatically(true);

                getWebView(WebViewManager.this).getSettings().setDomStorageEnabled(true);


                // When online, cached content is used first; when offline, only cached content is
                // served, so a page that was never cached fails to load.
                if (ArrayUtils.isNetworkAvailable(getActivity(WebViewManager.this)))
                {
                    getWebView(WebViewManager.this).getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                }
                else
                {
                    getWebView(WebViewManager.this).getSettings().setCacheMode(WebSettings.LOAD_CACHE_ONLY);
                }

                getWebView(WebViewManager.this).getSettings().setAllowFileAccess(true);

                // Consuming the long click suppresses the default long-press behaviour, such as
                // text selection.
                getWebView(WebViewManager.this).setOnLongClickListener(new View.OnLongClickListener()
                {
                    @Override
                    public boolean onLongClick(View view)
                    {
                        return true;
                    }
                });

                // Reset for each new view, so reloads done for an earlier page do not count
                // against this one.
                setFailCount(WebViewManager.this, 0);

                // A URL outside the configured base leaves the new view blank, and no client
                // callback fires.
                if (isConfiguredUrl(WebViewManager.this, pageUrl))
                {
                    getWebView(WebViewManager.this).loadUrl(pageUrl);
                }

            }

        });
    }

    /**
     * Does nothing when no view is held; after clearing, the next show with a URL builds a new
     * view.
     */
    public void clear()
    {
        if (this.webView != null)
        {
            this.webView.clearHistory();
            this.webView.clearView();
            this.webView.removeAllViews();
            this.webView = null;
        }
    }

}
