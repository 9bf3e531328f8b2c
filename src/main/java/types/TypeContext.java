/*
 * Extends TypeSystem with no added members; usable wherever TypeSystem is expected.
 */
package types;

public interface TypeContext extends TypeSystem {
}
