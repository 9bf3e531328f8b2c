/*
 * Abstract JobBase subclass that reports every instance as not completed.
 */
package app.dispatch;

public abstract class ActiveJobBase extends JobBase {
    @Override
    public boolean isCompleted() {
        return false;
    }
}
