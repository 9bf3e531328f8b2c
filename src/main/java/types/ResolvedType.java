/*
 * Extends Type with no added members; many TypeSystem methods take it.
 */
package types;

public interface ResolvedType extends Type {



}
