/*
 * Callbacks for choosing a Wallpaper or a Live4DWall, each with a list position, and all of them
 * empty by default.
 */
package app.util;

import org.lantavel.photokeyboard.inputmethod.ui.wallpaper.model.Live4DWall;
import org.lantavel.photokeyboard.inputmethod.ui.wallpaper.model.Wallpaper;

public interface WallpaperListener {
    default void onWallpaperSelected(Wallpaper wallpaper, int position) {}
    default void onLive4DWallSelected(Live4DWall wallpaper, int position) {}

    /**
     * Both static helpers have empty bodies and never call the listener passed to them.
     */
    public abstract static class Defaults {
        public static void onWallpaperSelected(WallpaperListener listener, Wallpaper wallpaper, int position) {
        }

        public static void onLive4DWallSelected(WallpaperListener listener, Live4DWall wallpaper, int position) {
        }
    }
}
