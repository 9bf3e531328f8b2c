/*
 * Callback for LiveWallpaper selection. Both the interface default and the Defaults helper do
 * nothing.
 */
package app.util;

import org.lantavel.photokeyboard.inputmethod.ui.wallpaper.model.LiveWallpaper;

public interface LiveWallpaperListener {
    default void onWallpaperSelected(LiveWallpaper wallpaper, int position) {}

    public abstract static class Defaults {
        public static void onWallpaperSelected(LiveWallpaperListener listener, LiveWallpaper wallpaper, int position) {
        }
    }
}
