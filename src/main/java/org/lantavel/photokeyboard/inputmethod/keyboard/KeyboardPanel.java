package org.lantavel.photokeyboard.inputmethod.keyboard;

/**
 * A panel shown above the keyboard, such as the more-suggestions panel.
 */
public interface KeyboardPanel {
    interface KeyboardPanelListener {
        void onPanelHidden();

        void onPanelDismissed();

        void onPanelShown(KeyboardPanel panel);
    }
}
