/*
 * Checks the item-width helper on a 360dp-wide xhdpi screen, which is 720 px at 2x density, and
 * that the shared default background color matches the transparentBlack95 resource.
 */
package com.facebook.m.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import best.four.anime.hd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-xhdpi")
public class ViewUtilsTest {

    @Test
    public void itemWidthIsTheScreenSplitBySpansLessTwoSpaces() {
        Context context = RuntimeEnvironment.getApplication();
        // 720 px over 7 spans is 102 after the integer division, less 2 x 8 px.
        assertEquals(86f, ViewUtils.getWidthItemView(7), 0f);
        // Both sides are resolved color ints, so the field must hold the color value rather than
        // the resource id.
        assertEquals(context.getColor(R.color.transparentBlack95), ViewUtils.defaultBackgroundColor);
    }
}
