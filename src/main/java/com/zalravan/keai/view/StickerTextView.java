/*
 * A centred text sticker on a sticker background, moved by a MultiTouchListener, that opens one
 * reusable StickerPopupWindow above a touch point through PopupAnchor.
 */
package com.zalravan.keai.view;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

import core.feature.app.callback.PopupAnchor;
import core.feature.app.gesture.MultiTouchListener;
import core.feature.app.popup.StickerPopupWindow;

import com.zalravan.keai.supcollage.R;

public class StickerTextView extends AppCompatTextView implements PopupAnchor {

    public StickerPopupWindow popupWindow;

    public Context context;

    public Resources resources;

    public StickerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public StickerTextView(Context context, AttributeSet attrs) {
        // Passing textViewStyle keeps the platform's default text appearance when no style is
        // given.
        super(context, attrs, android.R.attr.textViewStyle);
        init();
    }

    public StickerTextView(Context context) {
        super(context, null, android.R.attr.textViewStyle);
        init();
    }

    /**
     * Half of pop_view_size is taken by integer division, so an odd size of 121 shifts x left by
     * 60; y is raised by pop_triangle_view_height.
     */
    @Override
    public void showPopupAt(float x, float y) {

        if (popupWindow == null) {
            // Built once with no activity and reused for every later call.
            popupWindow = new StickerPopupWindow(null, context, this);
        }

        // 在触摸点上方、水平居中显示弹窗
        popupWindow.showAtLocation(this, Gravity.NO_GRAVITY,
                (int) (x - resources.getDimensionPixelSize(R.dimen.pop_view_size) / 2),
                (int) y - resources.getDimensionPixelSize(R.dimen.pop_triangle_view_height));
    }

    public final void init() {
        setOnTouchListener(new MultiTouchListener());

        context = getContext();
        resources = getResources();
        setBackgroundResource(R.drawable.sticker_back);
        setGravity(Gravity.CENTER);
        // A bare number is read in scaled pixels, so the text follows the user's font size
        // setting.
        setTextSize(16);
    }
}
