/*
 * Photo capture screen built on a CameraView. The camera is started in onResume and stopped in
 * onPause, and clicks toggle the flash, switch lenses, take a picture, discard it or hand it back.
 * CameraCallback and ResultRunnable are constructed with this activity. showResultButtons swaps
 * the shutter button for cancel and okay. photoPath is read when the user cancels, which deletes
 * that file, or confirms, which returns it in a RESULT_OK intent.
 */
package com.zalravan.keai.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import app.ads.ThreadPools;
import app.collage.ui.activity.CameraCallback;
import app.collage.ui.activity.ResultRunnable;
import com.google.android.cameraview.CameraView;
import com.zalravan.keai.activity.base.BaseActivity;
import com.zalravan.keai.supcollage.R;

import java.io.File;

public class CameraActivity extends BaseActivity {
    public CameraView camera;
    /**
     * 0 means the back camera and 1 the front; each switch click flips the value and calls
     * setFacing to match.
     */
    public int facingIndex = 0;
    /**
     * Only 0 and 2 are ever stored here. Any non-zero value marks the flash button as activated.
     */
    public int flashIndex = 0;
    public String photoPath;

    public Handler handler = new Handler();

    public final Runnable resultRunnable = new ResultRunnable(this);

    public final CameraView.Callback cameraCallback = new CameraCallback(this);

    public final void showResultButtons() {
        try {
            findViewById(R.id.ic_camera).setVisibility(View.GONE);
            findViewById(R.id.ic_cancel).setVisibility(View.VISIBLE);
            findViewById(R.id.ic_okay).setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.activity_photo);

        camera = findViewById(R.id.cameraView);
        // The callback is registered in onCreate, before the first start() in onResume, so capture
        // events already have a listener.
        camera.addCallback(cameraCallback);

        findViewById(R.id.ic_camera).setOnClickListener(this);
        findViewById(R.id.ic_cancel).setOnClickListener(this);
        findViewById(R.id.ic_okay).setOnClickListener(this);
        findViewById(R.id.return_back).setOnClickListener(this);
        findViewById(R.id.flash_switch).setOnClickListener(this);
        findViewById(R.id.ic_exchange_camera).setOnClickListener(this);
        bannerView = findViewById(R.id.banner_view);
        bannerView.loadAd();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // A failure to open the camera is logged, and the screen stays up without a preview.
            camera.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            camera.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            int id = v.getId();
            if (id == R.id.return_back) {
                finish();
            } else if (id == R.id.flash_switch) {
                if (flashIndex == 0) {
                    // flashIndex mirrors the value passed to setFlash, so the next click knows
                    // which way to toggle.
                    flashIndex = 2;
                    camera.setFlash(2);
                } else {
                    flashIndex = 0;
                    camera.setFlash(CameraView.FLASH_OFF);
                }
                v.setActivated(flashIndex != 0);
            } else if (id == R.id.ic_camera) {
                camera.takePicture();
            } else if (id == R.id.ic_cancel) {
                // Deletes the file only when a path is recorded; a null or empty path means there
                // is nothing to remove.
                if (!TextUtils.isEmpty(photoPath)) {
                    new File(photoPath).delete();
                    photoPath = null;
                }
                try {
                    findViewById(R.id.ic_camera).setVisibility(View.VISIBLE);
                    findViewById(R.id.ic_cancel).setVisibility(View.GONE);
                    findViewById(R.id.ic_okay).setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // start() is called again after the buttons are reset, so another picture can be
                // taken without leaving the screen.
                camera.start();
            } else if (id == R.id.ic_okay) {
                Intent data = new Intent();
                // GaussBlurActivity and JournalActivity read this extra under the same key for
                // request code 2.
                data.putExtra(ThreadPools.configKeyT, photoPath);
                setResult(Activity.RESULT_OK, data);
                finish();
            } else if (id == R.id.ic_exchange_camera) {
                if (facingIndex == 0) {
                    facingIndex = 1;
                    camera.setFacing(CameraView.FACING_FRONT);
                } else {
                    facingIndex = 0;
                    camera.setFacing(CameraView.FACING_BACK);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
