/*
 * Drives one download notification through its states. Each public state method rebuilds the
 * collapsed and expanded custom views with getRemoteViews and reposts them through
 * notifyNotification under the fixed id, so every update replaces the last one in place. The
 * builder is made once in the constructor and then shared, and getRemoteViews also rewrites its
 * title and text on every call. The poster bitmap arrives asynchronously after construction and is
 * used by whichever view is built after it lands. Pause, resume and cancel buttons send intents to
 * DownloadService, and completion also posts a separate DownloadNotificationGroup entry.
 */
package com.facebook.m.utils;

import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.facebook.ads.model.FilePlayer;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.m.helper.NotificationChannelHelper;
import com.facebook.m.network.model.Movix;
import com.facebook.m.services.DownloadService;
import com.facebook.m.ui.activities.SplashScreenActivity;
import com.liulishuo.okdownload.SpeedCalculator;
import com.liulishuo.okdownload.core.cause.DownloadCause;

import core.logger.Log;
import core.sdk.R;
import core.sdk.utils.BitmapManager;
import core.sdk.utils.ConvertValueUtil;

import org.joda.time.DateTime;

/**
 * Download notification
 */
public class DownloadNotification {

    /**
     * Every instance posts and cancels under this id, so a newer update replaces whatever
     * downloading notification was showing.
     */
    public static final int NOTIFICATION_DOWNLOADING_ID = -2;
    private static final String NOTIFICATION_DOWNLOADING_GROUP = "Downloading";

    private Context context = null;
    /**
     * Stays null when no file player is given; the views then fall back to the app name as the
     * title.
     */
    private Movix movix = null;
    private FilePlayer filePlayer = null;
    /**
     * Created once by the constructor and changed by every state method, so settings from an
     * earlier state persist unless overwritten.
     */
    private NotificationCompat.Builder builder = null;
    /**
     * Filled in by the poster load callback. It stays null until the load lands, or for good if it
     * fails, and while it is null the views hide the image slot.
     */
    private Bitmap image = null;

    /**
     * Nothing is posted here; the notification first appears when a state method is called.
     */
    public DownloadNotification(@NonNull Context context, @Nullable FilePlayer filePlayer) {
        this.context = context;
        if (filePlayer != null) {
            this.filePlayer = filePlayer;
            this.movix = filePlayer.getMovix();
        }
        builder = getDownloadingNotificationBuilder();
        // Get movix image
        loadImage();
    }

    /**
     * On Android O and later a notification needs a channel, so the builder is recreated with the
     * downloading channel's id; older versions keep the channel-less builder. Ongoing keeps the
     * entry from being swiped away, while auto-cancel removes it when tapped.
     */
    private NotificationCompat.Builder getDownloadingNotificationBuilder() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannelDownloading =
                    NotificationChannelHelper.getNotificationChannelDownloading(context);
            builder = new NotificationCompat.Builder(context, notificationChannelDownloading.getId());
        }
        builder.setSmallIcon(R.drawable.ic_cloud_download_black_24dp);
        builder.setAutoCancel(true);
        builder.setOngoing(true);
        builder.setShowWhen(true);
        builder.setContentTitle(context.getString(R.string.app_name));
        builder.setContentText(context.getString(best.four.anime.hd.R.string.prepare_download));
        builder.setGroup(NOTIFICATION_DOWNLOADING_GROUP);
        builder.setColor(ContextCompat.getColor(context, best.four.anime.hd.R.color.colorPrimaryDark));
        builder.setContentIntent(getPendingIntentApp(context));
        return builder;
    }

    /**
     * Opens the splash screen with an extra asking it to go to the downloading page. Android S and
     * later require a mutability flag, hence FLAG_MUTABLE there and FLAG_UPDATE_CURRENT otherwise.
     * Request code 0 with an equal intent resolves to the same pending intent on every call.
     */
    public static PendingIntent getPendingIntentApp(Context context) {
        Intent intent = new Intent(context, SplashScreenActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("EXTRA_GO_TO_PAGE", "PAGE_DOWNLOADING");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_MUTABLE);
        }
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Builds the stop intent for DownloadService, choosing the call by platform. On O and later
     * the service is started as a foreground service, which must then enter the foreground
     * promptly. On S and later FLAG_MUTABLE supplies the required mutability flag. The pause and
     * resume builders below follow the same pattern.
     */
    private PendingIntent getPendingIntentCancel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return PendingIntent.getForegroundService(
                    context,
                    0,
                    DownloadService.getIntentStop(context),
                    PendingIntent.FLAG_MUTABLE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return PendingIntent.getForegroundService(
                    context,
                    0,
                    DownloadService.getIntentStop(context),
                    PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            return PendingIntent.getService(
                    context,
                    0,
                    DownloadService.getIntentStop(context),
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }
    }

    private PendingIntent getPendingIntentPause(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return PendingIntent.getForegroundService(
                    context,
                    0,
                    DownloadService.getIntentPause(context),
                    PendingIntent.FLAG_MUTABLE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return PendingIntent.getForegroundService(
                    context,
                    0,
                    DownloadService.getIntentPause(context),
                    PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            return PendingIntent.getService(
                    context,
                    0,
                    DownloadService.getIntentPause(context),
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }
    }

    private PendingIntent getPendingIntentResume(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return PendingIntent.getForegroundService(
                    context,
                    0,
                    DownloadService.getIntentResume(context),
                    PendingIntent.FLAG_MUTABLE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return PendingIntent.getForegroundService(
                    context,
                    0,
                    DownloadService.getIntentResume(context),
                    PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            return PendingIntent.getService(
                    context,
                    0,
                    DownloadService.getIntentResume(context),
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }
    }

    /**
     * Removes the downloading notification by its fixed id; the finished notification, posted
     * under other ids, is not affected.
     */
    public void canceled() {
        NotificationManagerCompat.from(context).cancel(NOTIFICATION_DOWNLOADING_ID);
    }

    /**
     * Shows the completed collapsed view and clears the expanded one so no progress layout
     * remains. It then posts a separate finished notification carrying the poster, which is null
     * if the poster has not loaded yet.
     */
    public void completed() {
        builder.setCustomContentView(getRemoteViews(best.four.anime.hd.R.layout.notification_downloading_small, DownloadCause.COMPLETED));
        builder.setCustomBigContentView(null);
        notifyNotification();
        // Show notification group View on top
        new DownloadNotificationGroup(context, movix, filePlayer, image);
    }

    public void connected() {
        builder.setCustomContentView(getRemoteViews(best.four.anime.hd.R.layout.notification_downloading_small, DownloadCause.CONNECTED));
        builder.setCustomBigContentView(null);
        notifyNotification();
    }

    /**
     * Logs the cause, then shows the failure message in both sizes; a later retry or progress call
     * replaces it under the same id.
     */
    public void error(Exception realCause) {
        Log.e(realCause);
        builder.setCustomContentView(getRemoteViews(best.four.anime.hd.R.layout.notification_downloading_small, DownloadCause.FAILED));
        builder.setCustomBigContentView(getRemoteViews(best.four.anime.hd.R.layout.notification_downloading_big, DownloadCause.FAILED));
        notifyNotification();
    }

    /**
     * Hands out the shared builder itself, so changes made by callers and by later state methods
     * land on the same notification content.
     */
    public NotificationCompat.Builder getBuilder() {
        return builder;
    }

    public void pause() {
        builder.setCustomContentView(getRemoteViews(best.four.anime.hd.R.layout.notification_downloading_small, DownloadCause.PAUSED));
        builder.setCustomBigContentView(getRemoteViews(best.four.anime.hd.R.layout.notification_downloading_big, DownloadCause.PAUSED));
        notifyNotification();
    }

    /**
     * Both views are rebuilt from the byte counts on every call, and the speed calculator adds the
     * current speed to the time line.
     */
    public void progress(long currentOffset, long totalLength, SpeedCalculator speedCalculator) {
        builder.setCustomContentView(getRemoteViews(best.four.anime.hd.R.layout.notification_downloading_small, DownloadCause.RUNNING, currentOffset, totalLength, speedCalculator));
        builder.setCustomBigContentView(getRemoteViews(best.four.anime.hd.R.layout.notification_downloading_big, DownloadCause.RUNNING, currentOffset, totalLength, speedCalculator));
        notifyNotification();
    }

    /**
     * A failure while posting is logged rather than thrown, so it does not propagate to the caller
     * of the state method.
     */
    private void notifyNotification() {
        try {
            NotificationManagerCompat managerCompat = NotificationManagerCompat.from(context);
            managerCompat.notify(NOTIFICATION_DOWNLOADING_ID, builder.build());
        } catch (Throwable throwable) {
            Log.e(throwable);
        }
    }

    /**
     * RETRY has no case in getRemoteViews, so both views show only the time line and title, with
     * the message, progress and every button hidden.
     */
    public void retry() {
        builder.setCustomContentView(getRemoteViews(best.four.anime.hd.R.layout.notification_downloading_small, DownloadCause.RETRY));
        builder.setCustomBigContentView(getRemoteViews(best.four.anime.hd.R.layout.notification_downloading_big, DownloadCause.RETRY));
        notifyNotification();
    }

    /**
     * Sets only the collapsed view; the expanded view keeps whatever an earlier state left, which
     * on a fresh instance is none.
     */
    public void started() {
        builder.setCustomContentView(getRemoteViews(best.four.anime.hd.R.layout.notification_downloading_small, DownloadCause.PREPARE));
        notifyNotification();
    }

    /**
     * Delegates with zero byte counts and no speed calculator, which is enough for every state
     * except RUNNING.
     */
    private RemoteViews getRemoteViews(@LayoutRes int layoutId, DownloadCause status) {
        return getRemoteViews(layoutId, status, 0, 0, null);
    }

    /**
     * Builds a fresh view on each call. It hides every optional widget first, then the switch
     * reveals only the ones the status needs, so each state starts from the same baseline whatever
     * the layout's defaults are. As a side effect on shared state, it also sets the builder's
     * title and plain content text to match.
     */
    private RemoteViews getRemoteViews(@LayoutRes int layoutId, DownloadCause status, long currentOffset, long totalLength, @Nullable SpeedCalculator speedCalculator) {
        String subText;
        if (DateFormat.is24HourFormat(this.context)) {
            subText = new DateTime().toString("HH:mm");
        } else {
            subText = new DateTime().toString("hh:mm a");
        }
        // The time line is the clock, then the resolution and speed when available; with a 24-hour
        // clock at 14:05 and nothing else it reads " | 14:05".
        subText = " | " + subText;

        if (filePlayer != null) {
            subText += (" | " + filePlayer.getResolution());
        }
        if (speedCalculator != null) {
            subText += (" | " + speedCalculator.speed());
        }

        builder.setContentTitle(context.getString(R.string.app_name));
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), layoutId);
        remoteViews.setImageViewResource(best.four.anime.hd.R.id.smallIcon, R.drawable.ic_cloud_download_blue_dark_24dp);
        remoteViews.setTextViewText(com.facebook.R.id.time, subText);
        remoteViews.setTextViewText(com.facebook.R.id.title, movix == null ? context.getString(R.string.app_name) : movix.getTitleWithYearInHtml());
        // The image slot is hidden unless the poster bitmap has loaded.
        remoteViews.setInt(com.facebook.R.id.image, "setVisibility", View.GONE);
        if (image != null) {
            // Set header for downloading notification
            remoteViews.setImageViewBitmap(com.facebook.R.id.image, image);
            remoteViews.setInt(com.facebook.R.id.image, "setVisibility", View.VISIBLE);
        }
        remoteViews.setInt(com.facebook.R.id.message, "setVisibility", View.GONE);
        remoteViews.setInt(best.four.anime.hd.R.id.progressBar, "setVisibility", View.GONE);
        remoteViews.setInt(best.four.anime.hd.R.id.downloadProgressStatus, "setVisibility", View.GONE);
        remoteViews.setInt(best.four.anime.hd.R.id.actionPause, "setVisibility", View.GONE);
        remoteViews.setInt(best.four.anime.hd.R.id.actionCancel, "setVisibility", View.GONE);
        remoteViews.setInt(best.four.anime.hd.R.id.actionResume, "setVisibility", View.GONE);

        // Statuses without a case here, such as COMPLETED and RETRY, keep everything hidden except
        // the title, time and image.
        switch (status) {
            case PREPARE:
            case CONNECTED:
                remoteViews.setInt(com.facebook.R.id.message, "setVisibility", View.VISIBLE);
                remoteViews.setTextViewText(com.facebook.R.id.message, context.getString(best.four.anime.hd.R.string.prepare_download));
                builder.setContentText(context.getString(best.four.anime.hd.R.string.prepare_download));
                break;
            case RUNNING:
                remoteViews.setTextViewText(best.four.anime.hd.R.id.downloadProgressStatus, ConvertValueUtil.getProgressDisplayLine(currentOffset, totalLength));
                // The bar's max is the total length and its progress is the current offset, both
                // shifted right just enough to fit an int, so it fills in proportion to the bytes.
                int shift = Math.max(0, 33 - Long.numberOfLeadingZeros(totalLength));
                // For a 3,000,000,000-byte file the length needs 32 bits, so shift is 1 and the
                // max becomes 1,500,000,000. Lengths below 2^31, including 0, give shift 0 and
                // pass unchanged.
                remoteViews.setProgressBar(
                        best.four.anime.hd.R.id.progressBar, (int) (totalLength >> shift), (int) (currentOffset >> shift), false);
                builder.setContentText(context.getString(R.string.downloading));
                remoteViews.setInt(best.four.anime.hd.R.id.progressBar, "setVisibility", View.VISIBLE);
                remoteViews.setInt(best.four.anime.hd.R.id.downloadProgressStatus, "setVisibility", View.VISIBLE);
                remoteViews.setInt(best.four.anime.hd.R.id.actionCancel, "setVisibility", View.VISIBLE);
                remoteViews.setInt(best.four.anime.hd.R.id.actionPause, "setVisibility", View.VISIBLE);
                break;
            case PAUSED:
                remoteViews.setInt(best.four.anime.hd.R.id.actionCancel, "setVisibility", View.VISIBLE);
                remoteViews.setInt(best.four.anime.hd.R.id.actionResume, "setVisibility", View.VISIBLE);
                remoteViews.setInt(com.facebook.R.id.message, "setVisibility", View.VISIBLE);
                remoteViews.setTextViewText(com.facebook.R.id.message, context.getString(best.four.anime.hd.R.string.download_paused));
                builder.setContentText(context.getString(best.four.anime.hd.R.string.download_paused));
                break;
            case FAILED:
                remoteViews.setInt(com.facebook.R.id.message, "setVisibility", View.VISIBLE);
                remoteViews.setTextViewText(com.facebook.R.id.message, context.getString(best.four.anime.hd.R.string.download_failed));
                builder.setContentText(context.getString(best.four.anime.hd.R.string.download_failed));
                break;
        }
        // Click intents are attached to all three buttons whatever the status; only the visible
        // ones can be tapped.
        remoteViews.setOnClickPendingIntent(best.four.anime.hd.R.id.actionPause, getPendingIntentPause(context));
        remoteViews.setOnClickPendingIntent(best.four.anime.hd.R.id.actionCancel, getPendingIntentCancel(context));
        remoteViews.setOnClickPendingIntent(best.four.anime.hd.R.id.actionResume, getPendingIntentResume(context));
        return remoteViews;
    }

    /**
     * Subscribes on the UI-thread executor, so the image field is written on the main thread. The
     * bitmap is only stored, not posted, so it appears in the next view a state method builds. A
     * null movix or data source leaves image null.
     */
    private void loadImage() {
        if (movix != null) {
            DataSource<CloseableReference<CloseableImage>> dataSource = movix.getPosterImageDataSource();
            if (dataSource != null) {
                dataSource.subscribe(new BaseBitmapDataSubscriber() {
                    @Override
                    protected void onNewResultImpl(Bitmap bitmap) {
                        // Scale the poster down to 200
                        image = BitmapManager.scaleDown(bitmap, 200, false);
                        Log.i("Bitmap original size : " + bitmap.getWidth() + "x" + bitmap.getHeight());
                        Log.i("Bitmap resize : " + image.getWidth() + "x" + image.getHeight());
                    }

                    @Override
                    protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                        // Only logs the failed source; image stays null and the views keep the
                        // image slot hidden.
                        Log.i(dataSource);
                    }

                }, UiThreadImmediateExecutorService.getInstance());
            }
        }
    }
}
