/*
 * Seeds four movies into the database, then opens list screens from both drawers and compares
 * their titles in order. It also queries the store directly with a filter and a sort, and checks
 * how a poster request is sized. The seed values make each list differ: favorites are Akira and
 * Paprika, nonzero recent values belong to Paprika and Perfect Blue, and order values run from 0
 * to 9.
 */
package com.facebook.m.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import best.four.anime.hd.R;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.m.dao.MovixDatabase;
import com.facebook.m.dao.model.QueryMovix;
import com.facebook.m.network.model.Movix;
import com.facebook.m.utils.DownloadImageViewUtil;

import core.sdk.model.RealmFieldNameAndValue;

import io.realm.Sort;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MovieListsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private SplashScreenActivity splash;

    @Before
    public void saveMovies() {
        // try-with-resources closes the database before the splash activity is launched.
        try (MovixDatabase database = new MovixDatabase(app)) {
            database.save(movix(1, "Akira", 1988, true, 0, 1));
            database.save(movix(2, "Paprika", 2006, true, 50, 3));
            database.save(movix(3, "Perfect Blue", 1997, false, 90, 0));
            database.save(movix(4, "Tekkonkinkreet", 2006, false, 0, 9));
        }
        splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
    }

    private static Movix movix(long id, String title, int year, boolean favorite, long recent, long order) {
        Movix movix = new Movix(id, title, year, "https://example.com/" + id + ".jpg");
        movix.setFavorite(favorite);
        movix.setRecent(recent);
        movix.setOrder(order);
        return movix;
    }

    /** Taps the tile and reads the rows of the list screen it opened. */
    private List<String> rowsAfterTap(int menu, int tile) {
        ((ViewGroup) splash.findViewById(menu)).getChildAt(tile).performClick();
        // Robolectric does not launch the started intent, so it is replayed into a new
        // MoviesActivity.
        MoviesActivity movies = Robolectric.buildActivity(MoviesActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        // The list sits two levels below the content frame; idling the looper below lets its rows
        // bind before they are read.
        ViewGroup list = (ViewGroup) ((ViewGroup) movies.findViewById(android.R.id.content)).getChildAt(0);
        list = (ViewGroup) list.getChildAt(0);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Every row's poster view must have a controller, which shows an image was bound to
            // it.
            assertTrue(((SimpleDraweeView) list.getChildAt(i).findViewById(R.id.image)).hasController());
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        return rows;
    }

    @Test
    public void myFavorites() {
        assertEquals(Arrays.asList("Paprika (2006)", "Akira (1988)"), rowsAfterTap(R.id.navigationLeft, 0));
    }

    @Test
    public void recentWatch() {
        // Only movies with a nonzero recent value appear: Perfect Blue (90) before Paprika (50).
        assertEquals(Arrays.asList("Perfect Blue (1997)", "Paprika (2006)"), rowsAfterTap(R.id.navigationLeft, 1));
    }

    @Test
    public void myFavoritesV5() {
        // The right drawer's first two tiles are expected to open the same lists as the left
        // drawer's.
        assertEquals(Arrays.asList("Paprika (2006)", "Akira (1988)"), rowsAfterTap(R.id.navigationRight, 0));
    }

    @Test
    public void recentWatchV5() {
        assertEquals(Arrays.asList("Perfect Blue (1997)", "Paprika (2006)"), rowsAfterTap(R.id.navigationRight, 1));
    }

    @Test
    public void storeFiltersOnEqualityOfBooleansAndSortsAscending() {
        QueryMovix query = new QueryMovix();
        // The value is the text "false", matched for equality against the boolean field.
        query.setRealmFieldNameAndValues(Collections.singletonList(new RealmFieldNameAndValue("favorite", "false")));
        query.setSortKey("order");
        query.setSort(Sort.ASCENDING);
        // With an empty base predicate only the favorite filter remains, and sorting by order
        // ascending puts Perfect Blue (0) before Tekkonkinkreet (9).
        query.setBasePredicate("");
        List<String> titles = new ArrayList<>();
        try (MovixDatabase database = new MovixDatabase(app)) {
            for (Movix movix : database.query(query)) {
                titles.add(movix.getTitle());
            }
        }
        assertEquals(Arrays.asList("Perfect Blue", "Tekkonkinkreet"), titles);
    }

    @Test
    public void posterIsRequestedAtTheDimenPairWhileTheViewHasNoSize() {
        String poster = "https://example.com/poster.jpg";
        SimpleDraweeView view = new SimpleDraweeView(splash);
        SimpleDraweeView unknown = new SimpleDraweeView(splash);
        for (SimpleDraweeView imageView : new SimpleDraweeView[]{view, unknown}) {
            // Zero-size layout params keep both views at 0×0, so any request size has to come from
            // the dimens passed in.
            splash.addContentView(imageView, new ViewGroup.LayoutParams(0, 0));
        }
        // The first dimen is expected to give a request sized movix_width_small ×
        // movix_height_small; the second, per the last assert, leaves the view without a
        // controller.
        DownloadImageViewUtil.executeImageViewPosterImages(view, poster, R.dimen.movix_height_small);
        DownloadImageViewUtil.executeImageViewPosterImages(unknown, poster, R.dimen.space_04dp);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, view.getWidth());

        ResizeOptions size = new ResizeOptions(app.getResources().getDimensionPixelSize(R.dimen.movix_width_small),
                app.getResources().getDimensionPixelSize(R.dimen.movix_height_small));
        // Builds a controller by hand for comparison; isSameImageRequest compares its request with
        // the one the view was given.
        PipelineDraweeController expected = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                .setImageRequest(ImageRequestBuilder.newBuilderWithSource(Uri.parse(poster)).setResizeOptions(size).build())
                .build();
        assertTrue(expected.isSameImageRequest(view.getController()));
        assertNull(unknown.getController());
    }
}
