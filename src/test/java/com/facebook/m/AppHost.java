/*
 * Finds the launcher class through the package manager's launch intent instead of naming it and
 * drives it through Robolectric's setup lifecycle. It then writes each drawer's open state and its
 * tile titles to standard output.
 */
package com.facebook.m;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import best.four.anime.hd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric, its host here: launches the manifest's launcher activity,
 * opens both drawers and prints the title of every tile each shows. Run by the README's start
 * command, not by the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Returns null when the manifest declares no launcher activity, and the next line then
        // throws.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        DrawerLayout drawerLayout = activity.findViewById(R.id.drawerLayout);
        // Passing false skips the animation, so each drawer is open at once; idling the main
        // looper afterwards runs work posted during opening before the menus are read.
        drawerLayout.openDrawer(Gravity.START, false);
        drawerLayout.openDrawer(Gravity.END, false);
        shadowOf(Looper.getMainLooper()).idle();
        print(drawerLayout, Gravity.START, "Left menu", activity.findViewById(R.id.navigationLeft));
        print(drawerLayout, Gravity.END, "Right menu", activity.findViewById(R.id.navigationRight));
    }

    private static void print(DrawerLayout drawerLayout, int gravity, String name, ViewGroup menu) {
        // Each tile must hold a TextView with id title; a tile without one makes the getText call
        // throw a NullPointerException.
        System.out.println(name + (drawerLayout.isDrawerOpen(gravity) ? " (open):" : " (closed):"));
        for (int i = 0; i < menu.getChildCount(); i++) {
            System.out.println("  " + ((TextView) menu.getChildAt(i).findViewById(R.id.title)).getText());
        }
    }
}
