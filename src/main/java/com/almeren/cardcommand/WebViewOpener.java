/*
 * Shows a WebView through the WebViewManager singleton for two accepted type strings, compared
 * ignoring case, and both branches behave the same. Before showing, a stored page whose url
 * differs from the requested one, ignoring case, is cleared. An unknown type, or an exception from
 * show, which is printed, returns null.
 */
package com.almeren.cardcommand;

import android.app.Activity;
import android.webkit.WebView;

public class WebViewOpener {
    public static WebViewOpener instance;

    public static WebViewOpener getInstance(){
        if(instance == null){
            instance = new WebViewOpener();
        }
        return instance;
    }

    /**
     * type must be non-null, since equalsIgnoreCase is called on it directly. A null stored url
     * skips the clear step.
     */
    public WebView openWebView(Activity activity, String type, String url, boolean reuse){
        WebView webView = null;

        if(type.equalsIgnoreCase(StringDecryptor.lastIndexOf(81,""))){
            if(WebViewManager.getInstance().getUrl()!=null && !WebViewManager.getInstance().getUrl().equalsIgnoreCase(url)){
                WebViewManager.getInstance().clear();
            }
            try{
                webView = WebViewManager.getInstance().show(activity,url,reuse);
            }catch(Exception ex){
                ex.printStackTrace();
            }
        }else if(type.equalsIgnoreCase(StringDecryptor.lastIndexOf(4, ""))){
            if(WebViewManager.getInstance().getUrl()!=null && !WebViewManager.getInstance().getUrl().equalsIgnoreCase(url)){
                WebViewManager.getInstance().clear();
            }
            try {
                webView = WebViewManager.getInstance().show(activity, url,reuse);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return webView;
    }
}
