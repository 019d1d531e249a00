/*
 * Turns a name relative to the app's assets into a file Uri.
 */
package app.ads.sdk.util;

import android.net.Uri;

public class AppUtils {
    public static Uri getAssetUri(String name) {
        return Uri.parse("file:///android_asset/" + name);
    }
}
