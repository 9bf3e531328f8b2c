package resolve.java.structure

import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name

/**
 * A Java class as read from source or a class file.
 */
interface JavaClass {
    val fqName: FqName?

    fun getSourceKind(): SourceKind

    fun getOuterClass(): JavaClass?

    fun getName(): Name
}

enum class SourceKind {
    SOURCE,
    BINARY,
}
