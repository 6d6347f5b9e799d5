package com.tiles.view;

import android.content.Context;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

/**
 * A menu or settings entry: its icon, title and summary (none when 0), and the view that shows
 * them. Subclasses set the resources and the view in their constructor.
 */
public abstract class QuickTile {
    @StringRes
    protected int titleRes;
    @StringRes
    protected int summaryRes;
    @DrawableRes
    protected int iconRes;
    protected QuickTileView tileView;

    private final Context context;
    private final TileListener tileListener;

    public QuickTile(@NonNull Context context, TileListener tileListener) {
        this.context = context;
        this.tileListener = tileListener;
    }

    public Context getContext() {
        return context;
    }

    TileListener getTileListener() {
        return tileListener;
    }

    /** The tile's view, bound to the tile's resources on the first call. */
    public QuickTileView getView() {
        tileView.bind(this);
        return tileView;
    }
}
