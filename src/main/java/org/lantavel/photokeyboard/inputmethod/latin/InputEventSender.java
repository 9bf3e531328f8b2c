package org.lantavel.photokeyboard.inputmethod.latin;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.view.HapticFeedbackConstants;
import android.view.View;

import org.lantavel.photokeyboard.inputmethod.latin.utils.PreferenceStore;
import settings.AdManager;

/**
 * Key feedback: a haptic tap on the view, and the key sound chosen in the app (prefs customSound,
 * soundPath; soundChange asks for a reload, which also clears AdManager's soundChanged) or else the
 * system click sound that fits the key.
 */
public final class InputEventSender {
    private static final InputEventSender INSTANCE = new InputEventSender();
    private SoundPool soundPool;
    private int soundId;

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
        if (!playChosenSound(view.getContext())) {
            audio.playSoundEffect(effect);
        }
    }

    private boolean playChosenSound(Context context) {
        PreferenceStore prefs = new PreferenceStore(context);
        String path = prefs.getString("soundPath", "");
        if (!prefs.getBoolean("customSound", false) || path == null || path.isEmpty()) {
            return false;
        }
        if (soundPool == null || prefs.getBoolean("soundChange", false)) {
            prefs.putBoolean("soundChange", false);
            AdManager.getInstance().soundChanged = false;
            if (soundPool != null) {
                soundPool.release();
            }
            soundPool = new SoundPool.Builder().setMaxStreams(2).build();
            soundId = soundPool.load(path, 1);
        }
        soundPool.play(soundId, 1f, 1f, 1, 0, 1f);
        return true;
    }
}
