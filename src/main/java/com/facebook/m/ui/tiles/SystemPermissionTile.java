/*
 * Drawer tile that opens the system permission screen for the app through
 * ApplicationUtil.openSystemPermission and then logs an analytics event. No summary is set and the
 * action area is not overridden, so it stays as the base view builds it.
 */
package com.facebook.m.ui.tiles;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.fabric.legacy.answers.Answers;
import com.fabric.legacy.answers.CustomEvent;
import com.tiles.view.QuickTile;
import com.tiles.view.QuickTileView;
import com.tiles.view.TileListener;

import core.sdk.R;
import core.sdk.utils.ApplicationUtil;

public class SystemPermissionTile extends QuickTile {
    public SystemPermissionTile(@NonNull Context context, TileListener l) {
        super(context, l);
        titleRes = R.string.system_permission;
        iconRes = best.four.anime.hd.R.drawable.ic_android_black_24dp;
        tileView = new QuickTileView(context,this){
            @Override
            public void onClick(View v) {
                super.onClick(v);
                ApplicationUtil.openSystemPermission(context);
                Answers.getInstance().logCustom(new CustomEvent("Open System Permission"));
            }
        };
    }

}
