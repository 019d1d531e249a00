/*
 * Handles CameraView's finished shot for CameraActivity: the bytes go to a cache file on
 * ThreadPools.executor, and the activity's handler then runs its resultRunnable.
 */
package app.collage.ui.activity;

import app.ads.ThreadPools;

import com.google.android.cameraview.CameraView;
import com.zalravan.keai.activity.CameraActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes a shot's JPEG to a new file off the main thread, then sets photoPath and posts
 * resultRunnable.
 */
public class CameraCallback extends CameraView.Callback {
    public final CameraActivity activity;

    public CameraCallback(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPictureTaken(CameraView cameraView, byte[] data) {
        ThreadPools.executor.submit(() -> {
            File file = new File(activity.getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                out.write(data);
                // photoPath is set before the post, so resultRunnable and whatever it starts see
                // the new path; a failed write posts nothing and leaves photoPath as it was.
                activity.photoPath = file.getPath();
                activity.handler.post(activity.resultRunnable);
            } catch (IOException e) {
                e.printStackTrace();
            }
        });
    }
}
