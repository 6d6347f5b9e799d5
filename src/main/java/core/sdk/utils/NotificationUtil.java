package core.sdk.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

public class NotificationUtil {

    /**
     * True when the app may post notifications and, if a channel is given, the user has not
     * turned that channel off. The channel is read again from the system for its current state.
     */
    public static boolean isNotificationEnabled(Context context, NotificationChannel notificationChannel) {
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            return false;
        }
        if (notificationChannel == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return true;
        }
        NotificationChannel current = context.getSystemService(NotificationManager.class)
                .getNotificationChannel(notificationChannel.getId());
        return current == null || current.getImportance() != NotificationManager.IMPORTANCE_NONE;
    }
}
