/*
 * Callback for JournalActivity; unlike BitmapListener, it sets no blur background and touches only
 * previewImage.
 */
package app.collage.ui.activity;

import android.graphics.Bitmap;

import c.c.a.RequestListener;

import com.zalravan.keai.activity.JournalActivity;

/**
 * The picked picture goes into previewImage, sized by applyBitmap.
 */
public class JournalImageListener implements RequestListener<Bitmap> {
    public final JournalActivity activity;

    public JournalImageListener(JournalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Bitmap bitmap) {
        activity.previewImage.setImageBitmap(bitmap);
        // setImageBitmap runs first, so applyBitmap is called with the new bitmap already in
        // previewImage.
        activity.applyBitmap(bitmap);
    }
}
