/*
 * Base for the collage editors: setContentView wires the shared buttons and builds the sticker
 * strip, onClick routes back, save, text and sticker taps, and new stickers or texts go into
 * overlayContainer; subclasses give the layout and getCollageType, which names saved files.
 */
package com.zalravan.keai.activity.base;

import a.b.d.e.a.CommonUtils;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import app.ads.sdk.util.AppUtils;
import c.c.a.c_2;

import com.zalravan.keai.supcollage.R;
import com.zalravan.keai.view.StickerTextView;
import com.zalravan.keai.view.StickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Future;

/**
 * What the three editors share: the overlay of stickers and texts, the loading indicator, the
 * back and save buttons.
 */
public abstract class BaseCollageActivity extends BaseActivity {
    public ViewGroup overlayContainer;
    /**
     * Holds a background job that a subclass may store here; onDestroy cancels it with
     * interruption so it stops with the activity.
     */
    public Future<?> pendingTask;
    public ProgressDialog loadingDialog;

    public abstract String getCollageType();

    /**
     * Finds the shared views once the subclass has set its layout; a layout may leave some out.
     */
    @Override
    public void setContentView(int layoutResID) {
        // The lookups run after super.setContentView because the views exist only once the layout
        // is inflated.
        super.setContentView(layoutResID);
        overlayContainer = findViewById(R.id.overlay);
        for (int id : new int[]{R.id.return_back, R.id.save, R.id.text_ok}) {
            View view = findViewById(id);
            if (view != null) {
                view.setOnClickListener(this);
            }
        }
        ViewGroup stickerList = findViewById(R.id.sticker_list);
        try {
            // A layout without sticker_list gets an empty loop, so the assets are listed only when
            // the strip exists.
            for (String name : stickerList == null ? new String[0] : getAssets().list("stickers")) {
                Uri uri = AppUtils.getAssetUri("stickers/" + name);
                ImageView sticker = new ImageView(this);
                // The asset Uri set as the tag is how onClick tells a sticker thumbnail from the
                // buttons.
                sticker.setTag(uri);
                sticker.setOnClickListener(this);
                // Each thumbnail's width equals the strip's layout height, so thumbnails are
                // square when that height is a fixed size.
                stickerList.addView(sticker, new ViewGroup.LayoutParams(stickerList.getLayoutParams().height, ViewGroup.LayoutParams.MATCH_PARENT));
                c_2.c(this).a(uri).a(sticker);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            // It is not cancelable, so the user cannot close it; only hideLoading does.
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Puts the panels back as they open: the effect panel hidden and the text field empty.
     */
    public void resetEditor() {
        // Requires effectPanel and text_input in the layout; without them this throws.
        findViewById(R.id.effectPanel).setVisibility(View.GONE);
        ((EditText) findViewById(R.id.text_input)).setText("");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.return_back) {
            finish();
        } else if (id == R.id.save) {
            save();
        } else if (id == R.id.text_ok) {
            EditText input = findViewById(R.id.text_input);
            String text = input.getText().toString();
            // Only the empty string is refused; spaces alone pass and become a text sticker.
            if (TextUtils.isEmpty(text)) {
                CommonUtils.showToast(R.string.empty_text);
                return;
            }
            StickerTextView textView = new StickerTextView(this);
            textView.setText(text);
            addToOverlay(textView);
            input.setText("");
        } else if (v.getTag() instanceof Uri) {
            StickerView stickerView = new StickerView(this);
            addToOverlay(stickerView);
            c_2.c(this).a((Uri) v.getTag()).a(stickerView);
        }
    }

    public void addToOverlay(View view) {
        // Wrap-content and centred, so each new sticker or text starts in the middle of the
        // overlay.
        overlayContainer.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * Draws image_panel into a JPEG named after the collage type and the time, in the app's
     * Pictures folder, and toasts where it went.
     */
    public void save() {
        View panel = findViewById(R.id.image_panel);
        // The panel must be laid out; a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(panel.getWidth(), panel.getHeight(), Bitmap.Config.ARGB_8888);
        panel.draw(new Canvas(bitmap));
        // For example, a collage of type "a" is saved as a_<millis>.jpg.
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                getCollageType() + "_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
            Toast.makeText(this, getString(R.string.saved_to, file.getPath()), Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pendingTask != null) {
            pendingTask.cancel(true);
        }
    }
}
