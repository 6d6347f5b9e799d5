/*
 * Static helpers that start the app's screens, build the favorite and recent-watch queries for
 * MoviesActivity, and open pages whose addresses come from Config.
 */
package com.facebook.m.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.fragment.app.FragmentManager;

import com.facebook.m.dao.model.QueryMovix;
import com.facebook.m.network.model.Config;

import core.sdk.model.RealmFieldNameAndValue;
import core.sdk.utils.ApplicationUtil;

import io.realm.Sort;

import java.util.Collections;

/**
 * Opens the app's screens and the outside pages its menus lead to.
 */
public class ActivityHelper {

    /**
     * The QueryMovix goes into the intent as a Serializable extra, which MoviesActivity reads
     * back.
     */
    public static void moreMovies(Context context, QueryMovix queryMovix) {
        context.startActivity(new Intent(context, MoviesActivity.class).putExtra(MoviesActivity.EXTRA_QUERY_MOVIX, queryMovix));
    }

    public static void openMyFavorite(Context context) {
        // In MovixDatabase this filter becomes favorite = 1, listed by order from largest to
        // smallest.
        moreMovies(context, query("SEARCH_FAVORITE", new RealmFieldNameAndValue("favorite", "true"), "order"));
    }

    public static void openRecentWatch(Context context) {
        // ">0" becomes recent > 0, so only movies with a recent mark appear, largest recent value
        // first.
        moreMovies(context, query("SEARCH_RECENT_WATCH", new RealmFieldNameAndValue("recent", ">0"), "recent"));
    }

    /**
     * Every query built here has exactly one filter and a descending sort.
     */
    private static QueryMovix query(String searchType, RealmFieldNameAndValue filter, String sortKey) {
        QueryMovix queryMovix = new QueryMovix();
        queryMovix.setSearchType(searchType);
        queryMovix.setSortKey(sortKey);
        queryMovix.setSort(Sort.DESCENDING);
        queryMovix.setRealmFieldNameAndValues(Collections.singletonList(filter));
        return queryMovix;
    }

    public static void openNewApp(Context context) {
        ApplicationUtil.openWebBrowser(context, Config.getInstance().getApp().getMoreApps());
    }

    /** The system's notification settings for this app. */
    public static void openNotification(Context context) {
        // The extra names this app's package so the settings page opens on its entry; the action
        // needs Android O or later.
        context.startActivity(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName()));
    }

    public static void openSetting(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    /** Shows the privacy policy. */
    public static void openTerm(Context context, FragmentManager fragmentManager) {
        // The class's simple name serves as the fragment tag.
        new TermDialogFragment().show(fragmentManager, TermDialogFragment.class.getSimpleName());
    }
}
