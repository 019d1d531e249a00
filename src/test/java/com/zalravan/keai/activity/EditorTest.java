/*
 * Runs against the pic-in-pic editor and relies on openFromMain, so each test starts from a
 * freshly built MainActivity. Text and stickers are added as children of overlayContainer, so its
 * child count is the measure of what is on the picture. Gestures are sent through
 * TestSupport.touch with explicit coordinates, so translation, scale and rotation can be checked
 * exactly. Saving, the loading dialog, reset and cancellation of pendingTask on destroy are
 * checked through the editor's public fields.
 */
package com.zalravan.keai.activity;

import static com.zalravan.keai.TestSupport.await;
import static com.zalravan.keai.TestSupport.latestPopup;
import static com.zalravan.keai.TestSupport.openFromMain;
import static com.zalravan.keai.TestSupport.tap;
import static com.zalravan.keai.TestSupport.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import app.ads.ThreadPools;

import com.zalravan.keai.supcollage.R;
import com.zalravan.keai.view.StickerTextView;
import com.zalravan.keai.view.StickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.Future;

/**
 * What the three editors share, in the pic-in-pic editor.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    public GaussBlurActivity editor;
    public ViewGroup overlay;
    public EditText input;

    @Before
    public void open() {
        editor = openFromMain(R.id.pip, GaussBlurActivity.class);
        overlay = editor.overlayContainer;
        input = editor.findViewById(R.id.text_input);
    }

    @Test
    public void textIsAddedAndAnEmptyFieldAddsNothing() {
        // An empty field only shows a toast and adds no view to the overlay.
        editor.findViewById(R.id.text_ok).performClick();
        assertEquals(editor.getString(R.string.empty_text), ShadowToast.getTextOfLatestToast());
        assertEquals(0, overlay.getChildCount());
        input.setText("Hi");
        editor.findViewById(R.id.text_ok).performClick();
        assertEquals("Hi", ((StickerTextView) overlay.getChildAt(0)).getText().toString());
        // A successful add clears the input, ready for the next text.
        assertEquals("", input.getText().toString());
    }

    @Test
    public void stickerIsAddedDraggedTurnedAndDeleted() throws Exception {
        ViewGroup stickers = editor.findViewById(R.id.sticker_list);
        // The sticker panel offers exactly three choices.
        assertEquals(3, stickers.getChildCount());
        stickers.getChildAt(0).performClick();
        StickerView sticker = (StickerView) overlay.getChildAt(0);
        // The sticker image loads in the background; gestures wait for it so the view has content.
        await(() -> sticker.getDrawable() != null);

        touch(sticker, MotionEvent.ACTION_DOWN, 10, 10);
        touch(sticker, MotionEvent.ACTION_MOVE, 60, 40);
        touch(sticker, MotionEvent.ACTION_UP, 60, 40);
        // Dragging from (10,10) to (60,40) moves the sticker by the finger's change, 50 and 30,
        // with no other offset.
        assertEquals(50, sticker.getTranslationX(), 0.01);
        assertEquals(30, sticker.getTranslationY(), 0.01);

        touch(sticker, MotionEvent.ACTION_DOWN, 0, 0);
        // The second pointer goes down at (20,0), so the two fingers start 20 px apart along the x
        // axis.
        touch(sticker, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 0, 0, 20, 0);
        // The second finger moves to (0,40): the gap grows from 20 to 40 px, giving scale 2, and
        // turns from the x axis to the y axis, giving 90 degrees.
        touch(sticker, MotionEvent.ACTION_MOVE, 0, 0, 0, 40);
        assertEquals(2, sticker.getScaleX(), 0.01);
        assertEquals(90, sticker.getRotation(), 0.01);
        touch(sticker, MotionEvent.ACTION_UP, 0, 40);
        // A two-finger gesture leaves the sticker in place; it is neither removed nor duplicated.
        assertEquals(1, overlay.getChildCount());

        tap(sticker);
        // A tap with no move opens the sticker's own popup, whose delete button removes it from
        // the overlay.
        assertTrue(sticker.popupWindow.isShowing());
        latestPopup().findViewById(R.id.delete).performClick();
        assertEquals(0, overlay.getChildCount());
    }

    @Test
    public void pictureTapOffersTheAlbumAndTheCamera() {
        tap(editor.exchangeImage);
        latestPopup().findViewById(R.id.album).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        // Album uses request code 1 with ACTION_PICK, while camera uses code 2 and targets
        // CameraActivity.
        assertEquals(1, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        latestPopup().findViewById(R.id.camera).performClick();
        ShadowActivity.IntentForResult shot = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(2, shot.requestCode);
        assertEquals(CameraActivity.class.getName(), shot.intent.getComponent().getClassName());
    }

    @Test
    public void saveWritesThePanelAsJpeg() {
        editor.findViewById(R.id.save).performClick();
        File[] saved = editor.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, saved.length);
        // Saved as c_ followed by digits with a .jpg extension, in the app's external Pictures
        // directory, and the toast shows the full path.
        assertTrue(saved[0].getName().matches("c_\\d+\\.jpg"));
        assertTrue(ShadowToast.getTextOfLatestToast().contains(saved[0].getPath()));
        Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
        View panel = editor.findViewById(R.id.image_panel);
        assertEquals(panel.getWidth(), picture.getWidth());
        // The image is exactly the size of the image panel, so the panel is drawn as laid out
        // without scaling.
        assertEquals(panel.getHeight(), picture.getHeight());
    }

    @Test
    public void loadingResetBackAndDestroy() throws Exception {
        editor.showLoading();
        assertTrue(editor.loadingDialog.isShowing());
        editor.hideLoading();
        assertFalse(editor.loadingDialog.isShowing());

        editor.findViewById(R.id.menu_text).performClick();
        input.setText("draft");
        // Reset hides the effect panel and clears any text being typed.
        editor.resetEditor();
        assertEquals(View.GONE, editor.findViewById(R.id.effectPanel).getVisibility());
        assertEquals("", input.getText().toString());

        // A long-running task stands in for editor work still running when the screen closes.
        Future<?> task = editor.pendingTask = ThreadPools.executor.submit(() -> {
            Thread.sleep(10000);
            return null;
        });
        editor.findViewById(R.id.return_back).performClick();
        assertTrue(editor.isFinishing());
        // onDestroy is called directly because return_back only calls finish; destroy is what
        // cancels pendingTask.
        editor.onDestroy();
        assertTrue(task.isCancelled());
    }
}
