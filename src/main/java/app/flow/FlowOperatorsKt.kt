/*
 * Each operator builds an anonymous Flow. Its collect wraps the downstream collector in a
 * dedicated collector class and collects the upstream flow through it. Nothing runs until collect
 * is called.
 */
package app.flow

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

fun <T : Any> Flow<T?>.filterNotNull(): Flow<T> {
    return object : Flow<T> {
        override suspend fun collect(collector: FlowCollector<T>) {
            this@filterNotNull.collect(FilterNotNullCollector(collector))
        }
    }
}

fun <T> Flow<T>.onEach(action: suspend (T) -> Unit): Flow<T> {
    return object : Flow<T> {
        override suspend fun collect(collector: FlowCollector<T>) {
            this@onEach.collect(OnEachCollector(collector, action))
        }
    }
}

fun <T> Flow<T>.withIndex(): Flow<IndexedValue<T>> {
    return object : Flow<IndexedValue<T>> {
        override suspend fun collect(collector: FlowCollector<IndexedValue<T>>) {
            // A new counter is made on each collect call, so every collection numbers from 0.
            val index = Ref.IntRef()
            this@withIndex.collect(WithIndexCollector(collector, index))
        }
    }
}
