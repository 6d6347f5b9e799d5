/*
 * Navigation drawer view that keeps the base MainNavigationView setup and then paints its
 * background white; the three constructors forward unchanged so inflation from code or XML works.
 */
package com.facebook.m.ui.helper;

import android.content.Context;
import android.util.AttributeSet;

import best.four.anime.hd.R;

import core.sdk.ui.MainNavigationView;

public class NavigationViewRightHelper extends MainNavigationView {
    public NavigationViewRightHelper(Context context) {
        super(context);
    }

    public NavigationViewRightHelper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NavigationViewRightHelper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setupUI() {
        // Base setup runs first, so the white background is applied last, over anything it sets.
        super.setupUI();
        setBackgroundResource(R.color.white);
    }
}
