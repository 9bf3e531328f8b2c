/*
 * Fills the queue with twenty elements, removes them in insertion order, and after close refuses
 * new adds while still draining the ones it held.
 */
package app.dispatch

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class LockFreeQueueTest {

    @Test(timeout = 5000)
    fun addsPastTheFirstNodeRemovesInOrderAndRefusesAddsAfterClose() {
        val queue = LockFreeQueue(false)
        for (i in 1..20) assertTrue(queue.addLast(i))
        assertEquals(1, queue.removeFirstOrNull())

        queue.close()
        assertFalse(queue.addLast(21))
        // The sequence ends at the first null, that is, once the queue is empty.
        assertEquals((2..20).toList(), generateSequence { queue.removeFirstOrNull() }.toList())
    }
}
