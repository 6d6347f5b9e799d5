/*
 * Drives the splash screen activity through Robolectric's lifecycle and checks the two drawer
 * menus it builds: their helper types, edges, white backgrounds, tile titles in order, and which
 * tiles show a summary or an action area. It then opens the start drawer, clicks a tile, and
 * advances the main looper so the drawer can finish closing before the final check. The titles
 * helper reads each direct child's title view, so title order follows child order.
 */
package com.facebook.m.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import best.four.anime.hd.R;

import com.facebook.m.ui.helper.NavigationViewLeftHelper;
import com.facebook.m.ui.helper.NavigationViewRightHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    @Test
    public void launchShowsBothMenusAndATapClosesTheDrawers() {
        // setup() runs create, start, resume and visible, so the menus exist before any view
        // lookup.
        SplashScreenActivity activity = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        DrawerLayout drawerLayout = activity.findViewById(R.id.drawerLayout);
        ViewGroup left = activity.findViewById(R.id.navigationLeft);
        ViewGroup right = activity.findViewById(R.id.navigationRight);
        assertTrue(left instanceof NavigationViewLeftHelper);
        assertTrue(right instanceof NavigationViewRightHelper);
        // The cast only succeeds when the parent has given the view DrawerLayout params.
        assertEquals(Gravity.START, ((DrawerLayout.LayoutParams) left.getLayoutParams()).gravity);
        assertEquals(Gravity.END, ((DrawerLayout.LayoutParams) right.getLayoutParams()).gravity);
        // Casting to ColorDrawable also requires the background to be a plain color rather than a
        // shape or image.
        assertEquals(Color.WHITE, ((ColorDrawable) left.getBackground()).getColor());
        assertEquals(Color.WHITE, ((ColorDrawable) right.getBackground()).getColor());

        // Ten tiles on the left against two on the right; the order matters because titles follows
        // child index.
        assertEquals(Arrays.asList("My favorites", "Recent watch", "Request movies", "Notification", "Settings",
                "More apps", "Rate app", "Invite friends", "Follow Facebook page", "Follow YouTube channel"), titles(left));
        assertEquals(Arrays.asList("My favorites", "Recent watch"), titles(right));
        // No summary line without a summary; the tiles that hide their action area show none.
        assertEquals(View.GONE, left.getChildAt(0).findViewById(R.id.summary).getVisibility());
        // Index 5 is the More apps tile, which is checked to carry a summary and hide its action
        // area.
        assertEquals(View.VISIBLE, left.getChildAt(5).findViewById(R.id.summary).getVisibility());
        assertEquals(View.VISIBLE, left.getChildAt(0).findViewById(R.id.action).getVisibility());
        assertEquals(View.GONE, left.getChildAt(5).findViewById(R.id.action).getVisibility());

        // Passing false opens the drawer without animation, and idling the looper flushes the
        // posted work so isDrawerOpen reports the settled state.
        drawerLayout.openDrawer(Gravity.START, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(drawerLayout.isDrawerOpen(Gravity.START));
        // Index 3 is the Notification tile, and clicking it is expected to close the drawer.
        left.getChildAt(3).performClick();
        // Two seconds of fake time lets delayed work posted by the click run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        drawerLayout.computeScroll(); // the drawer's slide settles when it is drawn
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(drawerLayout.isDrawerOpen(Gravity.START));
    }

    /**
     * Every child needs a view with id title; if one lacks it, findViewById returns null and
     * getText throws.
     */
    private static List<String> titles(ViewGroup menu) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < menu.getChildCount(); i++) {
            titles.add(((TextView) menu.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }
}
