package com.facebook.m.network.model;

import android.app.AlertDialog;
import android.content.Context;

import androidx.annotation.DrawableRes;

import core.sdk.utils.ApplicationUtil;

/**
 * A link the app invites the user to follow, with the title and message shown before it opens.
 */
public class FollowLink {
    private String title;
    private String message;
    private String link;

    public void actionFollowWithDialog(Context context, @DrawableRes int icon) {
        new AlertDialog.Builder(context)
                .setIcon(icon)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> ApplicationUtil.openWebBrowser(context, link))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
