/*
 * Runs one movie download as a foreground service. A download intent builds the notification,
 * enters the foreground and enqueues an OkDownload task into getFilesDir(); pause, resume and stop
 * intents then act on that same task. The inner Listener turns OkDownload's callbacks into
 * notification updates and decides the end: completion or an error detaches the notification and
 * stops the service, while a cancel leaves it running so a later resume still finds the task. The
 * paused flag, set before each cancel, tells taskEnd whether that cancel was a pause or a stop.
 */
package com.facebook.m.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ServiceCompat;

import com.facebook.ads.model.FilePlayer;
import com.facebook.m.utils.DownloadNotification;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.SpeedCalculator;
import com.liulishuo.okdownload.core.breakpoint.BlockInfo;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed;
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend;

import java.util.List;
import java.util.Map;

/**
 * Downloads a movie file into the app's files in the foreground, and shows its progress in the
 * downloading notification, whose buttons come back here to pause, resume or cancel it.
 */
public class DownloadService extends Service {
    private static final String ACTION_DOWNLOAD = "best.four.anime.hd.action.DOWNLOAD";
    private static final String ACTION_STOP = "best.four.anime.hd.action.STOP";
    private static final String ACTION_PAUSE = "best.four.anime.hd.action.PAUSE";
    private static final String ACTION_RESUME = "best.four.anime.hd.action.RESUME";
    private static final String EXTRA_FILE_PLAYER = "EXTRA_FILE_PLAYER";

    private DownloadTask task;
    private DownloadNotification downloadNotification;
    private final Listener listener = new Listener();
    /**
     * Read in taskEnd: true means the cancel came from a pause, so the notification shows paused
     * rather than canceled.
     */
    private boolean paused;

    /**
     * FilePlayer and its Movix are Serializable, so the whole file description travels in the
     * extra.
     */
    public static Intent getIntentDownload(Context context, FilePlayer filePlayer) {
        return getIntent(context, ACTION_DOWNLOAD).putExtra(EXTRA_FILE_PLAYER, filePlayer);
    }

    public static Intent getIntentStop(Context context) {
        return getIntent(context, ACTION_STOP);
    }

    public static Intent getIntentPause(Context context) {
        return getIntent(context, ACTION_PAUSE);
    }

    public static Intent getIntentResume(Context context) {
        return getIntent(context, ACTION_RESUME);
    }

    private static Intent getIntent(Context context, String action) {
        return new Intent(context, DownloadService.class).setAction(action);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent and an unknown action both fall through to the task check below.
        String action = intent == null ? null : intent.getAction();
        if (ACTION_DOWNLOAD.equals(action)) {
            FilePlayer filePlayer = (FilePlayer) intent.getSerializableExtra(EXTRA_FILE_PLAYER);
            downloadNotification = new DownloadNotification(this, filePlayer);
            // Called at once, before any network work, so a service started as a foreground
            // service meets the system's deadline for startForeground.
            startForeground(DownloadNotification.NOTIFICATION_DOWNLOADING_ID, downloadNotification.getBuilder().build());
            // One connection: a task resumed from its breakpoint with more was seen to hang.
            task = new DownloadTask.Builder(filePlayer.getUrl(), getFilesDir()).setConnectionCount(1).build();
            // Callbacks go to the one shared listener, whose fields carry over between runs of the
            // task.
            task.enqueue(listener);
        } else if (task == null) {
            // A control intent reaching a service instance with no task has nothing to act on.
            stopSelf();
        } else if (ACTION_PAUSE.equals(action)) {
            // Set before cancel, since taskEnd reads the flag when the cancel ends the task.
            paused = true;
            task.cancel();
        } else if (ACTION_RESUME.equals(action)) {
            paused = false;
            // The same task is enqueued again, so OkDownload continues from its breakpoint;
            // taskStart resets infoReady for the new run.
            task.enqueue(listener);
        } else if (ACTION_STOP.equals(action)) {
            // Cleared so the taskEnd that follows this cancel is not treated as a pause.
            paused = false;
            task.cancel();
            downloadNotification.canceled();
            // REMOVE takes the notification down with the foreground state, unlike finish, which
            // leaves it shown.
            ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE);
            stopSelf();
        }
        // The system does not restart the service after killing it, so a download ended that way
        // stays stopped until started again.
        return START_NOT_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Leaves the last notification shown and ends the service. */
    private void finish() {
        ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_DETACH);
        stopSelf();
    }

    private class Listener extends DownloadListener4WithSpeed {
        private long totalLength;
        /**
         * Whether infoReady has already run in the current run of the task.
         */
        private boolean infoReady;

        @Override
        public void taskStart(@NonNull DownloadTask task) {
            infoReady = false;
            downloadNotification.started();
        }

        @Override
        public void connectStart(@NonNull DownloadTask task, int blockIndex, @NonNull Map<String, List<String>> requestHeaderFields) {
        }

        @Override
        public void connectEnd(@NonNull DownloadTask task, int blockIndex, int responseCode, @NonNull Map<String, List<String>> responseHeaderFields) {
            downloadNotification.connected();
        }

        /** A second info in one run means OkDownload starts the file again from its beginning. */
        @Override
        public void infoReady(@NonNull DownloadTask task, @NonNull BreakpointInfo info, boolean fromBreakpoint, @NonNull Listener4SpeedAssistExtend.Listener4SpeedModel model) {
            if (infoReady) {
                downloadNotification.retry();
            }
            infoReady = true;
            // Kept for progress, which gets only the current offset; before the first info of a
            // run it still holds 0 or the previous run's length.
            totalLength = info.getTotalLength();
        }

        @Override
        public void progressBlock(@NonNull DownloadTask task, int blockIndex, long currentBlockOffset, @NonNull SpeedCalculator blockSpeed) {
        }

        @Override
        public void progress(@NonNull DownloadTask task, long currentOffset, @NonNull SpeedCalculator taskSpeed) {
            downloadNotification.progress(currentOffset, totalLength, taskSpeed);
        }

        @Override
        public void blockEnd(@NonNull DownloadTask task, int blockIndex, BlockInfo info, @NonNull SpeedCalculator blockSpeed) {
        }

        @Override
        public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, @NonNull SpeedCalculator taskSpeed) {
            // Completion and errors end the service; a cancel does not, so after a pause the task
            // stays here for resume.
            if (cause == EndCause.COMPLETED) {
                downloadNotification.completed();
                finish();
            } else if (cause == EndCause.CANCELED) {
                // The flag set by the pause or stop branch decides which state the notification
                // shows.
                if (paused) {
                    downloadNotification.pause();
                } else {
                    downloadNotification.canceled();
                }
            } else {
                // realCause may be null here, as its parameter allows.
                downloadNotification.error(realCause);
                finish();
            }
        }
    }
}
