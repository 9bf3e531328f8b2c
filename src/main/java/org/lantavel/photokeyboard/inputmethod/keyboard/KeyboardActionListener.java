package org.lantavel.photokeyboard.inputmethod.keyboard;

/**
 * Receives what the keyboard's keys send: a press, the code or text, then a release.
 */
public interface KeyboardActionListener {
    void onPressKey(int code, int repeatCount, boolean isSinglePointer);

    void onReleaseKey(int code, boolean withSliding);

    void onCodeInput(int code, int x, int y, boolean isKeyRepeat);

    void onTextInput(String text);

    KeyboardActionListener EMPTY_LISTENER = new KeyboardActionListener() {
        @Override
        public void onPressKey(int code, int repeatCount, boolean isSinglePointer) {
        }

        @Override
        public void onReleaseKey(int code, boolean withSliding) {
        }

        @Override
        public void onCodeInput(int code, int x, int y, boolean isKeyRepeat) {
        }

        @Override
        public void onTextInput(String text) {
        }
    };
}
