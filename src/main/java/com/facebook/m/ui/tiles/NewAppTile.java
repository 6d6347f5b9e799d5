/*
 * Drawer tile that opens the more-apps screen through ActivityHelper.openNewApp and hides its
 * action area.
 */
package com.facebook.m.ui.tiles;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.facebook.m.ui.activities.ActivityHelper;
import com.tiles.view.QuickTile;
import com.tiles.view.QuickTileView;
import com.tiles.view.TileListener;

import core.sdk.R;

public class NewAppTile extends QuickTile {
    public NewAppTile(@NonNull Context context, TileListener l) {
        super(context, l);
        // The title comes from the imported core.sdk.R, while summary and icon use the app's R,
        // fully qualified because both classes are named R.
        titleRes = R.string.menu_moreApps;
        summaryRes = best.four.anime.hd.R.string.more_app_desc;
        iconRes = best.four.anime.hd.R.drawable.ic_android_black_24dp;
        tileView = new QuickTileView(context, this){
            @Override
            public void onClick(View v) {
                super.onClick(v);
                ActivityHelper.openNewApp(context);
            }

            @Override
            protected void onBindActionView(RelativeLayout parentView) {
                super.onBindActionView(parentView);
                parentView.setVisibility(View.GONE);
            }
        };
    }
}
