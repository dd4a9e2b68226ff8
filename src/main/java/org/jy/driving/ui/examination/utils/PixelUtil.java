/*
 * Converts a density-independent size into whole pixels using the density of the given context's
 * resources.
 */
package org.jy.driving.ui.examination.utils;

import android.content.Context;
import android.util.TypedValue;

public class PixelUtil {

    /**
     * dp to whole pixels for the screen density.
     */
    public static int dp2px(Context context, float dp) {
        // Example: at density 1.5, 3 dp gives 4.5, which Math.round turns into 5. At density 2.0,
        // 10 dp gives 20.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }
}
