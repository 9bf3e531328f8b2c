package app.names;

/**
 * The id of a class (package and relative name) that ArchiveHandler hands to its visitors.
 */
public interface Identifier {
}
