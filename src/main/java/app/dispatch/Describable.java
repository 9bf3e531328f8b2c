/*
 * Base type with an abstract describe hook and a toString built from the simple class name and a
 * hex identity address.
 */
package app.dispatch;

import kotlinx.coroutines.DebugStringsKt;

public abstract class Describable {
    public abstract Object describe(Object arg);

    @Override
    public String toString() {
        return DebugStringsKt.getClassSimpleName(this) + '@' + DebugStringsKt.getHexAddress(this);
    }
}
