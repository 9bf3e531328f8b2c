/*
 * Builds a lazily resolving Annotations view over the given owner, with defaults excluded.
 */
package app.annotations

import db.AnnotationOwner
import descriptors.Annotations

fun AnnotationContext.createAnnotations(
    annotationsOwner: AnnotationOwner
): Annotations {
    return LazyAnnotations(this, annotationsOwner)
}
