/*
 * Drawer tile that opens the configured movie-request link through a dialog with a chat icon. The
 * link is read from the Config singleton at click time, and the action area keeps the base view's
 * state.
 */
package com.facebook.m.ui.tiles;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import best.four.anime.hd.R;

import com.facebook.m.network.model.Config;
import com.facebook.m.network.model.FollowLink;
import com.tiles.view.QuickTile;
import com.tiles.view.QuickTileView;
import com.tiles.view.TileListener;

public class RequestMoviesTile extends QuickTile {
    public RequestMoviesTile(@NonNull Context context, TileListener l) {
        super(context, l);
        titleRes = R.string.request_movies;
        iconRes = R.drawable.ic_baseline_local_movies_24;
        tileView = new QuickTileView(context, this) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                FollowLink followLink = Config.getInstance().getRequestMovie();
                // With no request link configured, a click does nothing beyond the base click
                // handling.
                if (followLink != null){
                    followLink.actionFollowWithDialog(context, core.sdk.R.drawable.ic_baseline_chat_24);
                }
            }
        };
    }
}
