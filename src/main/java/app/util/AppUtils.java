/*
 * Small app helpers: a blank-text check, and a one-call notification post that sets up the
 * messages channel where the platform needs one.
 */
package app.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import com.zalravan.keai.supcollage.R;

public class AppUtils {
    public static final String CHANNEL_ID = "messages";

    public static boolean isValid(String data) {
        // For example, null, "" and "  " give false, while " a " gives true.
        return data != null && !TextUtils.isEmpty(data.trim());
    }

    /**
     * Posts a notification with this title, text and large icon that opens pendingIntent.
     */
    public static void createNotification(Context context, PendingIntent pendingIntent, String title, String content, Bitmap bitmap) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(context);
        // From Android O a notification needs a channel; creating a channel with an existing id
        // again adds no second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        }
        builder.setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(title)
                .setContentText(content)
                .setLargeIcon(bitmap)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        // The id comes from the current time cast to int, so calls in different milliseconds get
        // their own notification; two calls in the same millisecond replace each other.
        manager.notify((int) System.currentTimeMillis(), builder.build());
    }
}
