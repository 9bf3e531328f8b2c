/*
 * Provides two-flow zip and combine helpers. Combine calls the library's internal combining
 * routine directly, which is why visibility errors are suppressed. It passes the null-returning
 * factory below as that routine's array factory.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.combineInternal
import kotlinx.coroutines.flow.zip as zipFlows

/**
 * Returns a factory that yields null on every call, whatever R is.
 */
fun <R> nullValueFunction(): () -> R? = nullFunction()

fun <T1, T2, R> zip(
    flow1: Flow<T1>,
    flow2: Flow<T2>,
    transform: suspend (a: T1, b: T2) -> R
): Flow<R> = flow1.zipFlows(flow2, transform)

/**
 * Combines two flows, emitting the transform function applied to their values.
 */
fun <T1, T2, R> combine(
    flow1: Flow<T1>,
    flow2: Flow<T2>,
    transform: suspend (T1, T2) -> R
): Flow<R> {
    return object : Flow<R> {
        override suspend fun collect(collector: FlowCollector<R>) {
            collector.combineInternal(
                flows = arrayOf(flow1, flow2),
                arrayFactory = nullValueFunction()
            ) {
                // Latest values arrive as an untyped array in argument order: slot 0 holds flow1's
                // value and slot 1 holds flow2's.
                @Suppress("UNCHECKED_CAST")
                emit(transform(it[0] as T1, it[1] as T2))
            }
        }
    }
}

private fun <R> nullFunction(): () -> R? = { null }
