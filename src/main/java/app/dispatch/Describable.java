package app.dispatch;

import coroutine.DebugStrings;

public abstract class Describable {
    public abstract Object describe(Object arg);

    @Override
    public String toString() {
        // Format is the simple class name, '@', then the hex address.
        return DebugStrings.getClassSimpleName(this) + '@' + DebugStrings.getHexAddress(this);
    }
}
