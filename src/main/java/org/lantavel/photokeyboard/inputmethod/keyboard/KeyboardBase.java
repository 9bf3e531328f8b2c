package org.lantavel.photokeyboard.inputmethod.keyboard;

import java.util.ArrayList;
import java.util.List;

import internal.KeyboardLayoutBase;

/**
 * A laid-out keyboard: the keys and the sizes its layout params held when it was built.
 */
public class KeyboardBase {
    public final int id;
    public final int verticalGap;
    public final int occupiedWidth;
    public final int occupiedHeight;
    private final List<Key> keys;

    public KeyboardBase(KeyboardLayoutBase params) {
        id = params.id;
        verticalGap = params.verticalGap;
        occupiedWidth = params.occupiedWidth;
        occupiedHeight = params.occupiedHeight;
        keys = new ArrayList<>(params.keys);
    }

    public List<Key> getKeys() {
        return keys;
    }

    /** The key under a point, or null. */
    public Key getKeyAt(int x, int y) {
        for (Key key : keys) {
            if (key.contains(x, y)) {
                return key;
            }
        }
        return null;
    }
}
