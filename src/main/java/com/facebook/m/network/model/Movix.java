package com.facebook.m.network.model;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;

import java.io.Serializable;

/**
 * A movie, with the marks the app stores for it: favorite, when it was last watched (recent)
 * and its place among the favorites (order).
 */
public class Movix implements Serializable {
    private long id;
    private String title;
    private int year;
    private String poster;
    private boolean favorite;
    private long recent;
    private long order;

    public Movix(long id, String title, int year, String poster) {
        this.id = id;
        this.title = title;
        this.year = year;
        this.poster = poster;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getYear() {
        return year;
    }

    public String getPoster() {
        return poster;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public long getRecent() {
        return recent;
    }

    public void setRecent(long recent) {
        this.recent = recent;
    }

    public long getOrder() {
        return order;
    }

    public void setOrder(long order) {
        this.order = order;
    }

    /** "Title (year)", with the year in small type. */
    public Spanned getTitleWithYearInHtml() {
        return Html.fromHtml(TextUtils.htmlEncode(title) + " <small>(" + year + ")</small>", Html.FROM_HTML_MODE_LEGACY);
    }

    /** Fetches the decoded poster through Fresco's pipeline; null when the movie has none. */
    public DataSource<CloseableReference<CloseableImage>> getPosterImageDataSource() {
        if (TextUtils.isEmpty(poster)) {
            return null;
        }
        return Fresco.getImagePipeline().fetchDecodedImage(ImageRequest.fromUri(poster), null);
    }
}
