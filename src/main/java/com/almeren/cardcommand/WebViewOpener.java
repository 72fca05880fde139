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

    public WebView openWebView(Activity hmActivity, String type, String URL, boolean showBackKeyFunc){
        WebView webView = null;

        if(type.equalsIgnoreCase(StringDecryptor.lastIndexOf(81,""))){
            if(WebViewManager.getInstance().getUrl()!=null && !WebViewManager.getInstance().getUrl().equalsIgnoreCase(URL)){
                WebViewManager.getInstance().clear();
            }
            try{
                webView = WebViewManager.getInstance().show(hmActivity,URL,showBackKeyFunc);
            }catch(Exception ex){
                ex.printStackTrace();
            }
        }else if(type.equalsIgnoreCase(StringDecryptor.lastIndexOf(4, ""))){
            if(WebViewManager.getInstance().getUrl()!=null && !WebViewManager.getInstance().getUrl().equalsIgnoreCase(URL)){
                WebViewManager.getInstance().clear();
            }
            try {
                webView = WebViewManager.getInstance().show(hmActivity, URL,showBackKeyFunc);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return webView;
    }
}
