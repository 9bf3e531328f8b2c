package resolve.descriptors

import kotlin.reflect.jvm.internal.impl.name.Name
import resolve.location.LookupLocation

/**
 * A resolved class; its member scope finds nested classifiers by name.
 */
interface ClassDescriptor {
    fun getMemberScope(): MemberScope

    interface MemberScope {
        fun getContributedClassifier(name: Name, location: LookupLocation): Any?
    }
}
