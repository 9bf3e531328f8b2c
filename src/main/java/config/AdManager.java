package config;

/**
 * The keyboard's settings, as the keyboard reads them while it runs.
 */
public final class AdManager {
    private static final AdManager INSTANCE = new AdManager();
    private final CurrentSettings current = new CurrentSettings();

    private AdManager() {
    }

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public CurrentSettings getCurrent() {
        return current;
    }
}
