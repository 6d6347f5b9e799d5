package com.studio.movies.debug;

public final class BuildConfig {
    public static final Boolean ANIME_APP = true;
    public static final String APPLICATION_ID = "best.four.anime.hd";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "best_four_anime_hd";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 642;
    public static final String VERSION_NAME = "HD 6.4.2";
}
