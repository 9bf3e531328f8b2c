/*
 * Migration contract with suspending calls to test, transform and clean up stored data.
 */
package datastore;

import kotlin.coroutines.Continuation;

public interface DataMigration {
    Object cleanUp(Continuation continuation);

    Object migrate(Object obj, Continuation continuation);

    Object shouldMigrate(Object obj, Continuation continuation);
}
