package core.logger;

/**
 * The app's logger: everything goes to android.util.Log under one tag.
 */
public class Log {
    private static final String TAG = "AnimeHD";

    public static void i(Object message) {
        android.util.Log.i(TAG, String.valueOf(message));
    }

    public static void e(Throwable throwable) {
        android.util.Log.e(TAG, String.valueOf(throwable), throwable);
    }
}
