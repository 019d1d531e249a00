package app.webview.task;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.aod.libs.ms.weight.SWebView;

/**
 *消费通用响应错误回调
 */
public class ResponseErrorListener implements Response.ErrorListener {

    public final String cacheKey;
    public final SWebView webView;

    public ResponseErrorListener(final SWebView webView, final String cacheKey) {
        this.webView = webView;
        this.cacheKey = cacheKey;
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
        // Any request error drops the key from pendingRequests, so it no longer counts as pending
        // for this web view. Exceptions are only logged.
        try {
            this.webView.pendingRequests.remove(cacheKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
