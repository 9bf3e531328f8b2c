package app.sticker;

/**
 * Static constants for sticker-related metadata.
 */
public abstract class StickerConstants {
    /** JSON file extension with leading dot for file naming */
    private static String jsonExtension = ".json";

    /**
     * Returns the JSON file extension.
     *
     * @return JSON file extension including the leading dot (e.g., ".json")
     */
    public static final String getJsonExtension() {
        // The leading dot is included, so the value can be appended to a name directly.
        return jsonExtension;
    }
}
