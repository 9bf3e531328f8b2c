/*
 * Data source exposing its contents as a Flow, changed by a suspending two-argument transform.
 */
package datastore;

import kotlinx.coroutines.flow.Flow;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public interface FlowDataSource {
    Flow getData();

    Object updateData(Function2 function2, Continuation continuation);
}
