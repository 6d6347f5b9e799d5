/*
 * Builds view and settings intents for a URL, the app's store listing and its app-details screen,
 * and reads the screen width in pixels. Every launch goes through startActivity, which adds
 * FLAG_ACTIVITY_NEW_TASK so a non-activity context such as the application can start it.
 */
package core.sdk.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class ApplicationUtil {

    public static void openWebBrowser(Context context, String url) {
        startActivity(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** Opens this app's own listing in the store. */
    public static void openPlaystore(Context context) {
        startActivity(context, new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + context.getPackageName())));
    }

    /** Opens the system's app-details screen, where the app's permissions are managed. */
    public static void openSystemPermission(Context context) {
        startActivity(context, new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + context.getPackageName())));
    }

    public static int getWidthScreen(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * An intent that no activity handles makes context.startActivity throw, and nothing here
     * catches it.
     */
    static void startActivity(Context context, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
