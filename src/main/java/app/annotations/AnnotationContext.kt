package app.annotations

import db.JavaAnnotation
import descriptors.AnnotationDescriptor

/**
 * What resolving Java annotations needs: the storage manager that memoises the results.
 */
interface AnnotationContext {
    fun components(): Components

    interface Components {
        fun storageManager(): StorageManager
    }

    interface StorageManager {
        /** The returned function computes each argument once and keeps the result, null included. */
        fun createMemoizedFunctionWithNullableValues(
            compute: (JavaAnnotation) -> AnnotationDescriptor?
        ): (JavaAnnotation) -> AnnotationDescriptor?
    }
}
