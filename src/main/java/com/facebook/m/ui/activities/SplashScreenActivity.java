/*
 * Launcher screen that fills the left and right drawers of its layout with tiles and listens to
 * every tile tap. addTiles binds each tile's view and adds it in argument order, and
 * SettingFragment reuses it for its own list.
 */
package com.facebook.m.ui.activities;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;

import best.four.anime.hd.R;

import com.facebook.m.ui.tiles.FollowFacebookPageTile;
import com.facebook.m.ui.tiles.FollowYouTubeChannelTile;
import com.facebook.m.ui.tiles.InviteFriendTile;
import com.facebook.m.ui.tiles.MyFavoriteTile;
import com.facebook.m.ui.tiles.MyFavoriteV5Tile;
import com.facebook.m.ui.tiles.NewAppTile;
import com.facebook.m.ui.tiles.NotificationTile;
import com.facebook.m.ui.tiles.RateAppTile;
import com.facebook.m.ui.tiles.RecentWatchTile;
import com.facebook.m.ui.tiles.RecentWatchV5Tile;
import com.facebook.m.ui.tiles.RequestMoviesTile;
import com.facebook.m.ui.tiles.SettingTile;
import com.tiles.view.QuickTile;
import com.tiles.view.TileListener;

/**
 * The launcher screen: the app's menus in a left and a right drawer.
 */
public class SplashScreenActivity extends FragmentActivity implements TileListener {
    private DrawerLayout drawerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        // Kept for onTileClick, which closes the drawers.
        drawerLayout = findViewById(R.id.drawerLayout);
        // Left drawer: ten tiles, shown top to bottom in this order, each reporting taps to this
        // activity.
        addTiles(findViewById(R.id.navigationLeft),
                new MyFavoriteTile(this, this),
                new RecentWatchTile(this, this),
                new RequestMoviesTile(this, this),
                new NotificationTile(this, this),
                new SettingTile(this, this),
                new NewAppTile(this, this),
                new RateAppTile(this, this),
                new InviteFriendTile(this, this),
                new FollowFacebookPageTile(this, this),
                new FollowYouTubeChannelTile(this, this));
        addTiles(findViewById(R.id.navigationRight),
                new MyFavoriteV5Tile(this, this),
                new RecentWatchV5Tile(this, this));
    }

    /**
     * A view that already has a parent cannot be added again, so each tile passed here must be one
     * whose view is not yet placed elsewhere.
     */
    static void addTiles(ViewGroup parent, QuickTile... tiles) {
        for (QuickTile tile : tiles) {
            parent.addView(tile.getView());
        }
    }

    @Override
    public void onTileClick(QuickTile tile) {
        // Any tapped tile that reports to this activity closes both drawers.
        drawerLayout.closeDrawers();
    }
}
