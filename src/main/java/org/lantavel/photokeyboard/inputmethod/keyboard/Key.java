package org.lantavel.photokeyboard.inputmethod.keyboard;

import android.content.Context;
import android.graphics.drawable.Drawable;

import internal.KeyDrawParams;
import internal.KeyboardLayoutBase;

/**
 * One key of a keyboard: its label, code or output text, and its place in the keyboard.
 */
public class Key {
    private final String label;
    private final int iconId;
    private final int code;
    private final String outputText;
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private int edgeFlags;

    public static final int EDGE_LEFT = 1;
    public static final int EDGE_RIGHT = 2;
    public static final int EDGE_TOP = 4;
    public static final int EDGE_BOTTOM = 8;

    public Key(String label, int iconId, int code, String outputText, String hint, int labelFlags,
               int backgroundType, int x, int y, int width, int height, int horizontalGap, int verticalGap) {
        this.label = label;
        this.iconId = iconId;
        this.code = code;
        this.outputText = outputText;
        // The gaps are taken out of the cell, half on each side, so neighbouring keys don't touch.
        this.x = x + horizontalGap / 2;
        this.y = y + verticalGap / 2;
        this.width = width - horizontalGap;
        this.height = height - verticalGap;
    }

    public int getCode() {
        return code;
    }

    public String getOutputText() {
        return outputText;
    }

    public String getLabel() {
        return label;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean contains(int px, int py) {
        return px >= x && px < x + width && py >= y && py < y + height;
    }

    /** A key without an icon of its own draws its label. */
    public Drawable getIcon(Context context, KeyDrawParams params, int alpha) {
        return iconId == 0 ? null : context.getDrawable(iconId);
    }

    public void markAsLeftEdge(KeyboardLayoutBase params) {
        edgeFlags |= EDGE_LEFT;
    }

    public void markAsRightEdge(KeyboardLayoutBase params) {
        edgeFlags |= EDGE_RIGHT;
    }

    public void markAsTopEdge(KeyboardLayoutBase params) {
        edgeFlags |= EDGE_TOP;
    }

    public void markAsBottomEdge(KeyboardLayoutBase params) {
        edgeFlags |= EDGE_BOTTOM;
    }

    /** A key that takes up room and sends nothing, e.g. a divider between suggestions. */
    public static class KeyboardKeyParams extends Key {
        public KeyboardKeyParams(KeyboardLayoutBase params, int x, int y, int width, int height) {
            super(null, 0, 0, null, null, 0, 0, x, y, width, height, 0, 0);
        }
    }
}
