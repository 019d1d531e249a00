package app.webview.task;

import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import app.util.AppUtils;

import com.android.volley.Response;
import com.aod.libs.ms.weight.SWebView;

/**
 * 创建通知消息的Bitmap请求结果监听器
 * <p>
 * 成功消费一个ResponseListener<Bitmap>回调
 */
public class BitmapNotifyListener implements Response.Listener {

    public final String content;
    public final String title;
    public final String cacheKey;
    public final SWebView webView;
    public final String url;

    public BitmapNotifyListener(final SWebView webView, final String cacheKey, final String url, final String title, final String content) {
        this.webView = webView;
        this.cacheKey = cacheKey;
        this.url = url;
        this.title = title;
        this.content = content;
    }

    @Override
    public void onResponse(final Object response) {
        final Bitmap bitmap = (Bitmap) response;
        try {
            // The key is removed before the null check, so the request leaves pendingRequests
            // whether or not a bitmap arrived.
            webView.pendingRequests.remove(cacheKey);
            // A null bitmap posts no notification.
            if (bitmap != null) {
                final Intent intent = new Intent();
                // NEW_TASK is needed because the activity starts from a non-Activity context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                // Request code 0 is used on every call, so these PendingIntents differ only
                // through the url set as data.
                final PendingIntent pendingIntent = PendingIntent.getActivity(webView.context, 0, intent, 0);
                //创建消息通知
                AppUtils.createNotification(webView.context, pendingIntent, title, content, bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
