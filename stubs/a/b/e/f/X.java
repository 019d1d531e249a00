/*
 * Stand-in for the support library's divider decoration (shrunk name kept): a thin line between
 * items, below each one for orientation 1 (vertical) and at its right for 0 (horizontal).
 */
package a.b.e.f;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

public class X extends RecyclerView.ItemDecoration {
    public final int orientation;
    public final Paint paint = new Paint();

    public X(Context context, int orientation) {
        this.orientation = orientation;
        // This stub draws a fixed grey line one density pixel wide, where the support library's
        // divider draws the theme's listDivider drawable.
        paint.setColor(0xff757575);
        paint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == LinearLayout.VERTICAL) {
                canvas.drawLine(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom(), paint);
            } else {
                canvas.drawLine(child.getRight(), child.getTop(), child.getRight(), child.getBottom(), paint);
            }
        }
    }
}
