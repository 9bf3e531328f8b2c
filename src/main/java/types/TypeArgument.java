package types;

/**
 * Marker for one kind of object the TypeSystem methods take and return; it needs no members.
 */
public interface TypeArgument {
}
