package app.values;

/**
 * A class literal value read from an annotation argument.
 */
public interface LiteralValue {
}
