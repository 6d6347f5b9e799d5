package core.sdk.utils;

import android.graphics.Bitmap;

public class BitmapManager {

    /** Scales the bitmap so that its longer side is maxSize, keeping its aspect ratio. */
    public static Bitmap scaleDown(Bitmap bitmap, float maxSize, boolean filter) {
        float ratio = Math.min(maxSize / bitmap.getWidth(), maxSize / bitmap.getHeight());
        int width = Math.round(ratio * bitmap.getWidth());
        int height = Math.round(ratio * bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, width, height, filter);
    }
}
