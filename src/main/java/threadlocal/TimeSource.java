/*
 * Supplies a timestamp as a long; its unit depends on the implementation.
 */
package threadlocal;

public interface TimeSource {
    long getTimestamp();
}
