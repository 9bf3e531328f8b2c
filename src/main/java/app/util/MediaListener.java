/*
 * Callbacks for a Media choice or any other selected item.
 */
package app.util;

import org.lantavel.photokeyboard.inputmethod.ui.model.Media;

public interface MediaListener {
    void onItemSelected(Object item);
    void onMediaSelected(Media item);
}
