/*
 * Turns a picked picture's Uri into a file path, and shows short toasts through App.instance so no
 * activity is needed.
 */
package a.b.d.e.a;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import com.zalravan.keai.App;

public class CommonUtils {
    /**
     * The file path of a picked picture: a file Uri's path, or MediaStore's DATA column for a
     * content Uri; null when there is none.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Only the DATA column is asked for, so it sits at index 0; try-with-resources closes the
        // cursor on every path.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void showToast(int resId) {
        Toast.makeText(App.instance, resId, Toast.LENGTH_SHORT).show();
    }
}
