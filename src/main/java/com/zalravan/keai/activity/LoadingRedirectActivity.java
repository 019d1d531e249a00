/*
 * Splash screen that shows its layout and then runs RedirectTask on the main-thread Handler after
 * one second. openMain finishes the splash and starts MainActivity.
 */
package com.zalravan.keai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import app.collage.ui.activity.RedirectTask;

import com.zalravan.keai.activity.base.BaseActivity;
import com.zalravan.keai.supcollage.R;

/**
 * 启动页
 */
public class LoadingRedirectActivity extends BaseActivity {
    public final Handler handler = new Handler();

    public Runnable redirectTask = new RedirectTask(this);

    public static void openMain(LoadingRedirectActivity activity) {
        activity.finish();
        activity.startActivity(new Intent(activity.context, MainActivity.class));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_loading_redirect);
        handler.postDelayed(redirectTask, 1000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the pending task stops a redirect from firing after this screen is destroyed.
        handler.removeCallbacks(redirectTask);
    }
}
