/*
 * Carries the MergeMultiImageActivity that each cell is bound with; ImageCallback declares no
 * methods, so this is all it holds.
 */
package core.feature.app.ui;

import com.zalravan.keai.activity.MergeMultiImageActivity;

import core.feature.app.callback.ImageCallback;

public class ImageClickHandler implements ImageCallback {
    public final MergeMultiImageActivity host;

    public ImageClickHandler(MergeMultiImageActivity host) {
        this.host = host;
    }
}
