/*
 * Tests CameraActivity around one photo already taken in setUp. shoot starts the preview, presses
 * the shutter and waits until the saved file decodes and the okay button shows. The tests then
 * cover what follows a shot: okay returns the path as the activity result, cancel deletes the file
 * and restarts the preview, and the flash, facing and lifecycle controls change the CameraView
 * state. The camera's started flag is the shared signal that the preview runs whenever no shot is
 * pending.
 */
package com.zalravan.keai.activity;

import static com.zalravan.keai.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.View;

import app.ads.ThreadPools;

import com.google.android.cameraview.CameraView;
import com.zalravan.keai.supcollage.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {
    /**
     * Kept so tests can drive pause and resume through the lifecycle after setup.
     */
    public ActivityController<CameraActivity> controller;
    public CameraActivity camera;

    @Before
    public void shoot() throws Exception {
        controller = Robolectric.buildActivity(CameraActivity.class).setup();
        camera = controller.get();
        // The preview is already running once setup() has reached resume.
        assertTrue(camera.camera.started);
        camera.findViewById(R.id.ic_camera).performClick();
        // The shot is saved off the main thread, so the test waits for the okay button instead of
        // checking right after the click.
        await(() -> camera.findViewById(R.id.ic_okay).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, camera.findViewById(R.id.ic_camera).getVisibility());
        assertEquals(View.VISIBLE, camera.findViewById(R.id.ic_cancel).getVisibility());
        // After a shot the preview stops and photoPath names a file that decodes as an image.
        assertFalse(camera.camera.started);
        assertNotNull(BitmapFactory.decodeFile(camera.photoPath));
    }

    @Test
    public void okayHandsBackThePath() {
        String path = camera.photoPath;
        camera.findViewById(R.id.ic_okay).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        // The result carries the path under ThreadPools.configKeyT, the same extra
        // TestSupport.pick uses to fake a camera answer.
        assertEquals(path, shadowOf(camera).getResultIntent().getStringExtra(ThreadPools.configKeyT));
        assertTrue(camera.isFinishing());
    }

    @Test
    public void cancelDeletesTheShotAndRestartsThePreview() {
        File photo = new File(camera.photoPath);
        camera.findViewById(R.id.ic_cancel).performClick();
        // Cancel removes the file and clears photoPath, so a later okay cannot return a deleted
        // shot.
        assertFalse(photo.exists());
        assertNull(camera.photoPath);
        assertEquals(View.VISIBLE, camera.findViewById(R.id.ic_camera).getVisibility());
        assertEquals(View.GONE, camera.findViewById(R.id.ic_okay).getVisibility());
        assertTrue(camera.camera.started);
    }

    @Test
    public void controlsSwitchFlashAndFacingAndThePreviewStopsInTheBackground() {
        View flash = camera.findViewById(R.id.flash_switch);
        flash.performClick();
        // One click sets flash to the value 2 and activates the button; a second click returns it
        // to FLASH_OFF and deactivates it.
        assertEquals(2, camera.camera.flash);
        assertTrue(flash.isActivated());
        flash.performClick();
        assertEquals(CameraView.FLASH_OFF, camera.camera.flash);
        assertFalse(flash.isActivated());
        camera.findViewById(R.id.ic_exchange_camera).performClick();
        // A single exchange click switches to FACING_FRONT, so the preview starts on the back
        // camera.
        assertEquals(CameraView.FACING_FRONT, camera.camera.facing);
        controller.pause();
        // Pausing stops the preview and resuming starts it again, so the camera is not held while
        // the screen is in the background.
        assertFalse(camera.camera.started);
        controller.resume();
        assertTrue(camera.camera.started);
        camera.findViewById(R.id.return_back).performClick();
        assertTrue(camera.isFinishing());
    }
}
