package app.dispatch;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class LockFreeQueue {
    /**
     * Swaps the current node atomically so concurrent adders and removers agree on one node.
     */
    private static final AtomicReferenceFieldUpdater updater = AtomicReferenceFieldUpdater.newUpdater(LockFreeQueue.class, Object.class, "_cur$volatile");

    private volatile Object _cur$volatile;

    public LockFreeQueue(boolean q) {
        this._cur$volatile = new LockFreeNode(8, q);
    }

    private static final AtomicReferenceFieldUpdater getUpdater() {
        return updater;
    }

    public final boolean addLast(Object element) {
        LockFreeNode curNode;
        while (true) {
            curNode = (LockFreeNode) getUpdater().get(this);
            switch (curNode.addLast(element)) {
                case 0 -> {
                    return true;
                }
                // Code 1 means this node cannot take the element: move to its successor and retry.
                // A failed CAS means another thread already moved it, so the loop just rereads.
                case 1 -> getUpdater().compareAndSet(this, curNode, curNode.next());
                case 2 -> {
                    return false;
                }
            }
        }
    }

    /**
     * Advances until the current node reports closed, and returns at once if it already is.
     */
    public final void close() {
        while (true) {
            LockFreeNode curNode = (LockFreeNode) getUpdater().get(this);
            if (curNode.isClosed()) {
                return;
            }
            getUpdater().compareAndSet(this, curNode, curNode.next());
        }
    }

    public final int getSize() {
        // Reads only the current node's size.
        return ((LockFreeNode) getUpdater().get(this)).size();
    }

    public final Object removeFirstOrNull() {
        LockFreeNode curNode;
        while (true) {
            curNode = (LockFreeNode) getUpdater().get(this);
            Object result = curNode.removeFirstOrNull();
            // The removed marker means this node is used up; advance and retry. Any other value,
            // null included, goes to the caller.
            if (result != LockFreeNode.removed)
                return result;
            getUpdater().compareAndSet(this, curNode, curNode.next());
        }
    }
}
