/*
 * Contract for a store read as a Flow and changed through suspending calls that clear, edit,
 * update or report its version.
 */
package datastore;

import kotlinx.coroutines.flow.Flow;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public interface DataStore {
    Object clearData(Continuation continuation);

    Object edit(Function2 function2, Continuation continuation);

    Flow getData();

    Object getVersion(Continuation continuation);

    Object updateData(Function1 function1, Continuation continuation);
}
