/*
 * Posted by CameraCallback once the photo is written: it stops CameraActivity's camera, then shows
 * the buttons for the taken photo.
 */
package app.collage.ui.activity;

import com.zalravan.keai.activity.CameraActivity;

public class ResultRunnable implements Runnable {
    public final CameraActivity activity;

    public ResultRunnable(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.camera.stop();
        activity.showResultButtons();
    }
}
