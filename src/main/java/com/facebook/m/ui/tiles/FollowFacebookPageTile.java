/*
 * Drawer tile that calls Config.likePage with the construction context when clicked, after the
 * base click handling. Its action area is hidden, leaving only title, summary and icon.
 */
package com.facebook.m.ui.tiles;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import best.four.anime.hd.R;

import com.facebook.m.network.model.Config;
import com.tiles.view.QuickTile;
import com.tiles.view.QuickTileView;
import com.tiles.view.TileListener;

public class FollowFacebookPageTile extends QuickTile {

    public FollowFacebookPageTile(@NonNull Context context, TileListener l) {
        super(context, l);
        titleRes = R.string.follow_facebook_page;
        summaryRes = R.string.follow_facebook_page_desc;
        iconRes = R.drawable.ic_facebook_24dp;
        // The anonymous view captures the constructor's context, so the click uses that context
        // rather than the view's own.
        tileView = new QuickTileView(context, this) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                Config.likePage(context);
            }

            @Override
            protected void onBindActionView(RelativeLayout parentView) {
                super.onBindActionView(parentView);
                parentView.setVisibility(View.GONE);
            }
        };
    }

}
