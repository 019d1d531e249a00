/*
 * Picture-in-picture editor. It sizes a square image panel to the screen width and fills a
 * three-column grid with cover icons from the pips/icons assets. The selected cover is then loaded
 * on the shared executor. Menu clicks show one of the cover, sticker or text panels, and the
 * effect panel fades in when it was hidden. A photo picked from the gallery or taken by
 * CameraActivity is turned into a file URI. ExchangeLoadTask then loads it in the background while
 * a loading view shows. applyBitmap sizes the exchange image view for a given bitmap.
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
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.ads.ThreadPools;
import app.ads.sdk.util.AppUtils;
import app.collage.ui.activity.BitmapListener;
import app.collage.ui.activity.CoverLoadTask;
import app.collage.ui.activity.ExchangeLoadTask;
import app.collage.ui.activity.GaussCoverListener;
import app.collage.ui.adapter.GaussCoverAdapter;
import c.c.a.c_2;
import c.c.a.k;

import com.zalravan.keai.activity.base.BaseCollageActivity;
import com.zalravan.keai.supcollage.R;
import com.zalravan.keai.view.PicInPicView;
import com.zalravan.keai.view.SmartImageView;

import java.io.File;

public class GaussBlurActivity extends BaseCollageActivity {
    public PicInPicView picInPicView;
    public GaussCoverAdapter coverAdapter;
    public SmartImageView exchangeImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gauss_blur);
        bannerView = findViewById(R.id.banner_view);
        bannerView.loadAd();
        try {
            findViewById(R.id.menu_cover).setOnClickListener(this);
            findViewById(R.id.menu_sticker).setOnClickListener(this);
            findViewById(R.id.menu_text).setOnClickListener(this);

            picInPicView = findViewById(R.id.lp);

            // Both sides equal the screen width in pixels, so a 1080 px wide screen gives a
            // 1080x1080 panel.
            findViewById(R.id.image_panel).setLayoutParams(new FrameLayout.LayoutParams(displayMetrics.widthPixels, displayMetrics.widthPixels));
            RecyclerView coverRecyclerView = findViewById(R.id.coverRecyclerView);
            coverRecyclerView.setAdapter(coverAdapter = new GaussCoverAdapter(context));
            // Cover clicks go to GaussCoverListener, which is constructed with this activity.
            coverAdapter.itemClickListener = new GaussCoverListener(this);

            coverRecyclerView.a(new X(context, LinearLayout.VERTICAL));
            coverRecyclerView.a(new X(context, LinearLayout.HORIZONTAL));
            // Three columns, against two in JournalActivity.
            coverRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));

            exchangeImage = findViewById(R.id.exchangeImageView);
            exchangeImage.bind(this, 0, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This is a separate try block, so a failure in the view setup above does not skip the
        // asset listing. If coverAdapter was never created, the exception raised here is caught
        // and logged.
        try {
            // list() returns bare names, so each one is prefixed with the folder to build its
            // asset URI.
            String[] list = getAssets().list("pips/icons");
            for (String fileName : list) {
                coverAdapter.addItem(AppUtils.getAssetUri("pips/icons/" + fileName));
            }
            coverAdapter.a_5.b();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Sets up a Bitmap-typed request for the empty_img.png asset, with a BitmapListener built
        // on this activity.
        k<Bitmap> imageRequest = c_2.c(context).a();
        imageRequest.a(AppUtils.getAssetUri("empty_img.png"));
        imageRequest.a(new BitmapListener(this));
        imageRequest.g();

        // Starts loading whichever cover the adapter has selected, as soon as the screen is
        // created.
        loadCover(coverAdapter.selectedPosition);
    }

    public final void loadCover(int position) {
        // The task runs on ThreadPools.executor rather than the main thread. Its Future is not
        // kept here.
        ThreadPools.executor.submit(new CoverLoadTask(this, position));
    }

    public final void showPanel(int panelId) {
        try {
            // An id with no view in this layout returns early and leaves every panel as it was.
            if (findViewById(panelId) == null) {
                return;
            }
            // Exactly one of the three panels ends up visible, and the other two are set to GONE.
            findViewById(R.id.view_cover_panel).setVisibility(panelId == R.id.view_cover_panel ? View.VISIBLE : View.GONE);
            findViewById(R.id.view_sticker_panel).setVisibility(panelId == R.id.view_sticker_panel ? View.VISIBLE : View.GONE);
            findViewById(R.id.view_text_panel).setVisibility(panelId == R.id.view_text_panel ? View.VISIBLE : View.GONE);
            View effectPanel = findViewById(R.id.effectPanel);
            // The animation plays only when the effect panel goes from hidden to visible, not when
            // switching between panels.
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
        // The base handler runs first for every click; the three menu ids are then mapped to their
        // panels.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.menu_cover) {
            showPanel(R.id.view_cover_panel);
        } else if (id == R.id.menu_sticker) {
            showPanel(R.id.view_sticker_panel);
        } else if (id == R.id.menu_text) {
            showPanel(R.id.view_text_panel);
        }
    }

    @Override
    public String getCollageType() {
        // Collage type code for this screen; JournalActivity returns "b".
        return "c";
    }

    public final void applyBitmap(Bitmap bitmap) {
        FrameLayout.LayoutParams frameLayoutParams;
        // If both sides are smaller than the screen width, the view fills the panel. Otherwise it
        // takes the bitmap's pixel size. On a 1080 px screen, 800x600 fills the panel, while
        // 1200x600 gets 1200x600.
        if (bitmap.getWidth() < displayMetrics.widthPixels && bitmap.getHeight() < displayMetrics.widthPixels) {
            frameLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        } else {
            frameLayoutParams = new FrameLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight());
        }
        // The view is centred in the panel in both branches. JournalActivity's version sets no
        // gravity.
        frameLayoutParams.gravity = Gravity.CENTER;
        exchangeImage.setLayoutParams(frameLayoutParams);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results return before data is read.
        if (resultCode != RESULT_OK) {
            return;
        }

        String path = null;
        // Request code 1 carries a content URI that CommonUtils.getPath resolves. Code 2 carries
        // the path CameraActivity stored under ThreadPools.configKeyT. Any other code leaves path
        // null.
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
        // Stops when the path could not be resolved or is empty.
        if (TextUtils.isEmpty(path)) {
            return;
        }

        Uri imageUri = Uri.fromFile(new File(path));
        if (imageUri != null) {
            showLoading();
            // The Future is kept in pendingTask, a field inherited from the base class.
            pendingTask = ThreadPools.executor.submit(new ExchangeLoadTask(this, imageUri));
        }
    }
}
