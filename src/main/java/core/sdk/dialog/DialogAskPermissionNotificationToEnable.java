/*
 * Shows a dialog whose positive button opens the system notification settings for the app and
 * cancel just closes it. When a channel is given on Android O or later, the button opens that
 * channel's page; otherwise it opens the app-wide page.
 */
package core.sdk.dialog;

import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import core.sdk.R;

/**
 * Asks the user to allow the app's notifications again in the system settings.
 */
public class DialogAskPermissionNotificationToEnable {

    public static void showDialog(Context context, NotificationChannel notificationChannel) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.notification)
                .setMessage(R.string.ask_enable_notification)
                .setPositiveButton(R.string.open_settings, (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    // Channel pages exist only from API 26 (O), so with no channel or an older
                    // system the app-wide intent stays chosen.
                    if (notificationChannel != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
                                .putExtra(Settings.EXTRA_CHANNEL_ID, notificationChannel.getId());
                    }
                    // Both settings pages read the package extra, so it is added to whichever
                    // intent was picked.
                    context.startActivity(intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName()));
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
