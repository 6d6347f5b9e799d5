/*
 * Recent-watch tile that hands off to ActivityHelper.openRecentWatch instead of building a query
 * itself as RecentWatchTile does. No summary is set and the action area is not overridden.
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

public class RecentWatchV5Tile extends QuickTile {
    public RecentWatchV5Tile(@NonNull Context context, TileListener l) {
        super(context, l);
        titleRes = R.string.recent_watch;
        iconRes = core.sdk.R.drawable.ic_baseline_history_24;
        tileView = new QuickTileView(context, this) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                ActivityHelper.openRecentWatch(getContext());
            }
        };
    }
}
