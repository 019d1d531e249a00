/*
 * Tests the journal editor, in which a picked picture shows beneath a chosen cover image on a
 * panel with a fixed aspect ratio. setUp waits for the first cover to load, so colour checks on
 * coverImage have a bitmap to read. The cover grid sets coverAdapter.selectedItem, and restore
 * clears the picture, overlays, selection and effect panel together. Pictures arrive through
 * TestSupport.pick, the same path the other editors use.
 */
package com.zalravan.keai.activity;

import static com.zalravan.keai.TestSupport.await;
import static com.zalravan.keai.TestSupport.bitmapOf;
import static com.zalravan.keai.TestSupport.openFromMain;
import static com.zalravan.keai.TestSupport.pattern;
import static com.zalravan.keai.TestSupport.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;

import com.zalravan.keai.supcollage.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JournalActivityTest {
    public JournalActivity editor;
    public GridLayout covers;

    @Before
    public void open() throws Exception {
        editor = openFromMain(R.id.magz, JournalActivity.class);
        covers = editor.findViewById(R.id.coverRecyclerView);
        // The default cover loads in the background, so every test begins with it in place.
        await(() -> editor.coverImage.getDrawable() != null);
    }

    @Test
    public void opensWithCoverZeroOnA14To19Panel() {
        assertEquals(3, covers.getChildCount());
        // The journal grid has two columns, unlike the three of the pic-in-pic editor.
        assertEquals(2, covers.getColumnCount());
        // Cover 0 is identified by the colour of the pixel at (70,30); cover 2 has a different
        // colour there in the next test.
        assertEquals(0xffd81b60, bitmapOf(editor.coverImage).getPixel(70, 30));
        View panel = editor.findViewById(R.id.image_panel);
        // The layout params give height over width as 19/14, about 1.357, whatever the screen
        // width.
        assertEquals(19f / 14, (float) panel.getLayoutParams().height / panel.getLayoutParams().width, 0.01);
    }

    @Test
    public void choosingACoverShowsIt() throws Exception {
        covers.getChildAt(2).performClick();
        assertTrue(covers.getChildAt(2).isActivated());
        // Index 2 maps to the asset 3.png, so file names count from 1 while the grid counts from
        // 0.
        assertEquals("3.png", editor.coverAdapter.selectedItem.getLastPathSegment());
        await(() -> bitmapOf(editor.coverImage).getPixel(70, 30) == 0xff00897b);
    }

    @Test
    public void pickedPictureShowsUnderTheCoverAndRestoreClearsAll() throws Exception {
        pick(editor, editor.previewImage, pattern(editor, "pattern", 0xffff0000, 300, 200), false);
        await(() -> editor.previewImage.getDrawable() != null);
        // The picked 300 by 200 image keeps its own pixel size, while the view itself is made
        // MATCH_PARENT (-1) wide.
        assertEquals(300, bitmapOf(editor.previewImage).getWidth());
        assertEquals(-1, editor.previewImage.getLayoutParams().width);

        // A cover and a text are added first so restore has all three kinds of state to clear.
        covers.getChildAt(1).performClick();
        ((EditText) editor.findViewById(R.id.text_input)).setText("Hi");
        editor.findViewById(R.id.text_ok).performClick();
        editor.findViewById(R.id.restore).performClick();
        assertNull(bitmapOf(editor.previewImage));
        assertEquals(0, editor.overlayContainer.getChildCount());
        assertNull(editor.coverAdapter.selectedItem);
        assertEquals(View.GONE, editor.findViewById(R.id.effectPanel).getVisibility());
    }

    @Test
    public void cancelledResultOrMenuChangesNoPicture() throws Exception {
        editor.onActivityResult(1, Activity.RESULT_CANCELED, null);
        editor.findViewById(R.id.menu_text).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.view_text_panel).getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.view_sticker_panel).getVisibility());
        // The real sleep gives any stray background load time to finish, and the always-true await
        // then runs one looper idle so its result would be handled before the check.
        Thread.sleep(100);
        await(() -> true);
        assertNull(editor.previewImage.getDrawable());
    }
}
