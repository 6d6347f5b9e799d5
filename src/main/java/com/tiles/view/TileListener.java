package com.tiles.view;

/**
 * Told of every tap on a tile, after the tile has run its own action.
 */
public interface TileListener {
    void onTileClick(QuickTile tile);
}
