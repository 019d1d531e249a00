/*
 * Tests the pic-in-pic editor, in which a chosen picture is shown sharp inside a cover's window
 * over a blurred copy of itself. setUp waits until both the window picture and the background are
 * loaded, then keeps the starting background so later tests can see whether it was replaced. The
 * cover grid drives which mask and frame load, and picking an image through TestSupport.pick runs
 * the blur in the background behind the loading dialog. The sharp-versus-blurred checks use
 * TestSupport.roughness on a checkerboard, comparing regions of the drawn panel against the sharp
 * image's score.
 */
package com.zalravan.keai.activity;

import static com.zalravan.keai.TestSupport.await;
import static com.zalravan.keai.TestSupport.bitmapOf;
import static com.zalravan.keai.TestSupport.openFromMain;
import static com.zalravan.keai.TestSupport.pattern;
import static com.zalravan.keai.TestSupport.pick;
import static com.zalravan.keai.TestSupport.roughness;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import com.zalravan.keai.supcollage.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class GaussBlurActivityTest {
    public GaussBlurActivity editor;
    public ViewGroup covers;
    public Bitmap empty;

    @Before
    public void open() throws Exception {
        editor = openFromMain(R.id.pip, GaussBlurActivity.class);
        covers = editor.findViewById(R.id.coverRecyclerView);
        // Both bitmaps load in the background, so tests start only after both are set.
        await(() -> editor.picInPicView.pictureBitmap != null && editor.picInPicView.backgroundBitmap != null);
        empty = editor.picInPicView.backgroundBitmap;
    }

    @Test
    public void opensWithCoverZeroOverTheEmptyPicture() {
        assertEquals(3, covers.getChildCount());
        assertEquals(3, ((GridLayout) covers).getColumnCount());
        assertTrue(covers.getChildAt(0).isActivated());
        // Cover 0's window picture is 200 px high; cover 1 in the next test gives 100, which is
        // how the switch is detected.
        assertEquals(200, editor.picInPicView.pictureBitmap.getHeight());
        // Until a picture is picked, the picture view shows the same bitmap object as the
        // background, not a copy.
        assertSame(empty, bitmapOf(editor.exchangeImage));
    }

    @Test
    public void choosingACoverLoadsItsMaskAndFrame() throws Exception {
        covers.getChildAt(1).performClick();
        assertTrue(covers.getChildAt(1).isActivated());
        await(() -> editor.picInPicView.pictureBitmap.getHeight() == 100);
        // The overlay bitmap changes with the mask, so both heights follow the chosen cover.
        assertEquals(100, editor.picInPicView.overlayBitmap.getHeight());
    }

    @Test
    public void pickedPictureIsSharpInTheWindowOverItsBlurredCopy() throws Exception {
        File file = pattern(editor, "pattern", 0xff00ff00, 400, 400);
        pick(editor, editor.exchangeImage, file, false);
        // The loading dialog is up as soon as the result is handled and hides when the blur
        // finishes.
        assertTrue(editor.loadingDialog.isShowing());
        await(() -> !editor.loadingDialog.isShowing());
        Bitmap picture = bitmapOf(editor.exchangeImage);
        // The picked 400-wide pattern is shown at full width, without downscaling.
        assertEquals(400, picture.getWidth());
        double sharp = roughness(picture);
        // The background must be at least ten times smoother than the sharp pattern, about 21.1
        // for this image, to count as blurred.
        assertTrue(roughness(editor.picInPicView.backgroundBitmap) < sharp / 10);

        View panel = editor.findViewById(R.id.image_panel);
        Bitmap screen = Bitmap.createBitmap(panel.getWidth(), panel.getHeight(), Bitmap.Config.ARGB_8888);
        panel.draw(new Canvas(screen));
        int size = panel.getWidth();
        // The top-left tenth of the panel lies outside the window and shows only the blurred
        // background.
        assertTrue(roughness(Bitmap.createBitmap(screen, 0, 0, size / 10, size / 10)) < sharp / 10);
        // The middle fifth of the panel lies inside the window and keeps more than half the sharp
        // roughness.
        assertTrue(roughness(Bitmap.createBitmap(screen, size * 2 / 5, size * 2 / 5, size / 5, size / 5)) > sharp / 2);
        // Samples the top centre of the panel and expects this exact colour there.
        assertEquals(0xffe53935, screen.getPixel(size / 2, size / 32));
    }

    @Test
    public void cancelledOrEmptyResultChangesNothing() {
        editor.onActivityResult(2, Activity.RESULT_CANCELED, null);
        editor.onActivityResult(2, Activity.RESULT_OK, new Intent());
        // Neither a cancelled result nor an OK result without data ever creates the loading
        // dialog.
        assertNull(editor.loadingDialog);
        assertSame(empty, bitmapOf(editor.exchangeImage));
    }

    @Test
    public void menuShowsOnePanel() {
        editor.findViewById(R.id.menu_sticker).performClick();
        // Each menu button shows the effect panel and only its own sub-panel; the others are GONE.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.effectPanel).getVisibility());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.view_sticker_panel).getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.view_cover_panel).getVisibility());
        editor.findViewById(R.id.menu_cover).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.view_cover_panel).getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.view_text_panel).getVisibility());
    }
}
