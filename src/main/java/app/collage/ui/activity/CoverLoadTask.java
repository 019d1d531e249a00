/*
 * Runnable that fetches one cover's mask and frame from the assets and hands both to
 * GaussBlurActivity's PicInPicView.
 */
package app.collage.ui.activity;

import android.graphics.Bitmap;

import app.ads.sdk.util.AppUtils;
import c.c.a.c_2;

import com.zalravan.keai.activity.GaussBlurActivity;

/**
 * Decodes the mask and frame named as cover position's icon into the PicInPicView.
 */
public class CoverLoadTask implements Runnable {
    public final GaussBlurActivity activity;
    public final int position;

    public CoverLoadTask(GaussBlurActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        try {
            // The cover Uri's file name is looked up under both pips/masks and pips/frames, so a
            // mask and its frame must share that name.
            String name = activity.coverAdapter.getItem(position).getLastPathSegment();
            Bitmap mask = c_2.c(activity).a(AppUtils.getAssetUri("pips/masks/" + name)).get();
            Bitmap frame = c_2.c(activity).a(AppUtils.getAssetUri("pips/frames/" + name)).get();
            activity.picInPicView.setBitmaps(mask, frame);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
