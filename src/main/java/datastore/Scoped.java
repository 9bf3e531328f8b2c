package datastore;

/**
 * Marks the scopes a store hands out; ScopedDataStore and CleanupHandler are such scopes.
 */
public interface Scoped {
}
