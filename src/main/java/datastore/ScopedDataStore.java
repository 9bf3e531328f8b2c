/*
 * A Scoped wrapper around a DataStore offering suspending scoped updates and transforms that take
 * two- and three-argument functions.
 */
package datastore;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public interface ScopedDataStore extends Scoped {
    DataStore getStorage();

    Object transformScoped(Function3 function3, Continuation continuation);

    Object updateScoped(Function2 function2, Continuation continuation);
}
