/*
 * Single-method interface comparing two resolved types; TypeSystem inherits it.
 */
package types;

public interface TypeEquality {
    boolean isSameType(ResolvedType resolvedType, ResolvedType resolvedType2);
}
