package internal;

import java.util.ArrayList;
import java.util.List;

import org.lantavel.photokeyboard.inputmethod.keyboard.Key;

/**
 * Sizes and keys of a keyboard while it is being built.
 */
public class KeyboardLayoutBase {
    public int id;
    public int verticalGap;
    public int horizontalGap;
    public int topPadding;
    public int defaultRowHeight;
    public int baseWidth;
    public int baseHeight;
    public int occupiedWidth;
    public int occupiedHeight;
    public final List<Key> keys = new ArrayList<>();

    public void clearKeys() {
        keys.clear();
    }

    public void addKey(Key key) {
        keys.add(key);
    }
}
