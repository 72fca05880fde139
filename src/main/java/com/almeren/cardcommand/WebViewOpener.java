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
            if(AltWebViewManager.getInstance().getUrl()!=null && !AltWebViewManager.getInstance().getUrl().equalsIgnoreCase(URL)){
                AltWebViewManager.getInstance().clear();
            }
            try{
                webView = AltWebViewManager.getInstance().show(hmActivity,URL,showBackKeyFunc);
            }catch(Exception ex){
                ex.printStackTrace();
            }
        }else if(type.equalsIgnoreCase(StringDecryptor.lastIndexOf(4, ""))){
            if(WebViewHolder.getInstance().getUrl()!=null && !WebViewHolder.getInstance().getUrl().equalsIgnoreCase(URL)){
                WebViewHolder.getInstance().clear();
            }
            try {
                webView = WebViewHolder.getInstance().show(hmActivity, URL,showBackKeyFunc);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return webView;
    }
}
