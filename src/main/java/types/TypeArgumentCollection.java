package types;

/**
 * Marker for the argument lists TypeSystem hands out; TypeArgumentArrayList is the list form.
 */
public interface TypeArgumentCollection {
}
