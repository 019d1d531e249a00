/*
 * Magazine-frame editor. The image panel is sized to the screen width at a 14:19 width-to-height
 * ratio, a two-column grid lists frame images from the maz assets, and the first frame is drawn
 * into the cover image. Menu clicks show the cover, sticker or text panel, and restore clears the
 * overlays, the preview bitmap and the frame selection. A photo from the gallery or from
 * CameraActivity is requested as a bitmap from its file and handed to JournalImageListener.
 * applyBitmap then sizes the preview against the panel bounds.
 */
package com.zalravan.keai.activity;

import a.b.d.e.a.CommonUtils;
import a.b.e.f.X;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.ads.ThreadPools;
import app.ads.sdk.util.AppUtils;
import app.collage.ui.activity.JournalCoverListener;
import app.collage.ui.activity.JournalImageListener;
import app.collage.ui.adapter.JournalAdapter;
import c.c.a.c_2;
import c.c.a.k;

import com.zalravan.keai.activity.base.BaseCollageActivity;
import com.zalravan.keai.supcollage.R;
import com.zalravan.keai.view.SmartImageView;

import java.io.File;

/**
 * 杂志框
 */
public class JournalActivity extends BaseCollageActivity {
    public JournalAdapter coverAdapter;
    public ImageView coverImage;
    public SmartImageView previewImage;

    /**
     * Screen width in pixels, cached in onCreate for the size check in applyBitmap.
     */
    public int screenWidth;
    /**
     * Panel height derived from the width. For example, 1080 * 19 / 14 = 1465.7, which the int
     * cast truncates to 1465.
     */
    public int targetHeight;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_journal);
        bannerView = findViewById(R.id.banner_view);
        bannerView.loadAd();

        findViewById(R.id.menu_sticker).setOnClickListener(this);
        findViewById(R.id.menu_text).setOnClickListener(this);
        findViewById(R.id.menu_cover).setOnClickListener(this);
        findViewById(R.id.restore).setOnClickListener(this);

        previewImage = findViewById(R.id.exchangeImageView);
        // The preview view is bound to this activity before the panel below is sized.
        previewImage.bind(this, 0, null);
        screenWidth = displayMetrics.widthPixels;
        // Image panel keeps a 14:19 width-to-height ratio
        targetHeight = (int) (1.0f * screenWidth * 19 / 14);
        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(screenWidth, targetHeight);
        // The panel gets an exact pixel size, which also gives applyBitmap its bounds.
        findViewById(R.id.image_panel).setLayoutParams(frameLayoutParams);

        RecyclerView coverRecyclerView = findViewById(R.id.coverRecyclerView);
        coverRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        coverRecyclerView.setAdapter(coverAdapter = new JournalAdapter(context));
        coverRecyclerView.a(new X(context, LinearLayout.HORIZONTAL));

        // Frame clicks go to JournalCoverListener, which is constructed with this activity.
        coverAdapter.itemClickListener = new JournalCoverListener(this);

        try {
            String[] list = getAssets().list("maz");
            // The adapter is cleared before adding, so the grid holds only the current listing of
            // the maz folder.
            coverAdapter.clear();
            for (String fileName : list) {
                coverAdapter.addItem(AppUtils.getAssetUri("maz/" + fileName));
            }
            // An exception while listing assets is logged, and the adapter then holds whatever was
            // added before the failure.
            coverAdapter.a_5.b();
        } catch (Exception e) {
            e.printStackTrace();
        }

        coverImage = findViewById(R.id.cover_image);
        // Shows the first listed frame in coverImage, which requires the maz folder to hold at
        // least one file.
        c_2.c(context).a(coverAdapter.getItem(0)).a(coverImage);
    }

    public final void applyBitmap(Bitmap bitmap) {
        // A null bitmap leaves the preview's current layout untouched.
        if (bitmap == null) {
            return;
        }

        try {
            FrameLayout.LayoutParams frameLayoutParams;
            // Bounds are the 14:19 panel, not a square. With 1080 by 1465, a 1000x1400 bitmap
            // fills the panel, while 1000x1500 keeps its own size. No gravity is set here.
            if (bitmap.getWidth() < screenWidth && bitmap.getHeight() < targetHeight) {
                frameLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            } else {
                frameLayoutParams = new FrameLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight());
            }

            previewImage.setLayoutParams(frameLayoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showPanel(int panelId) {
        try {
            // Returns without changing anything when panelId has no view in this layout.
            if (findViewById(panelId) == null) {
                return;
            }

            // The matching panel is set to VISIBLE and the other two to GONE.
            findViewById(R.id.view_cover_panel).setVisibility(panelId == R.id.view_cover_panel ? View.VISIBLE : View.GONE);
            findViewById(R.id.view_sticker_panel).setVisibility(panelId == R.id.view_sticker_panel ? View.VISIBLE : View.GONE);
            findViewById(R.id.view_text_panel).setVisibility(panelId == R.id.view_text_panel ? View.VISIBLE : View.GONE);
            View effectPanel = findViewById(R.id.effectPanel);
            // The fade-in runs only on a reveal from a hidden state, not when switching between
            // panels.
            if (effectPanel.getVisibility() != View.VISIBLE) {
                effectPanel.setVisibility(View.VISIBLE);
                effectPanel.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in_bottom));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.menu_cover) {
            showPanel(R.id.view_cover_panel);
        } else if (id == R.id.menu_sticker) {
            showPanel(R.id.view_sticker_panel);
        } else if (id == R.id.menu_text) {
            showPanel(R.id.view_text_panel);
        } else if (id == R.id.restore) {
            // Restore removes every overlay view, clears the preview bitmap and drops the selected
            // frame. It refreshes the adapter before resetEditor runs.
            overlayContainer.removeAllViews();
            previewImage.setImageBitmap(null);
            coverAdapter.selectedItem = null;
            coverAdapter.a_5.b();
            resetEditor();
        }
    }

    @Override
    public String getCollageType() {
        // Collage type code for this screen; GaussBlurActivity returns "c".
        return "b";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK are dropped before data is touched.
        if (resultCode != RESULT_OK) {
            return;
        }

        String path = null;
        // Any other request code leaves path null, and the emptiness check below turns that into
        // an early return.
        switch (requestCode) {
            case 1:
                // 相册
                Uri uri = data.getData();
                path = CommonUtils.getPath(context, uri);
                break;
            case 2:
                // 拍照
                path = data.getStringExtra(ThreadPools.configKeyT);
                break;
        }

        try {
            if (TextUtils.isEmpty(path)) {
                return;
            }
            // Unlike GaussBlurActivity, no loading view or executor task is used here. The request
            // is built on this thread with a File source and a JournalImageListener tied to this
            // activity.
            k<Bitmap> imageRequest = c_2.c(context).a();
            imageRequest.F = new File(path);
            imageRequest.L = true;
            imageRequest.a(new JournalImageListener(this));
            imageRequest.g();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
