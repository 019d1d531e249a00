/*
 * Flow tests across screens: the splash delay and its cancellation, MainActivity's buttons, the
 * permission request, double-back exit and the banner web view. Timing is driven by Robolectric's
 * fake main-looper clock, so the one-second splash delay is checked by idling in two 500 ms steps.
 * Most tests go through TestSupport.start, so each screen gets a full create to resume cycle with
 * layout before it is inspected.
 */
package com.zalravan.keai.activity;

import static com.zalravan.keai.TestSupport.openFromMain;
import static com.zalravan.keai.TestSupport.start;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;

import app.webview.task.WebViewLoader;
import app.webview.task.WebViewPageListener;

import com.aod.libs.ms.weight.SWebView;
import com.zalravan.keai.App;
import com.zalravan.keai.supcollage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppFlowTest {
    @Test
    public void splashOpensMainAfterOneSecond() {
        // Starting the splash is also what leaves App.instance set, which other helpers rely on
        // when they look up popups and grant permissions.
        LoadingRedirectActivity splash = start(LoadingRedirectActivity.class, null);
        assertNotNull(App.instance);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Halfway through the delay nothing has started yet, which shows the launch waits for the
        // full second.
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The splash finishes itself once MainActivity starts, so back from the main screen does
        // not return to it.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashDestroyedEarlyOpensNothing() {
        ActivityController<LoadingRedirectXActivity> controller = Robolectric.buildActivity(LoadingRedirectXActivity.class).setup();
        // Destroyed well inside its delay; idling 2000 ms afterwards shows the pending launch was
        // removed rather than still posted.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void mainButtonsOpenTheEditors() {
        // Each button must start the expected editor class, checked inside openFromMain, and the
        // editor must not finish itself during startup.
        assertFalse(openFromMain(R.id.collage, MergeMultiImageActivity.class).isFinishing());
        assertFalse(openFromMain(R.id.pip, GaussBlurActivity.class).isFinishing());
        assertFalse(openFromMain(R.id.magz, JournalActivity.class).isFinishing());
    }

    @Test
    public void startAsksForThePermissionsNotGranted() {
        // Only CAMERA is granted, so the request must list exactly the two storage permissions, in
        // this order.
        shadowOf(App.instance).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = start(MainActivity.class, null);
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(main).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void backTwiceWithinTheTipExits() {
        MainActivity main = start(MainActivity.class, null);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press only shows the exit tip; the second, sent with no clock advance,
        // falls within the tip's window and finishes the activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(main.getString(R.string.exit_tip), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void bannerHoldsOneJoinedWebView() {
        Activity main = start(MainActivity.class, null);
        SWebView webView = (SWebView) ((MainActivity) main).bannerView.getChildAt(0);
        // Exactly one child, so re-creating the banner does not stack web views.
        assertEquals(1, ((MainActivity) main).bannerView.getChildCount());
        // Both clients are installed on the web view, so page events reach WebViewPageListener and
        // chrome events reach WebViewLoader.
        assertTrue(shadowOf(webView).getWebViewClient() instanceof WebViewPageListener);
        assertTrue(shadowOf(webView).getWebChromeClient() instanceof WebViewLoader);
    }
}
