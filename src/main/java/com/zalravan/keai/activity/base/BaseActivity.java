/*
 * Base for the app's activities: it caches the display metrics in onCreate, requests missing
 * camera and storage permissions, and gives an empty click handler that subclasses replace.
 */
package com.zalravan.keai.activity.base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import com.aod.libs.view.InterestView;

import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends Activity implements View.OnClickListener {
    public static final String[] PERMISSIONS = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public Context context = this;
    public InterestView bannerView;
    public boolean navigating;
    /**
     * Null until onCreate has run, so subclasses read it only after super.onCreate.
     */
    public DisplayMetrics displayMetrics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        displayMetrics = getResources().getDisplayMetrics();
    }

    /**
     * Asks for the camera and storage permissions that are not granted yet.
     */
    public void requestPermissions() {
        // If every permission is already granted, the list stays empty and no request is made;
        // results come back with request code 1.
        List<String> missing = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            requestPermissions(missing.toArray(new String[0]), 1);
        }
    }

    /**
     * It is empty so that views can register the activity as their listener; BaseCollageActivity
     * supplies the behaviour.
     */
    @Override
    public void onClick(View v) {
    }
}
