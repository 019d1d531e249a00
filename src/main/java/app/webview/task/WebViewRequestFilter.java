package app.webview.task;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.aod.libs.ms.weight.SWebView;

/**
 * webview请求过滤
 */
public class WebViewRequestFilter implements RequestQueue.RequestFilter {

    public final SWebView webView;

    public WebViewRequestFilter(final SWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean apply(final Request<?> request) {
        return webView.pendingRequests.values().contains(request);
    }
}
