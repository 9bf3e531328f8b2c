package config;

/** Which optional keys the suggestion strip shows. */
public class CurrentSettings {
    public boolean showsActionKey = true;
    public boolean showsClipboardKey = true;
}
