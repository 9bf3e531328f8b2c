package resolve.scope

import app.annotations.AnnotationContext
import kotlin.reflect.jvm.internal.impl.name.Name
import resolve.descriptors.ClassDescriptor

/**
 * Adds synthetic members to a Java class's scope: the add* calls append to result, the get*Names
 * calls list the names it can add.
 */
interface ScopeContributor {
    fun addFunctions(annotationContext: AnnotationContext, thisDescriptor: ClassDescriptor, name: Name, result: MutableCollection<*>)

    fun getFunctionNames(annotationContext: AnnotationContext, thisDescriptor: ClassDescriptor): List<Name>

    fun addProperties(annotationContext: AnnotationContext, thisDescriptor: ClassDescriptor, name: Name, result: MutableCollection<*>)

    fun addConstructors(annotationContext: AnnotationContext, thisDescriptor: ClassDescriptor, name: Name, result: MutableList<*>)

    fun getPropertyNames(annotationContext: AnnotationContext, thisDescriptor: ClassDescriptor): List<Name>

    fun addNestedClasses(annotationContext: AnnotationContext, thisDescriptor: ClassDescriptor, result: MutableList<*>)

    fun getNestedClassNames(annotationContext: AnnotationContext, thisDescriptor: ClassDescriptor): List<Name>
}
