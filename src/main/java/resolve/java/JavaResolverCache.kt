package resolve.java

import kotlin.reflect.jvm.internal.impl.name.FqName
import resolve.descriptors.ClassDescriptor

/**
 * Classes already resolved from source, by their full name.
 */
interface JavaResolverCache {
    fun getClass(fqName: FqName): ClassDescriptor?
}
