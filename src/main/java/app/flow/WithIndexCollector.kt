/*
 * Tags each value with a running index taken from a shared counter.
 */
package app.flow

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

internal class WithIndexCollector<T>(
    private val collector: FlowCollector<IndexedValue<T>>,
    private val index: Ref.IntRef
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Post-increment gives the first value 0. Past Int.MAX_VALUE the counter wraps negative,
        // and the check below rejects it.
        val currentIndex = index.element++

        if (currentIndex < 0) throw ArithmeticException("Index overflow has happened")

        collector.emit(IndexedValue(currentIndex, value))
    }
}
