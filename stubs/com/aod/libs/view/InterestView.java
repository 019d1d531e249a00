/*
 * Stand-in for the ad service's banner: loadAd adds one SWebView and loads no ad.
 */
package com.aod.libs.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.aod.libs.ms.weight.SWebView;

public class InterestView extends FrameLayout {
    public InterestView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd() {
        addView(new SWebView(getContext()), new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }
}
