/*
 * Marker subtype of Flexibility that adds no members; getRange returns it.
 */
package types;

public interface FlexibleType extends Flexibility {
}
