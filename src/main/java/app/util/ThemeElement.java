/*
 * Six theme element kinds, kept as a Kotlin EnumEntries list built from values() when the class
 * loads.
 */
package app.util;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum ThemeElement {
    BG,
    KEY,
    SOUND,
    EFFECT,
    FONT,
    TEXT_COLOR;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
