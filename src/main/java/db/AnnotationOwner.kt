package db

import kotlin.reflect.jvm.internal.impl.name.FqName

/**
 * A Java element that carries annotations; isDeprecated tells of a javadoc @deprecated tag.
 */
interface AnnotationOwner {
    fun findAnnotation(fqName: FqName): JavaAnnotation?

    fun getAnnotations(): Collection<JavaAnnotation>

    fun isDeprecated(): Boolean
}

/**
 * One annotation as written in Java; fqName is null when its class cannot be named.
 */
interface JavaAnnotation {
    val fqName: FqName?
}
