/*
 * Shows, in a scrolling vertical list built in code, one inflated row per movie that MovixDatabase
 * returns for the QueryMovix in the launching intent, in the query's order. Each row gets the
 * poster, when there is one, and the title with its year.
 */
package com.facebook.m.ui.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import best.four.anime.hd.R;

import com.facebook.m.dao.MovixDatabase;
import com.facebook.m.dao.model.QueryMovix;
import com.facebook.m.network.model.Movix;
import com.facebook.m.utils.DownloadImageViewUtil;

/**
 * The stored movies that match the query it is opened with, one row each, in the query's order.
 */
public class MoviesActivity extends FragmentActivity {
    static final String EXTRA_QUERY_MOVIX = "EXTRA_QUERY_MOVIX";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(list);
        setContentView(scrollView);

        QueryMovix queryMovix = (QueryMovix) getIntent().getSerializableExtra(EXTRA_QUERY_MOVIX);
        // query returns a filled list, and the try closes the helper only after the loop has built
        // every row.
        try (MovixDatabase database = new MovixDatabase(this)) {
            for (Movix movix : database.query(queryMovix)) {
                // Inflating against the list without attaching gives the row the list's layout
                // params; addView then attaches it.
                View row = getLayoutInflater().inflate(R.layout.item_movix, list, false);
                // A row without a poster keeps whatever image its layout sets.
                if (!TextUtils.isEmpty(movix.getPoster())) {
                    DownloadImageViewUtil.executeImageViewPosterImages(row.findViewById(R.id.image), movix.getPoster(), R.dimen.movix_height_small);
                }
                ((TextView) row.findViewById(R.id.title)).setText(movix.getTitleWithYearInHtml());
                list.addView(row);
            }
        }
    }
}
