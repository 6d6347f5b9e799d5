/*
 * Computes view sizes from resources and the screen width through the application's static
 * context, which must be set before this class loads.
 */
package com.facebook.m.utils;

import core.sdk.R;
import core.sdk.base.MyApplication;
import core.sdk.utils.ApplicationUtil;

public class ViewUtils {

    public static int defaultBackgroundColor =
            MyApplication.mContext.getResources()
                    .getColor(R.color.transparentBlack95);

    public static float getWidthItemView(int totalSpan) {
        int screenWidth = ApplicationUtil.getWidthScreen(MyApplication.mContext);
        float itemSpacing = MyApplication.mContext.getResources()
                .getDimension(best.four.anime.hd.R.dimen.space_04dp);
        // The width is divided first, with integer division: 1080 pixels across 3 spans gives 360,
        // minus twice the spacing.
        return screenWidth / totalSpan - itemSpacing * 2;
    }
}
