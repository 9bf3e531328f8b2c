package mapping

import app.annotations.AnnotationContext
import db.AnnotationOwner
import db.JavaAnnotation
import descriptors.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.name.FqName

/**
 * Turns Java annotations into descriptors. Java's @Deprecated is not resolved as itself: it is
 * mapped to Kotlin's @Deprecated, as is a javadoc @deprecated tag.
 */
object AnnotationResolver {
    private val javaDeprecated = FqName("java.lang.Deprecated")

    fun resolveAnnotation(annotation: JavaAnnotation, context: AnnotationContext, includeDefaults: Boolean): AnnotationDescriptor? {
        val fqName = annotation.fqName ?: return null
        return if (fqName == javaDeprecated) null else AnnotationDescriptor(fqName, annotation)
    }

    fun findMappedAnnotation(fqName: FqName, owner: AnnotationOwner, context: AnnotationContext): AnnotationDescriptor? {
        if (fqName != StandardNames.FqNames.deprecated) return null
        val javaAnnotation = owner.findAnnotation(javaDeprecated)
        return if (javaAnnotation != null || owner.isDeprecated()) AnnotationDescriptor(fqName, javaAnnotation) else null
    }
}
