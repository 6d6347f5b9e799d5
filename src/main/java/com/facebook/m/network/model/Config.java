/*
 * Reads assets/config.json once with Gson into a shared Config and hands out its app section and
 * request-movie link. It also builds the share-app chooser and opens the configured page.
 * getInstance needs MyApplication.mContext set before its first call.
 */
package com.facebook.m.network.model;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import best.four.anime.hd.R;
import core.sdk.base.MyApplication;
import core.sdk.utils.ApplicationUtil;

/**
 * The app's settings, read once from assets/config.json.
 */
public class Config {
    private static final String FILE = "config.json";
    private static Config instance;

    private FollowLink requestMovie;
    private App app;

    /**
     * Synchronized so two first calls cannot parse the file twice; later calls return the stored
     * instance.
     */
    public static synchronized Config getInstance() {
        if (instance == null) {
            try (Reader reader = new InputStreamReader(
                    MyApplication.mContext.getAssets().open(FILE), StandardCharsets.UTF_8)) {
                // Gson fills fields by their names, here and in App; a key missing from the file
                // leaves its field null.
                instance = new Gson().fromJson(reader, Config.class);
            } catch (IOException e) {
                // A missing or unreadable file fails on the first call with an unchecked exception
                // instead of giving a null Config.
                throw new IllegalStateException("Cannot read " + FILE, e);
            }
        }
        return instance;
    }

    public App getApp() {
        return app;
    }

    public FollowLink getRequestMovie() {
        return requestMovie;
    }

    /** Opens the chooser to share a text that carries the app's store link. */
    public void shareAppToSocial(Context context) {
        String link = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share_app_text, context.getString(R.string.app_name), link));
        // NEW_TASK lets a context that is not an activity start the chooser.
        context.startActivity(Intent.createChooser(send, context.getString(R.string.invite_friends))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void likePage(Context context) {
        // Goes through getInstance, so it reads the config file if nothing has read it yet.
        ApplicationUtil.openWebBrowser(context, getInstance().getApp().getFacebookPage());
    }
}
