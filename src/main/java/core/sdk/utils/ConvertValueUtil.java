package core.sdk.utils;

import java.util.Locale;

public class ConvertValueUtil {
    private static final double MB = 1024 * 1024;

    /** The bytes done and the total in megabytes, such as "1.5 MB/10.0 MB". */
    public static String getProgressDisplayLine(long current, long total) {
        return String.format(Locale.US, "%.1f MB/%.1f MB", current / MB, total / MB);
    }
}
