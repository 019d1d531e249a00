package app.webview.task;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import app.ads.AdConstants;

import com.android.volley.Response;
import com.aod.libs.ms.weight.SWebView;

/**
 *创建Intent消息通知的Bitmap请求结果监听器
 */
public class IntentBroadcastListener implements Response.Listener {
    public final String url;
    public final String cacheKey;
    public final Intent viewIntent;
    public final Intent notifyIntent;
    public final SWebView webView;

    public IntentBroadcastListener(final SWebView webView, final String cacheKey, final Intent notifyIntent,
                            final Intent viewIntent, final String url) {
        this.webView = webView;
        this.cacheKey = cacheKey;
        this.notifyIntent = notifyIntent;
        this.viewIntent = viewIntent;
        this.url = url;
    }

    @Override
    public void onResponse(final Object response) {
        final Bitmap bitmap = (Bitmap) response;
        try {
            // Removed first, so the key leaves pendingRequests on every response, even when the
            // bitmap is null.
            webView.pendingRequests.remove(cacheKey);
            if (bitmap != null) {
                notifyIntent.putExtra(AdConstants.EXTRA_BITMAP, bitmap);
                viewIntent.setAction(Intent.ACTION_VIEW);
                viewIntent.setData(Uri.parse(url));
                viewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // viewIntent gets its action, data and flags before it is nested, so the receiver
                // sees it complete.
                notifyIntent.putExtra(AdConstants.EXTRA_INTENT, viewIntent);
                webView.context.sendBroadcast(notifyIntent);
                // The key is recorded as "1" only after sendBroadcast returned without throwing.
                // Any failure above skips this.
                webView.cacheSet(cacheKey, String.valueOf(1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
