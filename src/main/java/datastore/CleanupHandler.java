/*
 * A Scoped type with one cleanup step, run as a suspending Kotlin call.
 */
package datastore;

import kotlin.coroutines.Continuation;

public interface CleanupHandler extends Scoped {
    Object runCleanup(Continuation continuation);
}
