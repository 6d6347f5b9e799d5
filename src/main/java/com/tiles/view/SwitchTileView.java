package com.tiles.view;

import android.content.Context;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;

/**
 * A tile row with a switch first in its action area. A tap on the switch calls
 * onCheckChanged; setChecked changes it without that call.
 */
public class SwitchTileView extends QuickTileView {
    private SwitchCompat switchCompat;

    public SwitchTileView(Context context) {
        super(context, null);
    }

    @Override
    protected void onBindActionView(RelativeLayout parentView) {
        super.onBindActionView(parentView);
        switchCompat = new SwitchCompat(getContext());
        switchCompat.setOnClickListener(v -> onCheckChanged(switchCompat.isChecked()));
        parentView.addView(switchCompat, 0);
    }

    protected void onCheckChanged(boolean isChecked) {
    }

    public void setChecked(boolean checked) {
        switchCompat.setChecked(checked);
    }
}
