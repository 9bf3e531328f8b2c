package app.header;

/**
 * The header a compiled class carries; ArchiveHandler.getReader returns it.
 */
public interface Header {
}
