/*
 * Finds the ClassDescriptor for a JavaClass in one of three ways. Source classes with an fqName
 * come from the cache. A nested class is found by resolving its outer class recursively and
 * looking up its name. Any other class is looked up in its parent package's first fragment.
 */
package resolve.scope

import app.annotations.PackageFragmentProvider
import resolve.descriptors.ClassDescriptor
import resolve.java.JavaResolverCache
import resolve.java.structure.JavaClass
import resolve.java.structure.SourceKind
import resolve.location.LookupLocation

class JavaClassResolver(
    val packageFragmentProvider: PackageFragmentProvider,
    private val javaResolverCache: JavaResolverCache
) {
    fun resolveClass(javaClass: JavaClass): ClassDescriptor? {
        val fqName = javaClass.fqName
        if (fqName != null && javaClass.getSourceKind() === SourceKind.SOURCE) {
            return javaResolverCache.getClass(fqName)
        }

        val outerClass = javaClass.getOuterClass()
        if (outerClass != null) {
            val parentClass = resolveClass(outerClass)
            // When the outer class cannot be resolved, the nested one cannot be either.
            if (parentClass == null) return null
            // The safe cast turns a classifier that is not a ClassDescriptor into null.
            return parentClass.getMemberScope().getContributedClassifier(
                    javaClass.getName(), LookupLocation.FROM_JAVA_LOADER
            ) as? ClassDescriptor
        }

        if (fqName == null) {
            return null
        }

        // Only the first fragment is searched, and a package with no fragments yields null.
        val foundClass = packageFragmentProvider.getPackageFragments(fqName.parent()).firstOrNull()

        return if (foundClass == null) {
            null
        } else {
            foundClass.findClass(javaClass)
        }
    }
}
