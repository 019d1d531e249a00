/*
 * Stand-in for an image loading library (shrunk names kept): c(Context) gives a loader whose
 * requests decode pictures off the main thread.
 */
package c.c.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

public class c_2 {
    public final Context context;

    public c_2(Context context) {
        this.context = context;
    }

    public static c_2 c(Context context) {
        return new c_2(context);
    }

    public k<Bitmap> a() {
        return new k<>(context);
    }

    public k<Bitmap> a(Uri uri) {
        return a().a(uri);
    }
}
