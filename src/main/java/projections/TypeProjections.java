package projections;

/**
 * Holder of the projection type TypeSystem.toTypeProjection returns.
 */
public interface TypeProjections {
    interface Projection {
    }
}
