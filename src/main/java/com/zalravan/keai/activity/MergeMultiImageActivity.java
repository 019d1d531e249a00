/*
 * Editor with four picture cells, each SmartImageView bound to its index and an ImageClickHandler;
 * results of an album pick (request 1) or a camera shot (request 2) come back to onActivityResult,
 * which loads the file into cells[selectedIndex].
 */
package com.zalravan.keai.activity;

import a.b.d.e.a.CommonUtils;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.ads.ThreadPools;
import c.c.a.c_2;
import core.feature.app.ui.ImageClickHandler;

import com.zalravan.keai.activity.base.BaseCollageActivity;
import com.zalravan.keai.supcollage.R;
import com.zalravan.keai.view.SmartImageView;

import java.io.File;

/**
 * Four pictures in a square 2x2 panel.
 */
public class MergeMultiImageActivity extends BaseCollageActivity {
    public final SmartImageView[] cells = new SmartImageView[4];
    /**
     * Index, 0 to 3, of the cell that the next returned picture fills.
     */
    public int selectedIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merge_multi_image);
        bannerView = findViewById(R.id.banner_view);
        bannerView.loadAd();

        ViewGroup imagePanel = findViewById(R.id.image_panel);
        imagePanel.setLayoutParams(new FrameLayout.LayoutParams(displayMetrics.widthPixels, displayMetrics.widthPixels));
        for (int i = 0; i < cells.length; i++) {
            // image_panel must have SmartImageViews as its first four children, or the cast or the
            // later calls fail.
            cells[i] = (SmartImageView) imagePanel.getChildAt(i);
            cells[i].bind(this, i, new ImageClickHandler(this));
        }
    }

    @Override
    public String getCollageType() {
        // This string starts each saved file's name, as in a_<millis>.jpg.
        return "a";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        String path = null;
        // The request codes match ImagePopupWindow: 1 returns a content Uri to resolve, and 2
        // returns a file path under the photo_path extra.
        if (requestCode == 1) {
            path = CommonUtils.getPath(context, data.getData());
        } else if (requestCode == 2) {
            path = data.getStringExtra(ThreadPools.configKeyT);
        }
        // A null or empty path, such as from an unresolvable Uri, leaves the cell unchanged.
        if (!TextUtils.isEmpty(path)) {
            c_2.c(context).a(Uri.fromFile(new File(path))).a(cells[selectedIndex]);
        }
    }
}
