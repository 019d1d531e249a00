/*
 * Receives a loaded bitmap and puts it into GaussBlurActivity's exchange image and PicInPicView
 * background; unlike ExchangeLoadTask, it does not blur the bitmap first.
 */
package app.collage.ui.activity;

import android.graphics.Bitmap;

import c.c.a.RequestListener;

import com.zalravan.keai.activity.GaussBlurActivity;

/**
 * The empty picture becomes the exchange image and the PicInPicView's background.
 */
public class BitmapListener implements RequestListener<Bitmap> {
    public final GaussBlurActivity activity;

    public BitmapListener(GaussBlurActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Bitmap bitmap) {
        activity.exchangeImage.setImageBitmap(bitmap);
        activity.applyBitmap(bitmap);
        activity.picInPicView.setBackgroundBitmap(bitmap);
    }
}
