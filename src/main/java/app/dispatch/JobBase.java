package app.dispatch;

/**
 * Base of the job kinds: each reports whether it has completed.
 */
public abstract class JobBase {
    public abstract boolean isCompleted();
}
