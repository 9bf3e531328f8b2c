package metadata.protocol

import kotlin.reflect.jvm.internal.impl.metadata.deserialization.BinaryVersion

/**
 * Version predicates for the protocol.
 */
object VersionChecks {

    /** Returns true if [version] is 1.4 or later. */
    fun isSupportedVersion(version: BinaryVersion): Boolean =
        (version.major == 1 && version.minor >= 4) || version.major > 1

    /**
     * Same check as [isSupportedVersion].
     */
    fun isCompatible(version: BinaryVersion): Boolean = isSupportedVersion(version)
}
