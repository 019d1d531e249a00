/*
 * Loads GaussBlurActivity's picked picture: run does the slow work on whatever thread runs it and
 * switches to the UI thread only to set views and hide the loading indicator, while blur and pass
 * hold the image math.
 */
package app.collage.ui.activity;

import android.graphics.Bitmap;
import android.net.Uri;

import c.c.a.c_2;

import com.zalravan.keai.activity.GaussBlurActivity;

/**
 * Decodes the picked picture and blurs a scaled-down copy of it with a Gaussian kernel, then on
 * the main thread makes the picture the exchange image and the blurred copy the background.
 */
public class ExchangeLoadTask implements Runnable {
    /**
     * Longest side of the blurred copy; a small copy keeps the kernel work bounded.
     */
    public static final int BLUR_SIZE = 200;
    public static final int RADIUS = 8;

    public final GaussBlurActivity activity;
    public final Uri uri;

    public ExchangeLoadTask(GaussBlurActivity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public void run() {
        Bitmap bitmap = null;
        Bitmap blurred = null;
        try {
            bitmap = c_2.c(activity).a(uri).get();
            blurred = blur(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The results are copied into final locals so the lambda can read them; if only the blur
        // failed, the picture is still shown and the background is set to null.
        final Bitmap picture = bitmap;
        final Bitmap background = blurred;
        activity.runOnUiThread(() -> {
            if (picture != null) {
                activity.exchangeImage.setImageBitmap(picture);
                activity.applyBitmap(picture);
                activity.picInPicView.setBackgroundBitmap(background);
            }
            // This runs outside the null check, so a failed load still closes the indicator.
            activity.hideLoading();
        });
    }

    /**
     * Scales the picture so that its longer side is at most BLUR_SIZE, then blurs it with a
     * Gaussian kernel of RADIUS (sigma RADIUS / 2), a row pass and a column pass.
     */
    public static Bitmap blur(Bitmap bitmap) {
        // A 1000x500 picture gets 200/1000 = 0.2 and becomes 200x100; a 100x50 one gets min(1, 2)
        // = 1 and keeps its size, so a picture is never enlarged.
        float scale = Math.min(1f, (float) BLUR_SIZE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        Bitmap small = Bitmap.createScaledBitmap(bitmap, width, height, true);
        float[] kernel = new float[2 * RADIUS + 1];
        float sum = 0;
        for (int i = -RADIUS; i <= RADIUS; i++) {
            // exp(-2i²/R²) equals exp(-i²/(2σ²)) with σ = R/2; the outermost tap, i = 8, weighs
            // exp(-2) ≈ 0.135 of the centre tap before normalising.
            kernel[i + RADIUS] = (float) Math.exp(-2.0 * i * i / (RADIUS * RADIUS));
            sum += kernel[i + RADIUS];
        }
        for (int i = 0; i < kernel.length; i++) {
            kernel[i] /= sum;
        }
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        // In the first pass the lines are rows (step 1, rows width apart); in the second they are
        // columns (step width, columns 1 apart), each height long.
        pixels = pass(pass(pixels, width, height, kernel, 1, width), height, width, kernel, width, 1);
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * Convolves each of lines lines of length pixels (a step apart, the lines lineStep apart)
     * with the kernel, clamping at the ends.
     */
    public static int[] pass(int[] in, int length, int lines, float[] kernel, int step, int lineStep) {
        int[] out = new int[in.length];
        int radius = kernel.length / 2;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                float a = 0, r = 0, g = 0, b = 0;
                for (int k = -radius; k <= radius; k++) {
                    // Out-of-range neighbours are clamped: at i = 0, k = -8 reads the line's first
                    // pixel again, so the edges don't darken.
                    int color = in[line * lineStep + Math.min(length - 1, Math.max(0, i + k)) * step];
                    float weight = kernel[k + radius];
                    a += weight * (color >>> 24);
                    r += weight * (color >> 16 & 0xff);
                    g += weight * (color >> 8 & 0xff);
                    b += weight * (color & 0xff);
                }
                out[line * lineStep + i * step] = Math.round(a) << 24 | Math.round(r) << 16 | Math.round(g) << 8 | Math.round(b);
            }
        }
        return out;
    }
}
