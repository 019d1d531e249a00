/*
 * Popup for a sticker or text on the overlay, with a single delete button.
 */
package core.feature.app.popup;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zalravan.keai.supcollage.R;

/**
 * A sticker's or text's popup: delete removes it from the overlay.
 */
public class StickerPopupWindow extends PopupWindow implements View.OnClickListener {
    public final View sticker;

    public StickerPopupWindow(Activity activity, Context context, View sticker) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_sticker, null),
                context.getResources().getDimensionPixelSize(R.dimen.pop_view_size), -2, true);
        this.sticker = sticker;
        getContentView().findViewById(R.id.delete).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismisses first, then removes the sticker from its parent, which must be a ViewGroup
        // such as the overlay that addToOverlay used.
        dismiss();
        ((ViewGroup) sticker.getParent()).removeView(sticker);
    }
}
