/*
 * Presents an annotation owner as an Annotations view whose descriptors are resolved on demand and
 * cached per raw annotation, with a deprecated marker added through the mapped-annotation lookup.
 */
package app.annotations

import descriptors.Annotations
import descriptors.AnnotationDescriptor
import mapping.AnnotationResolver
import db.AnnotationOwner
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.name.FqName

class LazyAnnotations(
    private val context: AnnotationContext,
    private val annotationOwner: AnnotationOwner,
    private val includeDefaults: Boolean = false,
) : Annotations {


    private
    /**
     * Results, null included, are cached by the storage manager's memoized function, keyed on the
     * raw annotation.
     */
    val resolvedAnnotations = context.components().storageManager().createMemoizedFunctionWithNullableValues { annotation ->
        AnnotationResolver.resolveAnnotation(annotation, context, includeDefaults)
    }

    /**
     * Falls back to the mapped lookup when the owner lacks fqName or its annotation resolves to
     * null.
     */
    override fun findAnnotation(fqName: FqName): AnnotationDescriptor? =
        annotationOwner.findAnnotation(fqName)?.let { annotation ->
            resolvedAnnotations(annotation)
        }
            ?: AnnotationResolver.findMappedAnnotation(fqName, annotationOwner, context)

    override fun hasAnnotation(fqName: FqName): Boolean {
        return super.hasAnnotation(fqName)
    }

    /**
     * A deprecated owner counts as non-empty because iterator adds the mapped deprecated
     * annotation.
     */
    override fun isEmpty(): Boolean = annotationOwner.getAnnotations().isEmpty() && !annotationOwner.isDeprecated()

    override fun iterator(): Iterator<AnnotationDescriptor> =
        annotationOwner.getAnnotations().asSequence().map(resolvedAnnotations)
            .plus(
                AnnotationResolver.findMappedAnnotation(StandardNames.FqNames.deprecated, annotationOwner, context),
            )
            .filterNotNull()
            .iterator()
}
