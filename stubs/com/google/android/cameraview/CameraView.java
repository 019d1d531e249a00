/*
 * Stand-in for the camera device's view: a plain solid preview. takePicture, while started,
 * hands each callback the JPEG bytes of a plain picture the size of the view.
 */
package com.google.android.cameraview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class CameraView extends View {
    public static final int FACING_BACK = 0;
    public static final int FACING_FRONT = 1;
    public static final int FLASH_OFF = 0;

    public final List<Callback> callbacks = new ArrayList<>();
    public boolean started;
    public int facing = FACING_BACK;
    public int flash = FLASH_OFF;

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xff37474f);
    }

    public void addCallback(Callback callback) {
        callbacks.add(callback);
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public void setFlash(int flash) {
        this.flash = flash;
    }

    public void setFacing(int facing) {
        this.facing = facing;
    }

    public void takePicture() {
        // Ignored before start(), while the real view cannot take a picture without an opened
        // camera.
        if (!started) {
            return;
        }
        Bitmap picture = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        picture.eraseColor(facing == FACING_BACK ? 0xff607d8b : 0xff8d6e63);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // Called synchronously here, while the real view delivers the picture later, from the
        // camera.
        for (Callback callback : callbacks) {
            callback.onPictureTaken(this, jpeg.toByteArray());
        }
    }

    public abstract static class Callback {
        public abstract void onPictureTaken(CameraView cameraView, byte[] data);
    }
}
