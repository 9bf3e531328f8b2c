package descriptors

import kotlin.reflect.jvm.internal.impl.name.FqName

/**
 * The annotations of a declaration.
 */
interface Annotations : Iterable<AnnotationDescriptor> {
    fun isEmpty(): Boolean

    fun findAnnotation(fqName: FqName): AnnotationDescriptor?

    fun hasAnnotation(fqName: FqName): Boolean = findAnnotation(fqName) != null
}

/**
 * A resolved annotation: its class name and, for one read from Java, the annotation it came from.
 */
class AnnotationDescriptor(val fqName: FqName, val source: db.JavaAnnotation? = null)
