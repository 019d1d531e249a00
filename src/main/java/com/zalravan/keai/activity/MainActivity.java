/*
 * Home screen with three entries that open the collage, picture-in-picture and magazine editors.
 * It calls requestPermissions every time it starts. Back must be pressed twice within 1.5 seconds
 * to close it.
 */
package com.zalravan.keai.activity;

import a.b.d.e.a.CommonUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.zalravan.keai.activity.base.BaseActivity;
import com.zalravan.keai.supcollage.R;

public class MainActivity extends BaseActivity {
    /**
     * Time in milliseconds of the last back press that showed the exit tip; it stays 0 until the
     * first press.
     */
    public long lastBackPressTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        findViewById(R.id.collage).setOnClickListener(this);
        findViewById(R.id.pip).setOnClickListener(this);
        findViewById(R.id.magz).setOnClickListener(this);
        bannerView = findViewById(R.id.banner_view);
        bannerView.loadAd();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Because this runs in onStart, the request repeats whenever the screen comes back into
        // view.
        requestPermissions();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.collage) {
            startActivity(new Intent(context, MergeMultiImageActivity.class));
            // navigating is a field inherited from the base class and is set after each of the
            // three launches.
            navigating = true;
        } else if (id == R.id.pip) {
            startActivity(new Intent(context, GaussBlurActivity.class));
            navigating = true;
        } else if (id == R.id.magz) {
            startActivity(new Intent(context, JournalActivity.class));
            navigating = true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Held-key repeats are ignored, so only the first down event of a press counts.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // For example, presses at 10000 and 11200 ms differ by 1200, which is under 1500, so
            // the second one finishes. A press at 12000 ms would instead show the tip and reset
            // the time.
            if (System.currentTimeMillis() - lastBackPressTime < 1500) {
                finish();
            } else {
                lastBackPressTime = System.currentTimeMillis();
                CommonUtils.showToast(R.string.exit_tip);
            }
            // Back is consumed in both branches, so the default back handling never runs for it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
