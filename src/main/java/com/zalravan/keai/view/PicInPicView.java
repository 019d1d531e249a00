/*
 * Fills its whole area with one composite shader built from three bitmaps: a background cropped to
 * fill a screen-wide square, a picture stretched to that square and joined with it by XOR, and an
 * overlay drawn on top. setBitmaps and setBackgroundBitmap each store bitmaps and call
 * updateShader, which does nothing until all three are present. updateShader sizes everything from
 * the widths onMeasure stores, so both are zero before the first measure pass, and onDraw paints
 * nothing until then.
 */
package com.zalravan.keai.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

//图中图

public class PicInPicView extends View {
    /**
     * Paints plain white until updateShader installs a shader, so a measured view shows white
     * before all three bitmaps arrive.
     */
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Bitmap pictureBitmap;
    public Bitmap backgroundBitmap;
    public Bitmap overlayBitmap;
    public DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
    public boolean measured;
    public int screenWidth;
    /**
     * Also serves as the target height, so the shaders fill a square whose side is the display
     * width.
     */
    public int viewWidth;

    public PicInPicView(Context context) {
        super(context);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        paint.setColor(Color.WHITE);
    }

    public PicInPicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        paint.setColor(Color.WHITE);
    }

    public PicInPicView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        paint.setColor(Color.WHITE);
    }

    public final void setBitmaps(Bitmap pictureBitmap, Bitmap overlayBitmap) {
        this.pictureBitmap = pictureBitmap;
        this.overlayBitmap = overlayBitmap;
        updateShader();
    }

    public final void setBackgroundBitmap(Bitmap backgroundBitmap) {
        this.backgroundBitmap = backgroundBitmap;
        updateShader();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (measured) {
            // Covers the full view bounds, not just the square; outside the square each CLAMP
            // shader repeats its edge pixels.
            canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measured = true;
        // Uses the display width rather than the measured width, so the shaders ignore the size
        // the layout gives the view.
        screenWidth = displayMetrics.widthPixels;
        viewWidth = screenWidth;

    }

    public final Matrix createScaleMatrix(int width, int height) {
        Matrix matrix = new Matrix();
        // Each axis is stretched independently; for example, a 540x720 bitmap on a 1080-pixel
        // display scales by 2.0 and 1.5.
        float scaleWidth = screenWidth * 1.0f / width;
        float scaleHeight = viewWidth * 1.0f / height;
        matrix.setScale(scaleWidth, scaleHeight);
        return matrix;
    }

    public final void updateShader() {
        // Creates shader with picture bitmap
        if (overlayBitmap != null && pictureBitmap != null && backgroundBitmap != null) {
            BitmapShader pictureShader = new BitmapShader(pictureBitmap, Shader.TileMode.CLAMP,
                    Shader.TileMode.CLAMP);
            pictureShader.setLocalMatrix(createScaleMatrix(pictureBitmap.getWidth(),
                    pictureBitmap.getHeight()));

            // Crates shader with background bitmap
            BitmapShader backgroundShader = new BitmapShader(backgroundBitmap, Shader.TileMode
                    .CLAMP, Shader.TileMode.CLAMP);
            float scale;
            float dx = 0;
            float dy = 0;
            final int backgroundWidth = backgroundBitmap.getWidth();
            final int backgroundHeight = backgroundBitmap.getHeight();
            Matrix backgroundMatrix = new Matrix();
            // Cross-multiplied aspect test, true when the background is wider relative to its
            // height than the target; for example, 2000x1000 against 1080x1080 gives 2160000 >
            // 1080000.
            if (backgroundWidth * viewWidth > screenWidth * backgroundHeight) {
                // Fits the height and centres horizontally; in that example the scale is 1.08 and
                // dx is (1080 - 2160) / 2 = -540, cropping both sides.
                scale = viewWidth / (float) backgroundHeight;
                dx = (screenWidth - backgroundWidth * scale) * 0.5f;
            } else {
                // Otherwise fits the width and centres vertically, cropping top and bottom.
                scale = screenWidth / (float) backgroundWidth;
                dy = (viewWidth - backgroundHeight * scale) * 0.5f;
            }
            backgroundMatrix.setScale(scale, scale);
            backgroundMatrix.postTranslate(Math.round(dx), Math.round(dy));
            backgroundShader.setLocalMatrix(backgroundMatrix);

            // Crates shader with overlay (front-most) bitmap
            BitmapShader overlayShader = new BitmapShader(overlayBitmap, Shader.TileMode.CLAMP,
                    Shader.TileMode.CLAMP);
            overlayShader.setLocalMatrix(createScaleMatrix(overlayBitmap.getWidth(),
                    overlayBitmap.getHeight()));

            // Composes three shaders into one
            ComposeShader picturesShader = new ComposeShader(backgroundShader, pictureShader,
                    android.graphics.PorterDuff.Mode.XOR);
            // The XOR step keeps the background only where the picture is transparent and the
            // picture only where the background is, clearing pixels where both are opaque; the
            // overlay is then laid over that result with SRC_OVER.
            ComposeShader shader = new ComposeShader(picturesShader, overlayShader, PorterDuff
                    .Mode.SRC_OVER);
            paint.setShader(shader);

            // postInvalidate queues a redraw and may be called from a thread other than the UI
            // thread.
            postInvalidate();
        }
    }
}
