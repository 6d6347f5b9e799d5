/*
 * Drawer tile that opens the notification screen through ActivityHelper.openNotification with the
 * construction context. It has a title and icon but no summary, and its action area is hidden.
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

public class NotificationTile extends QuickTile {
    public NotificationTile(@NonNull Context context, TileListener l) {
        super(context, l);
        // The title uses core.sdk.R, the icon the app's R, fully qualified because both classes
        // are named R.
        titleRes = R.string.notification;
        iconRes = best.four.anime.hd.R.drawable.ic_notifications_black_24dp;
        tileView = new QuickTileView(context, this) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                ActivityHelper.openNotification(context);
            }

            @Override
            protected void onBindActionView(RelativeLayout parentView) {
                super.onBindActionView(parentView);
                parentView.setVisibility(View.GONE);
            }
        };
    }
}
