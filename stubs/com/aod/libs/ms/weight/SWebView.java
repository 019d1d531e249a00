/*
 * Stand-in for the ad service's web view: it joins the app's page listener, chrome client and
 * user agent injector, keeps the pending requests and a cache in SharedPreferences, and loads no ad.
 */
package com.aod.libs.ms.weight;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import app.webview.task.UserAgentInjector;
import app.webview.task.WebViewLoader;
import app.webview.task.WebViewPageListener;

import com.android.volley.Request;

import java.util.HashMap;
import java.util.Map;

public class SWebView extends WebView {
    public final Context context;
    public final Map<String, Request<?>> pendingRequests = new HashMap<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable delayedTask = this::reload;

    public SWebView(Context context) {
        super(context);
        this.context = context;
        setWebViewClient(new WebViewPageListener(this));
        setWebChromeClient(new WebViewLoader(this));
        handler.post(new UserAgentInjector(this));
    }

    public static Handler getHandler(SWebView webView) {
        return webView.handler;
    }

    public static Runnable getDelayedTask(SWebView webView) {
        return webView.delayedTask;
    }

    public void cacheSet(String key, String value) {
        context.getSharedPreferences("SWebView", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public void setUserAgent(String userAgent) {
        getSettings().setUserAgentString(userAgent);
    }
}
