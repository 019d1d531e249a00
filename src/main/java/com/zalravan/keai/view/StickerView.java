/*
 * An image sticker on a sticker background, moved by a MultiTouchListener, that opens one reusable
 * StickerPopupWindow above a touch point through PopupAnchor, positioned the same way as the text
 * sticker.
 */
package com.zalravan.keai.view;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.Gravity;

import core.feature.app.callback.PopupAnchor;
import core.feature.app.gesture.MultiTouchListener;
import core.feature.app.popup.StickerPopupWindow;

import com.zalravan.keai.supcollage.R;

public class StickerView extends AppCompatImageView implements PopupAnchor {

    public StickerPopupWindow popupWindow;

    public Context context;

    public Resources resources;

    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        init();
    }

    public StickerView(Context context) {
        super(context, null, 0);
        init();
    }

    /**
     * x is shifted left by half pop_view_size using integer division, and y is raised by
     * pop_triangle_view_height, placing the popup's top-left corner above and left of the touch.
     */
    @Override
    public void showPopupAt(float x, float y) {

        if (popupWindow == null) {
            // Created without an activity on the first call, then reused.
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
    }
}
