/*
 * Drawer tile that shows the privacy policy through ActivityHelper.openTerm, which receives both
 * the context and the activity's support FragmentManager. Title comes from core.sdk.R, the icon
 * from the app's R, and the action area is hidden.
 */
package com.facebook.m.ui.tiles;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.facebook.m.ui.activities.ActivityHelper;
import com.tiles.view.QuickTile;
import com.tiles.view.QuickTileView;
import com.tiles.view.TileListener;

import core.sdk.R;

public class TermTile extends QuickTile {
    public TermTile(@NonNull Context context, TileListener l) {
        super(context, l);
        titleRes = R.string.privacy_policy;
        iconRes = best.four.anime.hd.R.drawable.ic_chrome_reader_mode_black_24dp;
        tileView = new QuickTileView(context,this){
            @Override
            public void onClick(View v) {
                super.onClick(v);
                // The cast needs the construction context to be a FragmentActivity; an application
                // context or a wrapping Context throws ClassCastException on click.
                FragmentActivity fragmentActivity = (FragmentActivity)context;
                FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
                ActivityHelper.openTerm(context, fragmentManager);
            }

            @Override
            protected void onBindActionView(RelativeLayout parentView) {
                super.onBindActionView(parentView);
                parentView.setVisibility(View.GONE);
            }
        };
    }
}
