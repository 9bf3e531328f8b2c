/*
 * Presents a list of ScopeContributor instances as a single contributor by passing every call to
 * each inner contributor in list order. The add methods let each contributor append into the same
 * collection the caller owns, so the result holds all contributions side by side. The get…Names
 * methods join each contributor's names into a new list. An empty inner list adds nothing and
 * returns empty name lists.
 */
package resolve.scope

import app.annotations.AnnotationContext
import resolve.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.name.Name

internal class ChainedScopeContributor(private val inner: List<ScopeContributor>) : ScopeContributor {
    override fun addFunctions(
        annotationContext: AnnotationContext,
        thisDescriptor: ClassDescriptor,
        name: Name,
        result: MutableCollection<*>
    ) {
        // The order of inner sets the order in which entries land in result.
        for (contributor in inner) {
            contributor.addFunctions(annotationContext, thisDescriptor, name, result)
        }
    }

    override fun getFunctionNames(annotationContext: AnnotationContext, thisDescriptor: ClassDescriptor): List<Name> {
        // Names are joined without removing duplicates: if two contributors both report foo, the
        // list holds foo twice.
        val result: MutableList<Name> = ArrayList()
        for (contributor in inner) {
            result.addAll(contributor.getFunctionNames(annotationContext, thisDescriptor))
        }
        return result
    }

    override fun addProperties(
        annotationContext: AnnotationContext,
        thisDescriptor: ClassDescriptor,
        name: Name,
        result: MutableCollection<*>
    ) {
        for (contributor in inner) {
            contributor.addProperties(annotationContext, thisDescriptor, name, result)
        }
    }

    /**
     * Unlike functions and properties, constructors and nested classes are gathered into a
     * MutableList rather than a MutableCollection.
     */
    override fun addConstructors(
        annotationContext: AnnotationContext,
        thisDescriptor: ClassDescriptor,
        name: Name,
        result: MutableList<*>
    ) {
        for (contributor in inner) {
            contributor.addConstructors(annotationContext, thisDescriptor, name, result)
        }
    }

    override fun getPropertyNames(annotationContext: AnnotationContext, thisDescriptor: ClassDescriptor): List<Name> {
        val result: MutableList<Name> = ArrayList()
        for (contributor in inner) {
            result.addAll(contributor.getPropertyNames(annotationContext, thisDescriptor))
        }
        return result
    }

    override fun addNestedClasses(
        annotationContext: AnnotationContext,
        thisDescriptor: ClassDescriptor,
        result: MutableList<*>
    ) {
        for (contributor in inner) {
            contributor.addNestedClasses(annotationContext, thisDescriptor, result)
        }
    }

    override fun getNestedClassNames(annotationContext: AnnotationContext, thisDescriptor: ClassDescriptor): List<Name> {
        val result: MutableList<Name> = ArrayList()
        for (contributor in inner) {
            result.addAll(contributor.getNestedClassNames(annotationContext, thisDescriptor))
        }
        return result
    }
}
