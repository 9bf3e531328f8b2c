/*
 * Callback for Live4DCategory selection. onCategorySelected forwards to onItemClick, which does
 * nothing by default.
 */
package app.util;

import org.lantavel.photokeyboard.inputmethod.ui.wallpaper.model.Live4DCategory;

public interface Live4DCategoryListener {
    default void onCategorySelected(Live4DCategory category, int position) { onItemClick(category, position); }

    default void onItemClick(Live4DCategory category, int position) {}

    abstract class Defaults {
        /**
         * Empty body: the listener is not invoked.
         */
        public static void onCategorySelected(Live4DCategoryListener listener, Live4DCategory category, int position){}
    }
}
