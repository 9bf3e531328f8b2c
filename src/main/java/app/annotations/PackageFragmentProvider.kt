package app.annotations

import kotlin.reflect.jvm.internal.impl.name.FqName
import resolve.descriptors.ClassDescriptor
import resolve.java.structure.JavaClass

/**
 * The package fragments of a package, each able to find a Java class's descriptor.
 */
interface PackageFragmentProvider {
    fun getPackageFragments(fqName: FqName): List<PackageFragment>

    interface PackageFragment {
        fun findClass(javaClass: JavaClass): ClassDescriptor?
    }
}
