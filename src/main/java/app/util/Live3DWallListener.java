/*
 * Callback for Live3DWall selection. onWallSelected forwards to onItemClick, which does nothing by
 * default.
 */
package app.util;

import org.lantavel.photokeyboard.inputmethod.ui.wallpaper.model.Live3DWall;

public interface Live3DWallListener {
    default void onWallSelected(Live3DWall wall, int position) { onItemClick(wall, position); }

    default void onItemClick(Live3DWall wall, int position) {}

    public abstract static class Defaults {
        /**
         * Empty body: it does not call the listener.
         */
        public static void onWallSelected(Live3DWallListener listener, Live3DWall wall, int position) {
        }
    }
}
