/*
 * A tile row inflated from tile_view; bind fills it from a QuickTile's resources and a tap
 * forwards the tile to its listener. Subclasses put controls in the action area through
 * onBindActionView.
 */
package com.tiles.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import best.four.anime.hd.R;

/**
 * One row of a tile: icon, title, summary and an action area on the right. A tap tells the
 * tile's listener.
 */
public class QuickTileView extends LinearLayout implements View.OnClickListener {
    private QuickTile tile;
    private boolean bound;

    public QuickTileView(Context context, QuickTile tile) {
        super(context);
        this.tile = tile;
        inflate(context, R.layout.tile_view, this);
        setOnClickListener(this);
    }

    void bind(QuickTile tile) {
        // Binding runs once per view, so a repeated getView does not reset the text or add a
        // second action control.
        if (bound) {
            return;
        }
        bound = true;
        // Replaces the tile given to the constructor, which may be null, as in SwitchTileView.
        this.tile = tile;
        ((ImageView) findViewById(R.id.icon)).setImageResource(tile.iconRes);
        ((TextView) findViewById(R.id.title)).setText(tile.titleRes);
        TextView summary = findViewById(R.id.summary);
        // A summary of 0 hides the row's summary line.
        if (tile.summaryRes == 0) {
            summary.setVisibility(GONE);
        } else {
            summary.setText(tile.summaryRes);
        }
        // Called last, after the standard views are filled.
        onBindActionView(findViewById(R.id.action));
    }

    @Override
    public void onClick(View v) {
        // The tile is null before bind when the view was built without one, and the listener is
        // null for the settings tiles.
        if (tile != null && tile.getTileListener() != null) {
            tile.getTileListener().onTileClick(tile);
        }
    }

    protected void onBindActionView(RelativeLayout parentView) {
    }
}
