/*
 * Passes a tapped cover's position from the item click callback to GaussBlurActivity.loadCover.
 */
package app.collage.ui.activity;

import app.collage.ui.adapter.ItemClickListener;

import com.zalravan.keai.activity.GaussBlurActivity;

public class GaussCoverListener implements ItemClickListener {
    public final GaussBlurActivity activity;

    public GaussCoverListener(GaussBlurActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        activity.loadCover(position);
    }
}
