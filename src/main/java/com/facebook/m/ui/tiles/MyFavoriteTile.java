/*
 * Drawer tile that opens the movie list screen filtered to favorites. On click it builds a
 * QueryMovix with one Realm field filter, a search type and a descending sort on the order field,
 * and passes it to ActivityHelper.moreMovies. onBindActionView is not overridden, so the action
 * area keeps the base view's state.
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

public class MyFavoriteTile extends QuickTile {
    public MyFavoriteTile(@NonNull Context context, TileListener l) {
        super(context, l);
        titleRes = R.string.my_favorites;
        iconRes = R.drawable.ic_favorite_white_24dp;
        tileView = new QuickTileView(context, this) {
            @Override
            public void onClick(View v) {
                super.onClick(v);

                List<RealmFieldNameAndValue> realmFieldNameAndValues = new ArrayList<>();
                // The filter value is the string "true", not a boolean; how it is parsed is left
                // to whoever builds the query from this list.
                RealmFieldNameAndValue filterFieldNameAndValue = new RealmFieldNameAndValue("favorite", "true");
                realmFieldNameAndValues.add(filterFieldNameAndValue);

                QueryMovix queryMovix = new QueryMovix();
                queryMovix.setSearchType("SEARCH_FAVORITE");
                queryMovix.setSortKey("order");
                queryMovix.setSort(Sort.DESCENDING);
                queryMovix.setRealmFieldNameAndValues(realmFieldNameAndValues);
                // RecentWatchTile builds the same kind of query without setting a base predicate.
                queryMovix.setBasePredicate("");
                ActivityHelper.moreMovies(getContext(), queryMovix);
            }
        };
    }
}
