/*
 * Launches the splash screen under Robolectric, lets its one-second delay pass and opens whatever
 * activity it asked for, passing each screen to show. show prints the class name and renders the
 * decor view into a PNG named after the class. The second activity is built from the recorded
 * intent rather than a fixed class, so a change in where the splash leads is reflected
 * automatically. The test asserts nothing; it only produces output.
 */
package com.zalravan.keai;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.zalravan.keai.activity.LoadingRedirectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start under Robolectric, its host here: the launcher activity, then the screen it
 * opens after 1 s; prints each screen's class and writes its picture to target/screens.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() throws Exception {
        // setup() runs create, start, resume and the layout pass, so the decor view has a size
        // before show draws it.
        Activity splash = Robolectric.buildActivity(LoadingRedirectActivity.class).setup().get();
        show(splash);
        // The splash schedules its next screen on the main looper; idling the fake clock for 1000
        // ms lets that message run without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The class named in the started intent is loaded by reflection and built with that same
        // intent, so any extras the splash set reach the new screen.
        show(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get());
    }

    public static void show(Activity activity) throws Exception {
        System.out.println(activity.getClass().getSimpleName());
        View screen = activity.getWindow().getDecorView();
        // Bitmap.createBitmap rejects a zero width or height, so this relies on the window having
        // been laid out.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        File file = new File("target/screens/" + activity.getClass().getSimpleName() + ".png");
        // Creates target/screens on the first run; later runs overwrite files of the same name.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
