/*
 * Namespace for shared Visibility singletons; only Protected is defined here.
 */
package visibility;

/**
 * The plain visibilities others normalise to.
 */
public final class Visibilities {
    private Visibilities() {
    }

    public static final class Protected extends Visibility {
        public static final Protected INSTANCE = new Protected();

        private Protected() {
            // Counts as public API, and label and toString print "protected".
            super("protected", true);
        }
    }
}
