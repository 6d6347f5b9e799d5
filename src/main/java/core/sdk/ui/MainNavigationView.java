/*
 * Lays its children out top to bottom over the transparentBlack95 color. Each of the three
 * constructors runs setupUI, so the look is the same whether the view is built in code or inflated
 * from XML.
 */
package core.sdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import core.sdk.R;

/**
 * A side menu: a vertical list of tile views on a dark background.
 */
public class MainNavigationView extends LinearLayout {
    public MainNavigationView(Context context) {
        super(context);
        setupUI();
    }

    public MainNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupUI();
    }

    public MainNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupUI();
    }

    public void setupUI() {
        setOrientation(VERTICAL);
        setBackgroundResource(R.color.transparentBlack95);
    }
}
