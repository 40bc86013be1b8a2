// Stand-in for AndroidPicker (cn.qqtheme.framework): the conversions the pickers' callers use.
package cn.qqtheme.framework.util;

import android.content.Context;

public final class ConvertUtils {
    private ConvertUtils() {
    }

    /** dp to px, rounded. */
    public static int toPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** The whole number the text writes ("07" gives 7); NumberFormatException when it is not one. */
    public static int toInt(CharSequence text) {
        return Integer.parseInt(String.valueOf(text).trim());
    }
}
