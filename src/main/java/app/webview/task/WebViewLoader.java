package app.webview.task;

import app.web.WebViewBase;

import com.aod.libs.ms.weight.SWebView;

/**
 * WebViewBase subclass with no behavior of its own.
 */
public class WebViewLoader extends WebViewBase {

    public WebViewLoader(final SWebView webView) {
        super();
    }
}
