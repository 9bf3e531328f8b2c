package app.model;

/**
 * Where an element the ArchiveHandler visitors see comes from.
 */
public interface SourceInfo {
}
