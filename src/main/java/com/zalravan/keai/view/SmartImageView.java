/*
 * An image view moved by a MultiTouchListener and placed through its image matrix, which can show
 * an ImagePopupWindow at a touch point. bind supplies the activity, slot index and callback that
 * showPopup later uses; the popup is built on first use and then reused.
 */
package com.zalravan.keai.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.Gravity;

import core.feature.app.callback.ImageCallback;
import core.feature.app.gesture.MultiTouchListener;
import core.feature.app.popup.ImagePopupWindow;
import core.feature.app.ui.ImageClickHandler;

import com.zalravan.keai.supcollage.R;

public class SmartImageView extends AppCompatImageView {

    public ImageCallback callback;

    public ImagePopupWindow popupWindow;

    public Context context;

    public Resources resources;

    public int index;

    public Activity activity;

    public SmartImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public SmartImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        init();
    }

    public SmartImageView(Context context) {
        super(context, null, 0);
        init();
    }

    /**
     * The activity stored here is the one handed to the popup when it is first created; a later
     * bind does not replace an existing popup's activity.
     */
    public void bind(Activity activity, int index, ImageCallback c) {
        this.activity = activity;
        this.index = index;
        callback = c;
    }

    public void showPopup(float x, float y) {

        // Marks this view's index as selected on the handler's host before the popup opens; a
        // callback of any type other than ImageClickHandler throws ClassCastException.
        if (callback != null) {
            ((ImageClickHandler) callback).host.selectedIndex = index;
        }

        if (popupWindow == null) {
            popupWindow = new ImagePopupWindow(activity, context, this);
        }

        // 以触摸点为水平中心显示弹窗
        popupWindow.showAtLocation(this, Gravity.NO_GRAVITY,
                (int) (x - resources.getDimensionPixelSize(R.dimen.pop_view_size) / 2),
                (int) y);
    }

    public final void init() {
        setOnTouchListener(new MultiTouchListener());

        context = getContext();
        resources = getResources();
        // MATRIX scale type lets the image matrix, rather than a fit mode, place the bitmap.
        setScaleType(ScaleType.MATRIX);
    }
}
