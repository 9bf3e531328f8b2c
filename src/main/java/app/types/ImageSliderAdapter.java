package app.types;

/**
 * A type as EntrySource converts and records it (the name is the first commit's).
 */
public interface ImageSliderAdapter {
}
