/*
 * Wraps a chain of kotlinx LockFreeTaskQueueCore segments behind one volatile reference, held in
 * _cur$volatile. Every operation reads the current segment and tries it. When that segment is
 * frozen, the operation CASes the reference forward to the segment's next() and retries. A failed
 * CAS is harmless, because it means another thread has already advanced the reference. Size
 * reflects only the segment that is current at the moment of the call.
 */
package app.dispatch;

import kotlinx.coroutines.internal.LockFreeTaskQueueCore;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class LockFreeQueue {
    private static final AtomicReferenceFieldUpdater updater = AtomicReferenceFieldUpdater.newUpdater(LockFreeQueue.class, Object.class, "_cur$volatile");

    private volatile Object _cur$volatile;

    public LockFreeQueue(boolean q) {
        // The first segment holds 8 elements, and q is passed through as the core's
        // single-consumer flag.
        this._cur$volatile = new LockFreeTaskQueueCore(8, q);
    }

    private static final AtomicReferenceFieldUpdater getUpdater() {
        return updater;
    }

    public final boolean addLast(Object element) {
        LockFreeTaskQueueCore curNode;
        while (true) {
            curNode = (LockFreeTaskQueueCore) getUpdater().get(this);
            // The core returns 0 when the element was added, 1 when this segment is frozen, and 2
            // when the queue is closed.
            switch (curNode.addLast(element)) {
                case 0 -> {
                    return true;
                }
                // This case has no return, so the loop retries on the next segment after helping
                // advance the reference.
                case 1 -> getUpdater().compareAndSet(this, curNode, curNode.next());
                case 2 -> {
                    return false;
                }
            }
        }
    }

    /**
     * Closes the current node, advancing past frozen ones until one of them is closed.
     */
    public final void close() {
        while (true) {
            LockFreeTaskQueueCore curNode = (LockFreeTaskQueueCore) getUpdater().get(this);
            if (curNode.close()) {
                return;
            }
            getUpdater().compareAndSet(this, curNode, curNode.next());
        }
    }

    public final int getSize() {
        return ((LockFreeTaskQueueCore) getUpdater().get(this)).getSize();
    }

    public final Object removeFirstOrNull() {
        LockFreeTaskQueueCore curNode;
        while (true) {
            curNode = (LockFreeTaskQueueCore) getUpdater().get(this);
            Object result = curNode.removeFirstOrNull();
            // REMOVE_FROZEN is returned only by a frozen segment, while null still means the queue
            // is empty and is returned to the caller.
            if (result != LockFreeTaskQueueCore.REMOVE_FROZEN)
                return result;
            getUpdater().compareAndSet(this, curNode, curNode.next());
        }
    }
}
