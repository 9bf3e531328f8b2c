package app.types;

/**
 * A type as EntrySource converts and records it.
 */
public interface ImageSliderAdapter {
}
