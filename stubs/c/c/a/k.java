/*
 * Stand-in for the image loader's request (shrunk names kept). F is the model, a Uri
 * (file:///android_asset/..., file://... or content://...) or a File, and L is true once it is set.
 * get() is the one decoding routine: it samples a picture down until its longer side is at most
 * MAX_SIDE.
 */
package c.c.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class k<T> {
    public static final int MAX_SIDE = 1600;
    public static final ExecutorService executor = Executors.newFixedThreadPool(2);

    public final Context context;
    public Object F;
    public boolean L;
    public RequestListener<T> listener;

    public k(Context context) {
        this.context = context;
    }

    public k<T> a(Uri uri) {
        F = uri;
        L = true;
        return this;
    }

    public k<T> a(RequestListener<T> listener) {
        this.listener = listener;
        return this;
    }

    public void a(ImageView view) {
        a(resource -> view.setImageBitmap((Bitmap) resource));
        g();
    }

    /**
     * Decodes off the main thread and hands the picture to the listener on the main thread; a
     * failed load is logged and hands nothing.
     */
    public void g() {
        executor.execute(() -> {
            try {
                T resource = get();
                new Handler(Looper.getMainLooper()).post(() -> listener.onResourceReady(resource));
            } catch (Exception e) {
                Log.e("k", "cannot load " + F, e);
            }
        });
    }

    @SuppressWarnings("unchecked")
    public T get() throws IOException {
        Uri uri = F instanceof File ? Uri.fromFile((File) F) : (Uri) F;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = open(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        try (InputStream in = open(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            if (bitmap == null) {
                throw new IOException("not a picture: " + uri);
            }
            return (T) bitmap;
        }
    }

    public InputStream open(Uri uri) throws IOException {
        String path = uri.getPath();
        if (!"file".equals(uri.getScheme())) {
            return context.getContentResolver().openInputStream(uri);
        }
        if (path.startsWith("/android_asset/")) {
            return context.getAssets().open(path.substring("/android_asset/".length()));
        }
        return new FileInputStream(path);
    }
}
