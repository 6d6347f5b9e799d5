/*
 * Drawer tile that opens the configured YouTube channel address in a web browser and logs an
 * analytics event on click. The channel is read from the Config singleton at click time, not at
 * construction, so it reflects the config as it is then. The action area is hidden.
 */
package com.facebook.m.ui.tiles;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import best.four.anime.hd.R;

import com.fabric.legacy.answers.Answers;
import com.fabric.legacy.answers.CustomEvent;
import com.facebook.m.network.model.Config;
import com.tiles.view.QuickTile;
import com.tiles.view.QuickTileView;
import com.tiles.view.TileListener;

import core.sdk.utils.ApplicationUtil;

public class FollowYouTubeChannelTile extends QuickTile {

    public FollowYouTubeChannelTile(@NonNull Context context, TileListener l) {
        super(context, l);
        titleRes = R.string.follow_youtube_channel;
        summaryRes = R.string.follow_youtube_channel_desc;
        iconRes = R.drawable.ic_youtube_24dp;
        tileView = new QuickTileView(context,this){
            @Override
            public void onClick(View v) {
                super.onClick(v);
                // TextUtils.isEmpty treats null and empty alike, so a missing channel skips both
                // the browser launch and the event and the tile does nothing.
                if (!TextUtils.isEmpty(Config.getInstance().getApp().getYoutubeChannel())){
                    ApplicationUtil.openWebBrowser(context, Config.getInstance().getApp().getYoutubeChannel());
                    Answers.getInstance().logCustom(new CustomEvent("Open YouTube channel"));
                }
            }

            @Override
            protected void onBindActionView(RelativeLayout parentView) {
                super.onBindActionView(parentView);
                parentView.setVisibility(View.GONE);
            }
        };
    }

}
