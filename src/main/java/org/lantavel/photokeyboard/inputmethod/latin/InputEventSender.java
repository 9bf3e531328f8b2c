package org.lantavel.photokeyboard.inputmethod.latin;

import android.content.Context;
import android.media.AudioManager;
import android.view.HapticFeedbackConstants;
import android.view.View;

/**
 * Key feedback: a haptic tap on the view and the system click sound that fits the key.
 */
public final class InputEventSender {
    private static final InputEventSender INSTANCE = new InputEventSender();

    private InputEventSender() {
    }

    public static InputEventSender getInstance() {
        return INSTANCE;
    }

    public void performFeedback(int code, View view) {
        if (view == null) {
            return;
        }
        view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
        AudioManager audio = (AudioManager) view.getContext().getSystemService(Context.AUDIO_SERVICE);
        if (audio == null) {
            return;
        }
        int effect;
        if (code == -5) {
            effect = AudioManager.FX_KEYPRESS_DELETE;
        } else if (code == '\n') {
            effect = AudioManager.FX_KEYPRESS_RETURN;
        } else if (code == ' ') {
            effect = AudioManager.FX_KEYPRESS_SPACEBAR;
        } else {
            effect = AudioManager.FX_KEYPRESS_STANDARD;
        }
        audio.playSoundEffect(effect);
    }
}
