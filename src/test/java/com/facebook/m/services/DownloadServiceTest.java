/*
 * Runs the download service end to end against a local HTTP server: each test starts the service
 * for one movie file and advances the main looper until the ongoing notification shows a given
 * status. The tests then check the progress text, completion, failure, pause and resume, and
 * cancel. The notifications are the only view into the service: the downloading one is read by its
 * fixed id, and a second notification marks completion. Each test gets a fresh server on a free
 * port, which is stopped afterwards.
 */
package com.facebook.m.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

import best.four.anime.hd.R;

import com.facebook.ads.model.FilePlayer;
import com.facebook.m.network.model.Movix;
import com.facebook.m.utils.DownloadNotification;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowStatFs;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {
    /**
     * 2 MB makes the progress total read "2.0 MB" (2097152 / 1048576 = 2.0).
     */
    private static final int SIZE = 2 * 1024 * 1024;
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = app.getSystemService(NotificationManager.class);
    private HttpServer server;
    private ServiceController<DownloadService> service;

    /** Serves a 2 MB file slowly, from the byte a Range header asks for, and a 404. */
    @Before
    public void serve() throws Exception {
        // Port 0 lets the system pick a free port, which start() reads back from getAddress().
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/movie.mp4", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            // Only the start of the range is used: "bytes=1048576-" gives from = 1048576, so a
            // resumed request gets the remaining 1 MB with status 206.
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("bytes=(\\d+)-.*", "$1"));
            exchange.getResponseHeaders().add("Accept-Ranges", "bytes");
            exchange.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + (SIZE - 1) + "/" + SIZE);
            // The length sent is the body size. In 32 KB chunks with a 50 ms sleep each, the full
            // 2 MB is 64 chunks, about 3.2 seconds, which leaves time to catch the Downloading
            // state and to pause.
            exchange.sendResponseHeaders(range == null ? 200 : 206, SIZE - from);
            try (OutputStream body = exchange.getResponseBody()) {
                for (int sent = from; sent < SIZE; sent += 32 * 1024) {
                    body.write(new byte[Math.min(32 * 1024, SIZE - sent)]);
                    Thread.sleep(50);
                }
            } catch (Exception stopped) {
                // The client went away: a pause or a cancel.
            }
        });
        server.start();
        // Gives the files directory nonzero block counts under Robolectric's StatFs shadow, so
        // space queries on it do not see an empty disk.
        ShadowStatFs.registerStats(app.getFilesDir(), 100_000, 100_000, 100_000);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Creates the service and sends its first start command with startId 1; tap later sends
     * startId 2 to the same controller.
     */
    private void start(String path) {
        Movix movix = new Movix(7, "Akira", 1988, null);
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + path;
        service = Robolectric.buildService(DownloadService.class,
                DownloadService.getIntentDownload(app, new FilePlayer(movix, url, "720p"))).create().startCommand(0, 1);
    }

    private Notification downloading() {
        return shadowOf(manager).getNotification(DownloadNotification.NOTIFICATION_DOWNLOADING_ID);
    }

    private String text() {
        return String.valueOf(NotificationCompat.getContentText(downloading()));
    }

    /** Runs the main looper's clock on until the condition holds (callbacks come on it, throttled). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Runs at most 1000 rounds of 500 ms looper time plus a 20 ms real sleep. The real sleep
        // lets the download threads progress and the looper time releases throttled callbacks,
        // giving at least 20 s of real time before the final assert fails.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Taps a button of the downloading notification and hands the intent it sends to the service. */
    private void tap(int button) {
        // Inflates the notification's RemoteViews so a click fires the button's pending intent;
        // the shadow captures the service intent it starts instead of delivering it.
        View view = downloading().contentView.apply(app, null);
        view.findViewById(button).performClick();
        Intent sent = shadowOf(app).getNextStartedService();
        service.withIntent(sent).startCommand(0, 2);
    }

    private boolean downloaded() {
        // Completion is detected by count: the downloading notification plus the downloaded one.
        return shadowOf(manager).getAllNotifications().size() == 2;
    }

    @Test
    public void downloadShowsItsProgressThenCompletes() throws Exception {
        start("/movie.mp4");
        await(() -> text().equals("Downloading"));
        View view = downloading().bigContentView.apply(app, null);
        String line = ((TextView) view.findViewById(R.id.downloadProgressStatus)).getText().toString();
        // The line may show any amount with one decimal, against the fixed 2.0 MB total.
        assertTrue(line, line.matches("\\d+\\.\\d MB/2\\.0 MB"));
        assertEquals(View.VISIBLE, view.findViewById(R.id.actionPause).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.actionCancel).getVisibility());
        await(this::downloaded);
        // The file is expected under the app's files directory, named after the URL's last path
        // segment.
        assertEquals(SIZE, new java.io.File(app.getFilesDir(), "movie.mp4").length());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void progressBarFollowsFilesOverTwoGigabytes() {
        // 3 GiB done of 4 GiB: both are beyond int range, and the test checks that the bar still
        // stands at 0.75 of its max, within 0.01.
        new DownloadNotification(app, null).progress(3L << 30, 4L << 30, null);
        ProgressBar bar = downloading().contentView.apply(app, null).findViewById(R.id.progressBar);
        assertEquals(0.75, (double) bar.getProgress() / bar.getMax(), 0.01);
    }

    @Test
    public void completedDownloadPostsTheDownloadedNotification() throws Exception {
        start("/movie.mp4");
        await(this::downloaded);
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            // The identity comparison picks out every notification other than the downloading one.
            if (notification != downloading()) {
                assertEquals("Akira (1988)", String.valueOf(NotificationCompat.getContentTitle(notification)));
                assertEquals("Video downloaded (720p)", String.valueOf(NotificationCompat.getContentText(notification)));
                assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
            }
        }
    }

    @Test
    public void missingFileEndsFailed() throws Exception {
        // The server has no context for this path, so its default handler answers 404.
        start("/missing.mp4");
        await(() -> text().equals("Download failed"));
    }

    @Test
    public void pauseThenResumeCompletes() throws Exception {
        start("/movie.mp4");
        await(() -> text().equals("Downloading"));
        tap(R.id.actionPause);
        await(() -> text().equals("Download paused"));
        tap(R.id.actionResume);
        await(this::downloaded);
        assertEquals(SIZE, new java.io.File(app.getFilesDir(), "movie.mp4").length());
    }

    @Test
    public void cancelRemovesTheNotificationAndStops() throws Exception {
        start("/movie.mp4");
        await(() -> text().equals("Downloading"));
        tap(R.id.actionCancel);
        // Gives the cancel five seconds of looper time before the checks; await is not used
        // because the checks are for absence.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(downloading());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }
}
