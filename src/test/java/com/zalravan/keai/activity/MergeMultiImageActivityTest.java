/*
 * Drives the collage editor as a user would under Robolectric: it is opened from the main screen,
 * a red and a blue picture are picked into cells 0 and 3, and Save is pressed. A cell's drawable
 * arrives asynchronously, so await waits for it before pixels are checked, and the written file is
 * then read back from the app's Pictures folder.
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
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.zalravan.keai.supcollage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MergeMultiImageActivityTest {
    @Test
    public void picturesGoIntoTheTappedCellsAndSaveWritesTheCollage() throws Exception {
        MergeMultiImageActivity editor = openFromMain(R.id.collage, MergeMultiImageActivity.class);
        pick(editor, editor.cells[0], pattern(editor, "red", 0xffff0000, 100, 100), true);
        // selectedIndex follows the cell handed to pick: 0 now, and 3 after the second pick.
        assertEquals(0, editor.selectedIndex);
        await(() -> editor.cells[0].getDrawable() != null);
        pick(editor, editor.cells[3], pattern(editor, "blue", 0xff0000ff, 100, 100), false);
        assertEquals(3, editor.selectedIndex);
        await(() -> editor.cells[3].getDrawable() != null);
        assertEquals(0xffff0000, bitmapOf(editor.cells[0]).getPixel(0, 0));
        assertEquals(0xff0000ff, bitmapOf(editor.cells[3]).getPixel(0, 0));
        // Cells that were never picked stay empty.
        assertNull(editor.cells[1].getDrawable());
        assertNull(editor.cells[2].getDrawable());

        // A cancelled result with a null Intent comes before saving, and the save must still
        // succeed.
        editor.onActivityResult(2, Activity.RESULT_CANCELED, null);
        editor.findViewById(R.id.save).performClick();
        File[] saved = editor.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        assertTrue(saved[0].getName().startsWith("a_"));
        assertEquals(editor.displayMetrics.widthPixels, BitmapFactory.decodeFile(saved[0].getPath()).getWidth());
    }
}
