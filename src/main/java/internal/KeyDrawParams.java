package internal;

/**
 * What a key is drawn with; the keys here take their look from the theme, so it carries nothing
 * yet.
 */
public class KeyDrawParams {
}
