package app.webview.task;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.aod.libs.ms.weight.SWebView;

import java.util.Collection;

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
        final Collection<?> requests = webView.pendingRequests.values();
        return requests.contains(request);
    }
}
