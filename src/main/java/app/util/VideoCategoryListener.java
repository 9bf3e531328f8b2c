/*
 * Callback for VideoCategory selection. onCategorySelected forwards to onItemClick, which does
 * nothing by default.
 */
package app.util;

import org.lantavel.photokeyboard.inputmethod.ui.wallpaper.model.VideoCategory;

public interface VideoCategoryListener {
    default void onCategorySelected(VideoCategory category, int position) { onItemClick(category, position); }

    default void onItemClick(VideoCategory category, int position) {}

    public abstract static class Defaults {
        /**
         * Empty body: the listener is not invoked.
         */
        public static void onCategorySelected(VideoCategoryListener listener, VideoCategory category, int position) {
        }
    }
}
