package app.webview.task;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.aod.libs.ms.weight.SWebView;

/**
 * 消费图片请求错误回调
 */
public class ImageErrorListener implements Response.ErrorListener {

    public final String cacheKey;
    public final SWebView webView;

    public ImageErrorListener(final SWebView webView, final String cacheKey) {
        this.webView = webView;
        this.cacheKey = cacheKey;
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
        try {
            // On any image failure the key is dropped from pendingRequests, so the request filter
            // no longer matches it.
            webView.pendingRequests.remove(cacheKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
