/*
 * Rejects any parallelism below 1, so 0 or -2 throws IllegalArgumentException naming the value.
 */
package app.dispatch;

public abstract class ParallelismCheck {
    public static final void checkParallelism(int parallelism) {
        if (!(parallelism >= 1)) {
            String message = "Expected positive parallelism level, but got " + parallelism;
            throw new IllegalArgumentException(message.toString());
        }
    }
}
