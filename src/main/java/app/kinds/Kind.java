package app.kinds;

/**
 * A primitive kind that ValueConverter.fromHeader turns into a value.
 */
public interface Kind {
}
