/*
 * Marker subtype of ResolvedType that adds no members of its own.
 */
package types;

public interface CapturedType extends ResolvedType {
}
