/*
 * Raw ArrayList that also implements TypeArgumentCollection, routing the Object-typed lookups
 * through typed TypeArgument variants and size through count.
 */
package types;

import java.util.ArrayList;

// The Object-based lookups only match TypeArgument elements.
public final class TypeArgumentArrayList extends ArrayList implements TypeArgumentCollection {
    public TypeArgumentArrayList(int initialCapacity) {
        super(initialCapacity);
    }

    /**
     * size and count both return the backing ArrayList size; size is final and delegates to count.
     */
    @Override
    public final int size() {
        return count();
    }

    @Override
    public final boolean contains(Object element) {
        // Rejects any non-TypeArgument, including null, before scanning, so a String or a stored
        // null is never reported as contained.
        if (!(element instanceof TypeArgument)) {
            return false;
        }
        TypeArgument typeArgument = (TypeArgument) element;
        return containsArgument(typeArgument);
    }

    public boolean containsArgument(TypeArgument element) {
        return super.contains(element);
    }

    @Override
    public final int indexOf(Object element) {
        // Same filter as contains: non-TypeArgument input yields -1, otherwise the first matching
        // position from ArrayList.indexOf.
        if (!(element instanceof TypeArgument)) {
            return -1;
        }
        TypeArgument typeArgument = (TypeArgument) element;
        return indexOfArgument(typeArgument);
    }

    public int indexOfArgument(TypeArgument element) {
        return super.indexOf(element);
    }

    @Override
    public final int lastIndexOf(Object element) {
        if (!(element instanceof TypeArgument)) {
            return -1;
        }
        TypeArgument typeArgument = (TypeArgument) element;
        return lastIndexOfArgument(typeArgument);
    }

    public int lastIndexOfArgument(TypeArgument element) {
        return super.lastIndexOf(element);
    }

    @Override
    public final boolean remove(Object element) {
        // Only the Object overload is filtered; remove(int) still removes by index through
        // ArrayList.
        if (!(element instanceof TypeArgument)) {
            return false;
        }
        TypeArgument typeArgument = (TypeArgument) element;
        return removeArgument(typeArgument);
    }

    public boolean removeArgument(TypeArgument element) {
        return super.remove(element);
    }

    public int count() {
        return super.size();
    }
}
