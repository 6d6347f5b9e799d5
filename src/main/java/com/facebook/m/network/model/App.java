/*
 * Holds the app section of config.json, filled by Gson in Config by field name; the string fields
 * are page addresses that other classes open.
 */
package com.facebook.m.network.model;

/**
 * The app's part of the config: its contacts and pages.
 */
public class App {
    /**
     * A FollowLink, so it carries the dialog title and message as well as its link.
     */
    private FollowLink feedbackContact;
    private String youtubeChannel;
    private String facebookPage;
    private String moreApps;
    private String privacyPolicy;

    public FollowLink getFeedbackContact() {
        return feedbackContact;
    }

    public String getYoutubeChannel() {
        return youtubeChannel;
    }

    public String getFacebookPage() {
        return facebookPage;
    }

    public String getMoreApps() {
        return moreApps;
    }

    public String getPrivacyPolicy() {
        return privacyPolicy;
    }
}
