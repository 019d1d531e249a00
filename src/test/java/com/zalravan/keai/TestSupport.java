/*
 * Shared helpers for the activity tests: starting screens, waiting for background work, building
 * test images, simulating picks and touches, and measuring image sharpness. await is the link
 * between background loaders and assertions: it alternates main-looper idling with short real
 * sleeps until a condition holds. openFromMain and pick reproduce the user's path through
 * MainActivity and an editor's picture popup. pattern and roughness go together. pattern writes a
 * checkerboard with hard edges, and roughness gives a number that falls sharply once such an image
 * is blurred, so tests can tell sharp pixels from blurred ones.
 */
package com.zalravan.keai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import app.ads.ThreadPools;

import com.zalravan.keai.activity.MainActivity;
import com.zalravan.keai.supcollage.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

public class TestSupport {
    /**
     * Runs the main looper until the condition holds, giving background loads time; fails after
     * 10 s.
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // 1000 rounds of 10 ms sleep give the 10 s in the failure message; time spent idling the
        // looper is extra.
        for (int i = 0; i < 1000; i++) {
            // The looper is idled before each check, so results posted back from worker threads
            // are handled before the condition is read, and a condition already true returns
            // without sleeping.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // A real sleep, not a fake-clock advance, because the awaited work runs on other
            // threads.
            Thread.sleep(10);
        }
        fail("condition not met in 10 s");
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The main screen's button buttonId, tapped; returns the screen it started.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T openFromMain(int buttonId, Class<T> type) {
        // A fresh MainActivity is built for every call; earlier instances are not reused.
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(buttonId).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // Fails early with a clear message if the button starts a different screen than the caller
        // expects.
        assertEquals(type.getName(), next.getComponent().getClassName());
        // The recorded intent is passed on, so the new screen sees the extras MainActivity set.
        return start(type, next);
    }

    /**
     * A sharp pattern of 4 px squares, black and the given colour, written to a PNG file.
     */
    public static File pattern(Activity activity, String name, int color, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // Squares alternate by the parity of (x/4 + y/4): pixel (0,0) gets the colour,
                // (5,2) gives 1 + 0, which is odd, so it is black, and (5,5) gives 2, so it gets
                // the colour again.
                bitmap.setPixel(x, y, (x / 4 + y / 4) % 2 == 0 ? color : 0xff000000);
            }
        }
        // Written to the activity's cache directory, so nothing needs permission or outlives the
        // test environment.
        File file = new File(activity.getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Taps the picture view, takes album (request 1) or camera (request 2) from its popup and
     * hands back file as the gallery or the camera would.
     */
    public static void pick(Activity editor, View picture, File file, boolean album) {
        tap(picture);
        // Request code 1 is the album and 2 the camera, as the editor test asserts.
        latestPopup().findViewById(album ? R.id.album : R.id.camera).performClick();
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        // The gallery answers with the file's URI as data, while CameraActivity answers with the
        // path in the extra ThreadPools.configKeyT, matching what CameraActivityTest sees it
        // return.
        Intent data = album ? new Intent().setData(Uri.fromFile(file)) : new Intent().putExtra(ThreadPools.configKeyT, file.getPath());
        // The result is delivered against the exact intent the editor started, as the shadow
        // requires to route it back.
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, data);
    }

    public static View latestPopup() {
        // Popups are read through the application shadow, so this finds the one most recently
        // shown by any screen.
        return shadowOf(App.instance).getLatestPopupWindow().getContentView();
    }

    public static void tap(View view) {
        // Down and up at (5,5) inside the view, with no move between, reads as a tap rather than a
        // drag.
        touch(view, MotionEvent.ACTION_DOWN, 5, 5);
        touch(view, MotionEvent.ACTION_UP, 5, 5);
    }

    /**
     * Sends view a touch event with one pointer for each x, y pair.
     */
    public static void touch(View view, int action, float... xy) {
        // An odd trailing value has no partner and is ignored by the integer division.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Pointer ids equal their index, so a pointer keeps its id across the down,
            // pointer-down and move events a test sends.
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // All events share one timestamp and use zero meta state, button state, device, edge
        // flags, source and flags, with precision 1, so only action and coordinates differ between
        // calls.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    public static Bitmap bitmapOf(ImageView view) {
        // Assumes the drawable is a BitmapDrawable; any other type fails with a
        // ClassCastException.
        return view.getDrawable() == null ? null : ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /**
     * The mean difference of each colour channel between horizontal neighbours.
     */
    public static double roughness(Bitmap bitmap) {
        double sum = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            // Starts at 1 so each pixel is compared with its left neighbour; vertical changes are
            // never measured.
            for (int x = 1; x < bitmap.getWidth(); x++) {
                int a = bitmap.getPixel(x - 1, y);
                int b = bitmap.getPixel(x, y);
                // Shifts of 0, 8 and 16 take the blue, green and red bytes; alpha is left out.
                for (int shift = 0; shift < 24; shift += 8) {
                    sum += Math.abs((a >> shift & 0xff) - (b >> shift & 0xff));
                }
            }
        }
        // Divides by the number of channel comparisons, so a width of at least 2 is needed. For
        // the 400-wide green pattern, each row has 99 colour changes among its 399 pairs, each 255
        // in one channel: 99 × 255 / (3 × 399) ≈ 21.1.
        return sum / (3.0 * bitmap.getHeight() * (bitmap.getWidth() - 1));
    }
}
