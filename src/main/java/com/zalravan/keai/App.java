/*
 * Application subclass that publishes itself through the static instance field when created. It
 * then calls AdManager.init with LoadingRedirectActivity and four screen layouts.
 */
package com.zalravan.keai;

import android.app.Application;

import app.ads.AdManager;

import com.zalravan.keai.activity.LoadingRedirectActivity;
import com.zalravan.keai.supcollage.R;

public class App extends Application {
    public static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before AdManager.init runs, so App.instance is already non-null while that call
        // executes.
        instance = this;
        AdManager.init(this, "YOUR_APP_KEY",
                LoadingRedirectActivity.class,
                "YOUR_APP_ID",
                R.layout.activity_main,
                R.layout.activity_gauss_blur,
                R.layout.activity_journal,
                R.layout.activity_merge_multi_image
        );
    }
}
