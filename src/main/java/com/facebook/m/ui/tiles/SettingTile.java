/*
 * Drawer tile that opens the settings screen through ActivityHelper.openSetting with the
 * construction context. Title and summary come from core.sdk.R, the icon from the app's R, fully
 * qualified because both classes are named R, and the action area is hidden.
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

public class SettingTile extends QuickTile {

    public SettingTile(@NonNull Context context, TileListener l) {
        super(context, l);
        titleRes = R.string.settings;
        summaryRes = R.string.manage_app_setting;
        iconRes = best.four.anime.hd.R.drawable.ic_settings_black_24dp;
        tileView = new QuickTileView(context, this) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                ActivityHelper.openSetting(context);
            }

            @Override
            protected void onBindActionView(RelativeLayout parentView) {
                super.onBindActionView(parentView);
                parentView.setVisibility(View.GONE);
            }
        };
    }
}
