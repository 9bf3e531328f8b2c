package org.lantavel.photokeyboard.inputmethod.latin;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Vibrator;
import android.view.View;

import org.lantavel.photokeyboard.inputmethod.latin.utils.PreferenceStore;
import settings.AdManager;
import settings.CurrentSettings;

/**
 * Key feedback as the Preferences screen sets it: with "Vibrate on keypress" a buzz of "Vibration
 * strength" ms (20% = 20 ms); with "Sound on keypress" the key sound chosen in the app (prefs
 * customSound, soundPath; soundChange asks for a reload, which also clears AdManager's
 * soundChanged) or else the system click sound that fits the key, at "Keypress volume".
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
        CurrentSettings settings = AdManager.getInstance().getSettings();
        if (settings.getOptionI() && settings.getStrength() > 0) {
            view.getContext().getSystemService(Vibrator.class).vibrate(settings.getStrength());
        }
        AudioManager audio = (AudioManager) view.getContext().getSystemService(Context.AUDIO_SERVICE);
        if (audio == null || !settings.getOptionH()) {
            return;
        }
        float volume = settings.getThreshold() / 100f;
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
        if (!playChosenSound(view.getContext(), volume)) {
            audio.playSoundEffect(effect, volume);
        }
    }

    private boolean playChosenSound(Context context, float volume) {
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
        return soundPool.play(soundId, volume, volume, 1, 0, 1f) != 0;
    }
}
