/*
 * Runs this package's filterNotNull, onEach, withIndex and combine over real kotlinx flows.
 */
package app.flow

import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class FlowOperatorsTest {

    @Test
    fun operatorsOnRealFlows() = runBlocking {
        val seen = mutableListOf<Int>()
        val indexed = flowOf(1, null, 3).filterNotNull().onEach { seen += it }.withIndex()
        assertEquals(listOf(IndexedValue(0, 1), IndexedValue(1, 3)), indexed.toList())
        // each collection numbers from zero again
        assertEquals(0, indexed.toList().first().index)
        // Each of the two collections reruns the cold flow's onEach, so 1 and 3 are recorded
        // twice.
        assertEquals(listOf(1, 3, 1, 3), seen)

        val combined = combine(flowOf(1), flowOf("x", "y")) { a, b -> "$a$b" }.toList()
        // combine joins the latest values; flowOf(1) has finished at 1, so the last emission pairs
        // it with "y".
        assertEquals("1y", combined.last())
    }
}
