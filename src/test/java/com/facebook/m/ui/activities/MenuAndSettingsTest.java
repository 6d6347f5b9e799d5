/*
 * Checks the left menu tiles and the settings screen by clicking views found by position and
 * inspecting what each click produces. A click may start an activity intent, which Robolectric
 * captures, or show an alert dialog or a web view fragment, and some log analytics lines under the
 * tag Answers. The menu comes from a launched splash activity, while settings screens are built on
 * their own. Several tests swap the static Config instance by reflection to show that a config
 * without the link leaves a tile inert, and the instance is reset to null after each test so a
 * swapped config does not carry over.
 */
package com.facebook.m.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import best.four.anime.hd.R;

import com.facebook.m.network.model.Config;
import com.google.gson.Gson;

import core.sdk.model.SettingApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class MenuAndSettingsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private SplashScreenActivity splash;

    @Before
    public void launch() {
        splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
    }

    @After
    public void restoreConfig() throws Exception {
        useConfig(null);
    }

    /** Replaces the config read from the assets, as if it had been shipped with this text. */
    private static void useConfig(String json) throws Exception {
        // Writes the private static field instance: null clears it, and any other text is parsed
        // with Gson into a Config.
        Field instance = Config.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, json == null ? null : new Gson().fromJson(json, Config.class));
    }

    private Intent tapLeft(int tile) {
        ((ViewGroup) splash.findViewById(R.id.navigationLeft)).getChildAt(tile).performClick();
        // Null when the tap started no activity, which the tests use to show that a tile opened a
        // dialog or did nothing.
        return shadowOf(app).getNextStartedActivity();
    }

    private static ViewGroup settingTile(SettingActivity settings, int tile) {
        // Settings tiles are the children of the content frame's first child, by position: 0
        // Notification, 1 System permission, 2 Feedback, 3 Privacy policy, as
        // settingsListsItsTiles checks.
        return (ViewGroup) ((ViewGroup) ((ViewGroup) settings.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(tile);
    }

    private void assertView(String url, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    /** The latest dialog shows the link's texts and its positive button opens the link. */
    private void assertFollowDialog(String title, String message, String link) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        assertView(link, clickPositive(dialog));
    }

    private Intent clickPositive(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the looper so work posted by the click runs before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    private static boolean logged(String event) {
        // Matches by prefix, so an event with attributes appended, such as "Setting
        // {Notification=OFF}", still matches "Setting".
        return ShadowLog.getLogsForTag("Answers").stream().anyMatch(log -> log.msg.startsWith(event));
    }

    @Test
    public void requestMovies() throws Exception {
        // Tile 2 opens a dialog, not an activity; with an app config lacking the link, the same
        // tap shows no dialog at all.
        assertNull(tapLeft(2));
        assertFollowDialog("Request movies", "Tell us which movie you want to watch and we will add it.", "https://example.com/request");
        // Clears the latest dialog, so the null check below sees only dialogs shown after this
        // line.
        ShadowAlertDialog.reset();
        useConfig("{\"app\": {}}");
        tapLeft(2);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void feedback() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settingTile(settings, 2).performClick();
        assertFollowDialog("Feedback", "Write to us with your suggestions.", "https://example.com/feedback");
        ShadowAlertDialog.reset();
        useConfig("{\"app\": {}}");
        settingTile(settings, 2).performClick();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void followFacebookPage() {
        assertView("https://example.com/facebook", tapLeft(8));
    }

    @Test
    public void followYouTubeChannel() throws Exception {
        assertView("https://example.com/youtube", tapLeft(9));
        assertTrue(logged("Open YouTube channel"));
        // An empty youtubeChannel makes the same tile start nothing.
        useConfig("{\"app\": {\"youtubeChannel\": \"\"}}");
        assertNull(tapLeft(9));
    }

    @Test
    public void inviteFriends() {
        Intent chooser = tapLeft(7);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text must carry the store link for the app's package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=best.four.anime.hd"));
        assertTrue(logged("Click Invite Friends Menu Left"));
    }

    @Test
    public void rateApp() {
        assertView("market://details?id=best.four.anime.hd", tapLeft(6));
        assertTrue(logged("Click Rate App Menu Left"));
    }

    @Test
    public void moreApps() {
        assertView("https://example.com/apps", tapLeft(5));
    }

    @Test
    public void notificationSettings() {
        Intent intent = tapLeft(3);
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, intent.getAction());
        assertEquals("best.four.anime.hd", intent.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    @Test
    public void settingsListsItsTiles() {
        Intent intent = tapLeft(4);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        String[] titles = {"Notification", "System permission", "Feedback", "Privacy policy"};
        // The count check catches extra tiles that the title loop would not reach.
        assertEquals(titles.length, ((ViewGroup) settingTile(settings, 0).getParent()).getChildCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) settingTile(settings, i).findViewById(R.id.title)).getText().toString());
        }
    }

    @Test
    public void systemPermission() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settingTile(settings, 1).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        assertEquals("package:best.four.anime.hd", intent.getDataString());
        assertTrue(logged("Open System Permission"));
    }

    @Test
    public void privacyPolicy() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settingTile(settings, 3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The policy opens in a dialog fragment found by its tag, and that fragment's root view is
        // the WebView whose last loaded URL is checked.
        View view = settings.getSupportFragmentManager().findFragmentByTag("TermDialogFragment").getView();
        assertEquals("https://example.com/privacy", shadowOf((WebView) view).getLastLoadedUrl());
    }

    @Test
    public void notificationSwitchWhileTheSystemBlocksNotifications() {
        // With notifications blocked system-wide, the test expects both the switch and the stored
        // setting to read off.
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        SwitchCompat switchCompat = (SwitchCompat) ((ViewGroup) settingTile(settings, 0).findViewById(R.id.action)).getChildAt(0);
        assertFalse(switchCompat.isChecked());
        assertFalse(SettingApp.getFromCache(app).isEnabledNotification());

        // Turning the switch on is refused: it stays off, and a dialog offers the system settings
        // page for the channel with id movies.
        switchCompat.performClick();
        assertFalse(switchCompat.isChecked());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.ask_enable_notification), shadowOf(dialog).getMessage().toString());
        Intent intent = clickPositive(dialog);
        assertEquals(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS, intent.getAction());
        assertEquals("movies", intent.getStringExtra(Settings.EXTRA_CHANNEL_ID));
        // The refused change logs no Setting event.
        assertFalse(logged("Setting"));
    }

    @Test
    public void notificationSwitchSavesTheChoiceWhenAllowed() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        SwitchCompat switchCompat = (SwitchCompat) ((ViewGroup) settingTile(settings, 0).findViewById(R.id.action)).getChildAt(0);
        // The switch starts on, so one tap turns it off, and the test checks that the off state is
        // saved and logged.
        assertTrue(switchCompat.isChecked());
        switchCompat.performClick();
        assertFalse(switchCompat.isChecked());
        assertFalse(SettingApp.getFromCache(app).isEnabledNotification());
        assertTrue(logged("Setting {Notification=OFF}"));
    }
}
