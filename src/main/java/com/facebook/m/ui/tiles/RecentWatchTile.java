/*
 * Drawer tile that opens the movie list screen with recently watched titles. On click it builds a
 * QueryMovix with one filter on the recent field, sorted on that same field in descending order,
 * and passes it to ActivityHelper.moreMovies; the action area keeps the base view's state.
 */
package com.facebook.m.ui.tiles;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import best.four.anime.hd.R;

import com.facebook.m.dao.model.QueryMovix;
import com.facebook.m.ui.activities.ActivityHelper;
import com.tiles.view.QuickTile;
import com.tiles.view.QuickTileView;
import com.tiles.view.TileListener;

import core.sdk.model.RealmFieldNameAndValue;

import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class RecentWatchTile extends QuickTile {
    public RecentWatchTile(@NonNull Context context, TileListener l) {
        super(context, l);
        titleRes = R.string.recent_watch;
        iconRes = core.sdk.R.drawable.ic_baseline_history_24;
        tileView = new QuickTileView(context, this) {
            @Override
            public void onClick(View v) {
                super.onClick(v);

                List<RealmFieldNameAndValue> realmFieldNameAndValues = new ArrayList<>();
                // Unlike MyFavoriteTile's plain "true", this filter value begins with a comparison
                // operator, kept as text for the query builder to read.
                RealmFieldNameAndValue filterFieldNameAndValue = new RealmFieldNameAndValue("recent", ">0");
                realmFieldNameAndValues.add(filterFieldNameAndValue);

                QueryMovix queryMovix = new QueryMovix();
                queryMovix.setSearchType("SEARCH_RECENT_WATCH");
                // Sorting descending on the filtered field puts entries with larger recent values
                // first.
                queryMovix.setSortKey("recent");
                queryMovix.setSort(Sort.DESCENDING);
                queryMovix.setRealmFieldNameAndValues(realmFieldNameAndValues);
                // No base predicate is set here, unlike MyFavoriteTile.
                ActivityHelper.moreMovies(getContext(), queryMovix);
            }
        };
    }
}
