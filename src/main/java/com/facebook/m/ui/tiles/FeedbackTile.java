/*
 * Drawer tile whose click opens the app's feedback contact, read from the Config singleton,
 * through a dialog. Title, summary and icon ids are set on the inherited fields before the tile
 * view is built, and the view's action area is hidden so only text and icon show.
 */
package com.facebook.m.ui.tiles;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import best.four.anime.hd.R;

import com.facebook.m.network.model.Config;
import com.facebook.m.network.model.FollowLink;
import com.tiles.view.QuickTile;
import com.tiles.view.QuickTileView;
import com.tiles.view.TileListener;

public class FeedbackTile extends QuickTile {

    public FeedbackTile(@NonNull Fragment fragment, TileListener l) {
        // The context comes from the fragment, so the fragment must be attached when the tile is
        // built; otherwise getContext() returns null.
        super(fragment.getContext(), l);
        titleRes = R.string.feedback;
        summaryRes = R.string.tell_us_your_suggestions;
        iconRes = R.drawable.ic_feedback_black_24dp;
        tileView = new QuickTileView(getContext(),this){
            @Override
            public void onClick(View v) {
                super.onClick(v);
                FollowLink followLink = Config.getInstance().getApp().getFeedbackContact();
                // With no feedback contact configured, a click does nothing beyond the base click
                // handling.
                if (followLink != null){
                    followLink.actionFollowWithDialog(getContext(), core.sdk.R.drawable.ic_baseline_feedback_24);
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
