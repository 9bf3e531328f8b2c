/*
 * Tracks whether the screen is on. It seeds a flag from PowerManager, then updates it from
 * screen-on, screen-off and user-present broadcasts and forwards each one to a listener.
 * setListener registers the receiver and immediately reports the current state, and release
 * unregisters it. isScreenOn2 returns the flag without querying the system.
 */
package app.background;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

public class ScreenMonitor {
    private Context context;
    private ScreenReceiver receiver = new ScreenReceiver();
    private ScreenListener listener;
    private boolean screenOn;
    private boolean registered;

    public ScreenMonitor(Context context) {
        this.context = context;
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // This is only the starting value; afterwards the flag changes only through
        // ScreenReceiver.
        screenOn = powerManager.isInteractive();
    }

    private void notifyScreenState() {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // Reports the state from a fresh PowerManager query but leaves the screenOn flag
        // unchanged.
        if (powerManager.isScreenOn()) {
            if (listener != null) {
                listener.onScreenOn();
            }
        } else {
            if (listener != null) {
                listener.onScreenOff();
            }
        }
    }

    private void registerReceiver() {
        // The guard keeps repeated setListener calls from registering the same receiver twice.
        if (registered) {
            return;
        }
        registered = true;
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        context.registerReceiver(receiver, filter);
    }

    public void setListener(ScreenListener l) {
        this.listener = l;
        registerReceiver();
        notifyScreenState();
    }

    /** Unregisters the receiver that setListener registered. */
    public void release() {
        // Clearing the flag makes a second release a no-op rather than a second unregister.
        if (registered) {
            registered = false;
            context.unregisterReceiver(receiver);
        }
    }

    public interface ScreenListener {
        void onScreenOn();

        void onScreenOff();

        void onUserPresent();
    }

    public boolean isScreenOn2() {
        return screenOn;
    }

    public class ScreenReceiver extends BroadcastReceiver {

        private String action = null;

        @Override
        public void onReceive(Context context, Intent intent) {
            action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                screenOn = true;
                listener.onScreenOn();
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                screenOn = false;
                listener.onScreenOff();
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                // Unlocking the device also counts as screen on.
                screenOn = true;
                listener.onUserPresent();
            }
        }

        private ScreenReceiver() {
        }
    }
}
