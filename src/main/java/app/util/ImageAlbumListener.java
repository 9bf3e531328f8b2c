/*
 * Callbacks for an album being chosen or for any selected item.
 */
package app.util;

import org.lantavel.photokeyboard.inputmethod.ui.model.ImageAlbum;

public interface ImageAlbumListener {
    void onAlbumSelected(ImageAlbum folder);
    void onItemSelected(Object item);
}
