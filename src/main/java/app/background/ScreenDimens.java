/*
 * Holds overlay sizes in pixels, computed once at class load from the system display metrics.
 */
package app.background;

import android.content.res.Resources;

public abstract class ScreenDimens {

    public static int baseSizePx = (int) (60 * Resources.getSystem().getDisplayMetrics().density); // 基准尺寸 60dp
    /**
     * The divisor is below one, so this is larger than baseSizePx.
     */
    public static int scaledSizePx = (int) (baseSizePx / 0.585443f);
    public static int bgHeight = (int) (Resources.getSystem().getDisplayMetrics().heightPixels * 0.6f);
    public static int bgWidth = (int) (Resources.getSystem().getDisplayMetrics().widthPixels * 0.8f);
}
