/*
 * Forwards only non-null values to the wrapped collector, dropping each null.
 */
package app.flow

import kotlinx.coroutines.flow.FlowCollector

class FilterNotNullCollector<T : Any>(
    private val collector: FlowCollector<T>
) : FlowCollector<T?> {

    override suspend fun emit(value: T?) {
        if (value != null) {
            collector.emit(value)
        }
    }
}
