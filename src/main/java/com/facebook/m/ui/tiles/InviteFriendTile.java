/*
 * Drawer tile that asks the Config singleton to share the app to social targets and then logs an
 * analytics event. Its action area is hidden.
 */
package com.facebook.m.ui.tiles;

import android.content.Context;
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

public class InviteFriendTile extends QuickTile {
    public InviteFriendTile(@NonNull Context context, TileListener l) {
        super(context, l);
        titleRes = R.string.invite_friends;
        summaryRes = R.string.invite_friends_desc;
        iconRes = R.drawable.ic_people_white_24dp;
        tileView = new QuickTileView(context, this) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                // Uses the tile view's own context; the event below is logged on every click, with
                // no check of whether sharing went through.
                Config.getInstance().shareAppToSocial(this.getContext());
                Answers.getInstance().logCustom(new CustomEvent("Click Invite Friends Menu Left"));
            }

            @Override
            protected void onBindActionView(RelativeLayout parentView) {
                super.onBindActionView(parentView);
                parentView.setVisibility(View.GONE);
            }
        };
    }
}
