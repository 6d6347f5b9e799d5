/*
 * Returns the app's three notification channels by fixed ids, creating each through
 * NotificationManager the first time it is asked for. It needs Android O or later, where channels
 * exist.
 */
package com.facebook.m.helper;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.annotation.StringRes;

import best.four.anime.hd.R;

/**
 * The app's notification channels, each created on its first use.
 */
@RequiresApi(Build.VERSION_CODES.O)
public class NotificationChannelHelper {

    public static NotificationChannel getNotificationChannelMovix(Context context) {
        return getChannel(context, "movies", R.string.channel_movies, NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static NotificationChannel getNotificationChannelDownloading(Context context) {
        // Low importance shows the notification without a sound, which suits a downloading
        // notification that is updated with every progress call.
        return getChannel(context, "downloading", R.string.channel_downloading, NotificationManager.IMPORTANCE_LOW);
    }

    public static NotificationChannel getNotificationChannelDownloaded(Context context) {
        return getChannel(context, "downloaded", R.string.channel_downloaded, NotificationManager.IMPORTANCE_DEFAULT);
    }

    private static NotificationChannel getChannel(Context context, String id, @StringRes int name, int importance) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // Once a channel exists, the system's stored copy is returned as is, so a changed name or
        // importance here does not reach a channel already created on a device.
        NotificationChannel channel = manager.getNotificationChannel(id);
        if (channel == null) {
            channel = new NotificationChannel(id, context.getString(name), importance);
            manager.createNotificationChannel(channel);
        }
        return channel;
    }
}
