/*
 * Builds the settings screen as a vertical list of four tiles, added with
 * SplashScreenActivity.addTiles, which binds each tile and adds its view.
 */
package com.facebook.m.ui.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.facebook.m.ui.tiles.FeedbackTile;
import com.facebook.m.ui.tiles.NotificationMoviesTile;
import com.facebook.m.ui.tiles.SystemPermissionTile;
import com.facebook.m.ui.tiles.TermTile;

/**
 * Lists the settings tiles.
 */
public class SettingFragment extends Fragment {
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        // The tiles get no listener, so a tap runs only the tile's own action; QuickTileView skips
        // the listener when it is null.
        SplashScreenActivity.addTiles(layout,
                new NotificationMoviesTile(requireContext(), null),
                new SystemPermissionTile(requireContext(), null),
                new FeedbackTile(this, null),
                new TermTile(requireActivity(), null));
        return layout;
    }
}
