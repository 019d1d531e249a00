/*
 * Popup shown for a picture cell: its two buttons start an activity for result on the cell's
 * activity, whose onActivityResult then loads the picture.
 */
package core.feature.app.popup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.zalravan.keai.activity.CameraActivity;
import com.zalravan.keai.supcollage.R;
import com.zalravan.keai.view.SmartImageView;

/**
 * A picture's popup: album picks a picture (request 1), camera takes one (request 2), both for
 * the activity the picture is bound to.
 */
public class ImagePopupWindow extends PopupWindow implements View.OnClickListener {
    public final Activity activity;
    public final SmartImageView imageView;

    public ImagePopupWindow(Activity activity, Context context, SmartImageView imageView) {
        // -2 is WRAP_CONTENT for the height, true makes the popup focusable, and the layout is
        // inflated with no parent.
        super(LayoutInflater.from(context).inflate(R.layout.popup_image, null),
                context.getResources().getDimensionPixelSize(R.dimen.pop_view_size), -2, true);
        this.activity = activity;
        this.imageView = imageView;
        getContentView().findViewById(R.id.album).setOnClickListener(this);
        getContentView().findViewById(R.id.camera).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The popup is dismissed first, so it is gone before the next activity opens.
        dismiss();
        if (v.getId() == R.id.album) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
        } else {
            activity.startActivityForResult(new Intent(activity, CameraActivity.class), 2);
        }
    }
}
