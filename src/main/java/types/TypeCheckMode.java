/*
 * Three modes that TypeSystem.getMode returns and TypeSystem.withMode applies to types.
 */
package types;

public enum TypeCheckMode {
    FOR_SUBTYPING,
    FOR_INCORPORATION,
    FROM_EXPRESSION,
}
