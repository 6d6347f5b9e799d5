/*
 * Loads a poster URL into a Fresco drawee view and resizes the decode to a target size. That size
 * comes from the view's measured bounds, or from paired dimension resources if the view has not
 * been laid out yet. The poster method defers its work with post and falls back through
 * findWidthRes when needed. It then hands off to executeImageView, which builds the request and
 * controller.
 */
package com.facebook.m.utils;

import android.net.Uri;

import androidx.annotation.DimenRes;

import best.four.anime.hd.R;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import core.logger.Log;

public class DownloadImageViewUtil {

    public static void executeImageView(SimpleDraweeView imageView, String posterUrl, int width, int height) {
        ResizeOptions resizeOptions = new ResizeOptions(width, height);
        ImageRequestBuilder builder =
                ImageRequestBuilder.newBuilderWithSource(Uri.parse(posterUrl)).setResizeOptions(resizeOptions);
        ImageRequest request = builder.build();
        // Passing the view's current controller as the old one lets Fresco reuse it instead of
        // building a fresh controller for every load.
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setOldController(imageView.getController()).setImageRequest(request).build();
        imageView.setController(controller);
    }

    public static void executeImageViewPosterImages(SimpleDraweeView imageView, String posterUrl,
                                                    @DimenRes int resHeight) {
        // Measuring inside post waits until the view's queued work runs, so sizes read after
        // layout are more likely to be nonzero.
        imageView.post(() -> {
            int imageWidth = imageView.getWidth();
            int imageHeight = imageView.getHeight();
            if (imageWidth == 0 || imageHeight == 0) {
                @DimenRes int resWidth = findWidthRes(resHeight);
                // An unmapped height resource ends the load here, leaving the view without this
                // image.
                if (resWidth == -1) {
                    return;
                }
                imageWidth = imageView.getResources().getDimensionPixelSize(resWidth);
                imageHeight = imageView.getResources().getDimensionPixelSize(resHeight);
            }
            Log.i("Width : " + imageWidth + "   Height : " + imageHeight);
            executeImageView(imageView, posterUrl, imageWidth, imageHeight);
        });
    }

    private static @DimenRes int findWidthRes(@DimenRes int resHeight) {
        // Maps a height dimension to the width dimension paired with it; any other input gives -1.
        switch (resHeight) {
            case R.dimen.movix_downloaded_height:
                return R.dimen.movix_downloaded_height;
            case R.dimen.movix_height_big:
                return R.dimen.movix_width_big;
            case R.dimen.movix_height_small:
                return R.dimen.movix_width_small;
            case R.dimen.media_height_poster:
                return R.dimen.media_width_poster;
            default:
                return -1;
        }
    }

}
