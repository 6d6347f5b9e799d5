/*
 * Favorites tile that delegates to ActivityHelper.openMyFavorite instead of building a query
 * itself as MyFavoriteTile does. No summary is set and the action area keeps its default state.
 */
package com.facebook.m.ui.tiles;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import best.four.anime.hd.R;

import com.facebook.m.ui.activities.ActivityHelper;
import com.tiles.view.QuickTile;
import com.tiles.view.QuickTileView;
import com.tiles.view.TileListener;

public class MyFavoriteV5Tile extends QuickTile {
    public MyFavoriteV5Tile(@NonNull Context context, TileListener l) {
        super(context, l);
        titleRes = R.string.my_favorites;
        iconRes = R.drawable.ic_favorite_white_24dp;
        tileView = new QuickTileView(context, this) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                ActivityHelper.openMyFavorite(getContext());
            }
        };
    }
}
