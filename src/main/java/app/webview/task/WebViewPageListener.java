package app.webview.task;

import android.graphics.Bitmap;
import android.webkit.WebView;

import app.web.WebViewClientBase;

import com.aod.libs.ms.weight.SWebView;

public class WebViewPageListener extends WebViewClientBase {

    public final SWebView webView;

    public WebViewPageListener(final SWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageStarted(final WebView webView, final String url, final Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
        // Cancels any queued delayed task so that it cannot fire while a new page loads.
        SWebView.getHandler(this.webView).removeCallbacks(SWebView.getDelayedTask(this.webView));
    }

    @Override
    public void onPageFinished(final WebView webView, final String url) {
        super.onPageFinished(webView, url);
        // Removing before posting keeps at most one delayed task queued. It runs 5 s (5 * 1000 ms)
        // after the latest page finishes.
        SWebView.getHandler(this.webView).removeCallbacks(SWebView.getDelayedTask(this.webView));
        SWebView.getHandler(this.webView).postDelayed(SWebView.getDelayedTask(this.webView), 5 * 1000);
    }
}
