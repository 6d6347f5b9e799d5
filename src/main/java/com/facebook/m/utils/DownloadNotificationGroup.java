/*
 * Posts a one-off, dismissible notification announcing a finished download. It is built and sent
 * entirely in the constructor, so creating an instance is the whole action. It shares
 * DownloadNotification's content intent and uses the downloaded channel on O and later. The title
 * falls back to the app name, and the resolution is added when a file player is given.
 */
package com.facebook.m.utils;

import android.app.NotificationChannel;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.facebook.ads.model.FilePlayer;
import com.facebook.m.helper.NotificationChannelHelper;
import com.facebook.m.network.model.Movix;

import core.sdk.R;

public class DownloadNotificationGroup {

    public static final String NOTIFICATION_DOWNLOADED_GROUP = "Downloaded";

    DownloadNotificationGroup(@NonNull Context context,
                                     @Nullable Movix movix,
                                     @Nullable FilePlayer filePlayer,
                                     @Nullable Bitmap image) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannelDownloaded =
                    NotificationChannelHelper.getNotificationChannelDownloaded(context);
            builder = new NotificationCompat.Builder(context, notificationChannelDownloaded.getId());
        }

        final String title = movix == null
                ? context.getString(R.string.app_name)
                : movix.getTitleWithYearInHtml().toString();

        // Gives the downloaded text plus the resolution in parentheses, or the text alone when
        // filePlayer is null.
        final String subText = context.getString(best.four.anime.hd.R.string.video_downloaded) + (filePlayer != null ? (" (" + filePlayer.getResolution() + ")") : "");

        builder.setSmallIcon(R.drawable.ic_done_black_24dp);
        builder.setAutoCancel(true);
        builder.setOngoing(false);
        builder.setShowWhen(true);
        // A null image leaves the notification without a large icon.
        builder.setLargeIcon(image);
        builder.setColor(ContextCompat.getColor(context, R.color.red_90));
        builder.setColorized(true);
        builder.setContentTitle(title);
        builder.setContentText(subText);
        builder.setCategory(NOTIFICATION_DOWNLOADED_GROUP);
        builder.setGroup(NOTIFICATION_DOWNLOADED_GROUP);
        builder.setContentIntent(DownloadNotification.getPendingIntentApp(context));

        // The id is the current time in milliseconds cut to an int, so each finished download gets
        // its own entry instead of replacing the last, unless two land in the same millisecond.
        int notificationId = (int) System.currentTimeMillis();
        NotificationManagerCompat managerCompat = NotificationManagerCompat.from(context);
        managerCompat.notify(notificationId, builder.build());
    }

}
