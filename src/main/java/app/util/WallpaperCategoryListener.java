/*
 * Callback for WallpaperCategory selection. The defaults chain runs onCategorySelected, then
 * onItemClick, then onCategoryClick, so overriding any one of them catches calls made to the
 * earlier ones.
 */
package app.util;

import org.lantavel.photokeyboard.inputmethod.ui.wallpaper.model.WallpaperCategory;

public interface WallpaperCategoryListener {
    default void onCategorySelected(WallpaperCategory category, int position) { onItemClick(category, position); }

    default void onItemClick(WallpaperCategory category, int position) { onCategoryClick(category, position); }

    default void onCategoryClick(WallpaperCategory category, int position) {}

    public abstract static class Defaults {
        /**
         * Empty body: it does not enter the listener's chain.
         */
        public static void onCategorySelected(WallpaperCategoryListener listener, WallpaperCategory category, int position) {
        }
    }
}
