/*
 * Marker subtype of Classifier that adds no members of its own.
 */
package types;

public interface ClassDeclaration extends Classifier {
}
