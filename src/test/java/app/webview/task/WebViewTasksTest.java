/*
 * Unit tests for the web-view helper tasks, each built around one SWebView whose pendingRequests
 * map is seeded with key "k" before every test. The tests drive each listener by calling its
 * callback directly, with no network. They then read the results through Robolectric shadows:
 * posted notifications, sent broadcasts and the main-looper handler. They also check shared
 * preferences and the pendingRequests map. Together they pin down the common rule that every
 * listener, on success or error, clears its key from pendingRequests. The last test uses the page
 * listener's timing to show that a started page cancels the delayed task a finished page
 * scheduled.
 */
package app.webview.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import app.ads.AdConstants;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.aod.libs.ms.weight.SWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import support.ads.AdSupport;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WebViewTasksTest {
    /**
     * Rebuilt for every test by setUp, so state left in the web view by one test does not reach
     * the next.
     */
    public Application app;
    public SWebView webView;
    /**
     * A request that exists only as a map value and a filter argument; the null listeners are
     * never invoked because nothing sends it.
     */
    public StringRequest request = new StringRequest("http://localhost/a", null, null);
    /**
     * A 4 by 4 bitmap is enough to count as a real image; its pixels are never read.
     */
    public Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        webView = new SWebView(app);
        // Seeds the shared key "k" so each test can check that its listener removes it.
        webView.pendingRequests.put("k", request);
    }

    @Test
    public void bitmapNotifyPostsANotificationThatOpensTheUrl() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // A null bitmap must still drop the key, yet post nothing, as the next two checks show.
        new BitmapNotifyListener(webView, "k", "http://localhost/ad", "Title", "Text").onResponse(null);
        assertTrue(webView.pendingRequests.isEmpty());
        assertEquals(0, shadowOf(manager).size());
        // The key is already gone here, so posting does not depend on the key still being pending.
        new BitmapNotifyListener(webView, "k", "http://localhost/ad", "Title", "Text").onResponse(bitmap);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Title", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Text", notification.extras.getString(Notification.EXTRA_TEXT));
        // The notification's content intent carries the ad URL as its data, so tapping it opens
        // that URL.
        assertEquals("http://localhost/ad", shadowOf(notification.contentIntent).getSavedIntent().getDataString());
    }

    @Test
    public void intentBroadcastSendsTheBitmapAndTheViewIntentThenCachesTheKey() {
        // The second intent starts empty; the check on the sent broadcast shows the listener puts
        // the ad URL into it as data.
        new IntentBroadcastListener(webView, "k", new Intent("notify"), new Intent(), "http://localhost/ad").onResponse(bitmap);
        Intent sent = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("notify", sent.getAction());
        assertTrue(sent.getParcelableExtra(AdConstants.EXTRA_BITMAP) instanceof Bitmap);
        assertEquals("http://localhost/ad", ((Intent) sent.getParcelableExtra(AdConstants.EXTRA_INTENT)).getDataString());
        // A successful response records the key in the "SWebView" preferences with the value "1".
        assertEquals("1", app.getSharedPreferences("SWebView", Context.MODE_PRIVATE).getString("k", null));
        assertTrue(webView.pendingRequests.isEmpty());
    }

    @Test
    public void errorsDropTheKeyAndTheFilterMatchesPendingRequests() {
        WebViewRequestFilter filter = new WebViewRequestFilter(webView);
        // The filter accepts a request only while that same object is a value in pendingRequests;
        // a new request for another URL is rejected.
        assertTrue(filter.apply(request));
        assertFalse(filter.apply(new StringRequest("http://localhost/b", null, null)));
        // After the image error listener removes "k", the filter stops matching the same request.
        new ImageErrorListener(webView, "k").onErrorResponse(new VolleyError());
        assertFalse(filter.apply(request));
        // The key is re-added so the response error listener has something to remove.
        webView.pendingRequests.put("k", request);
        new ResponseErrorListener(webView, "k").onErrorResponse(new VolleyError());
        assertTrue(webView.pendingRequests.isEmpty());
    }

    @Test
    public void userAgentIsPrefixedOnlyWhenConfigured() {
        String own = webView.getSettings().getUserAgentString();
        // With no configured user agent, running the injector leaves the web view's own string
        // unchanged.
        new UserAgentInjector(webView).run();
        assertEquals(own, webView.getSettings().getUserAgentString());
        AdSupport.getConfig().userAgent = "agent";
        new UserAgentInjector(webView).run();
        // The static config is cleared before the assertion, so a failing check cannot leave
        // "agent" set for later tests.
        AdSupport.getConfig().userAgent = null;
        assertEquals(AdConstants.USER_AGENT_PREFIX + "agent", webView.getSettings().getUserAgentString());
    }

    @Test
    public void delayedTaskRunsFiveSecondsAfterAPageFinishes() {
        WebViewPageListener listener = new WebViewPageListener(webView);
        // The same Runnable object is fetched once so hasCallbacks can find it on the web view's
        // handler.
        Runnable task = SWebView.getDelayedTask(webView);
        listener.onPageFinished(webView, "http://localhost/");
        assertTrue(SWebView.getHandler(webView).hasCallbacks(task));
        // Starting a new page removes the task the earlier finish had posted.
        listener.onPageStarted(webView, "http://localhost/", null);
        assertFalse(SWebView.getHandler(webView).hasCallbacks(task));
        listener.onPageFinished(webView, "http://localhost/");
        // Advancing the clock by exactly 5000 ms runs the task, which then leaves the handler
        // queue.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertFalse(SWebView.getHandler(webView).hasCallbacks(task));
    }
}
