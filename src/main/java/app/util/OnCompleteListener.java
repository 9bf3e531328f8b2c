/*
 * Completion callback; the default and the Defaults helper do nothing.
 */
package app.util;

public interface OnCompleteListener {
    default void onComplete() {}

    public abstract static class Defaults {
        public static void onComplete(OnCompleteListener listener) {
        }
    }
}
