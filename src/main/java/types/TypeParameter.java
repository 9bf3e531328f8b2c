/*
 * Marker subtype of Classifier; TypeSystem.asTypeParameter and getTypeArgument use it.
 */
package types;

public interface TypeParameter extends Classifier {
}
