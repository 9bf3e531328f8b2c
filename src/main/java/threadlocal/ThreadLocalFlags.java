/*
 * Creates four per-thread slots once at class load and reports a debug flag that is fixed at
 * false.
 */
package threadlocal;

public abstract class ThreadLocalFlags {
    private static final boolean DEBUG = false;
    private static final ThreadLocal[] locals = new ThreadLocal[4];

    static {
        for (int i = 0; i < 4; ++i) {
            locals[i] = new ThreadLocal();
        }
    }

    public static final boolean isDebug() {
        return DEBUG;
    }
}
