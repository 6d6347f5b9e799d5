/*
 * Drawer tile that sends the user to the Play Store listing through ApplicationUtil.openPlaystore
 * and logs an analytics event. Its summary text comes from core.sdk.R, title and icon from the
 * app's R, and its action area is hidden.
 */
package com.facebook.m.ui.tiles;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import best.four.anime.hd.R;

import com.fabric.legacy.answers.Answers;
import com.fabric.legacy.answers.CustomEvent;
import com.tiles.view.QuickTile;
import com.tiles.view.QuickTileView;
import com.tiles.view.TileListener;

import core.sdk.utils.ApplicationUtil;

public class RateAppTile extends QuickTile {
    public RateAppTile(@NonNull Context context, TileListener l) {
        super(context, l);
        titleRes = R.string.rateApp;
        summaryRes = core.sdk.R.string.backPressedAskRate;
        iconRes = R.drawable.ic_star_black_24dp;
        tileView = new QuickTileView(context, this){
            @Override
            public void onClick(View v) {
                super.onClick(v);
                ApplicationUtil.openPlaystore(context);
                // Logged after the store launch call on every click, with no check of whether the
                // store opened.
                Answers.getInstance().logCustom(new CustomEvent("Click Rate App Menu Left"));
            }

            @Override
            protected void onBindActionView(RelativeLayout parentView) {
                super.onBindActionView(parentView);
                parentView.setVisibility(View.GONE);
            }
        };
    }
}
