/*
 * Switch tile that toggles the app's notification setting and keeps it in step with the system
 * notification state. On construction it loads the cached SettingApp and, on Android O and later,
 * the app's movie notification channel; if the system reports notifications off, the stored
 * setting is forced to false and saved. The switch is bound from that setting, and switching it on
 * while system notifications are blocked shows a permission dialog and turns the switch back off
 * instead of saving.
 */
package com.facebook.m.ui.tiles;

import android.app.NotificationChannel;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import com.fabric.legacy.answers.Answers;
import com.fabric.legacy.answers.CustomEvent;
import com.facebook.m.helper.NotificationChannelHelper;
import com.tiles.view.QuickTile;
import com.tiles.view.SwitchTileView;
import com.tiles.view.TileListener;

import core.logger.Log;
import core.sdk.R;
import core.sdk.base.MyApplication;
import core.sdk.dialog.DialogAskPermissionNotificationToEnable;
import core.sdk.model.SettingApp;
import core.sdk.utils.NotificationUtil;

public class NotificationMoviesTile extends QuickTile {
    /**
     * Shared by the constructor and both overrides; every accepted change is written back with
     * saveToCache.
     */
    private SettingApp settingApp;
    /**
     * Stays null below Android O, which has no channels; the null is passed as is to
     * NotificationUtil and the dialog.
     */
    private NotificationChannel notificationChannel = null;
    public NotificationMoviesTile(@NonNull Context context, TileListener l) {
        super(context, l);
        settingApp = MyApplication.getSettingApp();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationChannel = NotificationChannelHelper.getNotificationChannelMovix(getContext());
        }

        // Reconciles the cached preference with the system: saved as on but system notifications
        // off means it is saved as off before the switch is bound, so the tile starts unchecked.
        if (!NotificationUtil.isNotificationEnabled(getContext(), notificationChannel)){
            settingApp.setEnabledNotification(false);
            settingApp.saveToCache(context);
        }
        titleRes = R.string.notification;
        summaryRes = R.string.enable_disable_notification;
        iconRes = best.four.anime.hd.R.drawable.ic_notifications_black_24dp;
        tileView = new SwitchTileView(context){
            @Override
            protected void onBindActionView(RelativeLayout parentView) {
                super.onBindActionView(parentView);
                Log.i("onBindActionView");
                // The switch is taken as the first child of the action container; if that child is
                // not a SwitchCompat, its checked state is not set here.
                View actionView = parentView.getChildAt(0);
                if (actionView instanceof SwitchCompat){
                    SwitchCompat switchCompat = (SwitchCompat)actionView;
                    switchCompat.setChecked(settingApp.isEnabledNotification());
                }
            }

            @Override
            protected void onCheckChanged(boolean isChecked) {
                super.onCheckChanged(isChecked);
                // Only switching on is gated; switching off is always saved and logged.
                if (isChecked && !NotificationUtil.isNotificationEnabled(getContext(), notificationChannel)){
                    DialogAskPermissionNotificationToEnable.showDialog(getContext(), notificationChannel);
                    // Turns the switch back off so it does not show notifications as on, and the
                    // return skips saving and logging.
                    setChecked(false);
                    return;
                }

                settingApp.setEnabledNotification(isChecked);
                settingApp.saveToCache(context);
                Answers.getInstance().logCustom(new CustomEvent("Setting").putCustomAttribute("Notification", isChecked ? "ON" : "OFF"));
            }
        };
    }
}
